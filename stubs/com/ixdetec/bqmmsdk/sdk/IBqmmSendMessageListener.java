// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): receives what the keyboard sends: text mixed with emojis, or one big emoji.
package com.ixdetec.bqmmsdk.sdk;

import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.List;

public interface IBqmmSendMessageListener {
    void onSendMixedMessage(List<Object> content, boolean isMixedMessage);

    void onSendFace(Emoji emoji);
}
