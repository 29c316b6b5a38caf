/*
 * Lets a push platform hand back its registration token, which may be null or invalid.
 */
package com.netease.nimlib.mixpush;

import com.netease.nimlib.mixpush.registration.MixPushToken;

public interface TokenCallback {

    void onToken(MixPushToken token);
}
