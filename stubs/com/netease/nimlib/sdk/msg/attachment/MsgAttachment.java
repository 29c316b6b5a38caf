// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): message attachment, serialised to JSON when the message is sent.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
