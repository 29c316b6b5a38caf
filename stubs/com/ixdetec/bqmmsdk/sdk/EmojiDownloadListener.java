// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): listener of an emoji batch download. The download manager reports
// the finished batch as onEmojisLoaded, which forwards to onSuccess.
package com.ixdetec.bqmmsdk.sdk;

import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.List;

public interface EmojiDownloadListener {
    void onSuccess(List<Emoji> emojis);

    void onError(Throwable e);

    default void onEmojisLoaded(List<Emoji> emojis) {
        onSuccess(emojis);
    }
}
