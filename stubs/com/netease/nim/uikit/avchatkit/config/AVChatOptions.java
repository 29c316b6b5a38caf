// Stand-in for the NIM UI kit (com.netease.nim.uikit): options of the kit's audio/video call module: the screen a
// call notification opens, its icon, and what "log out" means to the app (the app overrides it).
package com.netease.nim.uikit.avchatkit.config;

import android.app.Activity;
import android.content.Context;

public class AVChatOptions {
    public Class<? extends Activity> entranceActivity;
    public int notificationIconRes;

    /** Called when a call screen needs the user signed out; the app decides how. */
    public void logout(Context context) {
    }
}
