// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): anti-spam switch carried by a message.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
    public boolean enable = true;
    public String content;
    public String antiSpamConfigId;
}
