// Stand-in for the React Native host (com.facebook.react): what runs when JavaScript leaves a back press to the activity.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
