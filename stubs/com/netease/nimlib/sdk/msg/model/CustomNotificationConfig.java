// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): switches of a custom (not stored) notification.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotificationConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enablePushNick = false;
    public boolean enableUnreadCount = true;
}
