package com.sdk.engine.net.http;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Multipart source from multiple files.
 */
public interface MultipartSource {

    /**
     * @return count of parts.
     */
    int getCount();

    /**
     * @param index    the index of part.
     * @return file name of part.
     */
    String getFileName(int index);

    /**
     * @param index     the index of part.
     * @return A new InputStream.
     * @throws FileNotFoundException    If file was not found.
     */
    InputStream openStream(int index) throws FileNotFoundException;
}
