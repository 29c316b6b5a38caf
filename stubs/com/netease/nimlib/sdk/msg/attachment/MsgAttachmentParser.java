// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): the app's parser that turns a received attachment JSON back into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
