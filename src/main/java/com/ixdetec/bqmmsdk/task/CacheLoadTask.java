/*
 * Opens the full-size image file (type 2, as EmojiPathTask uses it) for the given key and file
 * name, and passes the stream to GifDecoder.decodeToFile with the same key and name. IOExceptions
 * are printed and swallowed, so the caller gets no signal when decoding fails.
 */
package com.ixdetec.bqmmsdk.task;

import com.ixdetec.baseframe.utils.EmojiFileUtils;
import com.ixdetec.bqmmsdk.image.GifDecoder;
import com.ixdetec.bqmmsdk.sdk.BQMM;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CacheLoadTask implements Runnable {

    private String key;

    private String fileName;

    public CacheLoadTask(String key, String fileName) {
        this.key = key;
        this.fileName = fileName;
    }

    private void cacheStream() {
        GifDecoder decoder = new GifDecoder(BQMM.getInstance().getApplicationContext());
        try {
            // Note the argument order: fileName goes in the first path slot and key in the second.
            InputStream inputStream = new FileInputStream(EmojiFileUtils.getEmojiPath(BQMM.getInstance().getApplicationContext(),
                    fileName, key, 2));

            decoder.decodeToFile(inputStream, key, fileName);

            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        cacheStream();
    }
}
