// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): vendor push settings of the IM client.
package com.netease.nimlib.sdk.mixpush;

import java.io.Serializable;

public class MixPushConfig implements Serializable {
    public boolean autoSelectPushType;
}
