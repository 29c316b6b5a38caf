/*
 * data is a raw string with no setter; it is null when the reply carries no data.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * Reply to a file upload; data is the stored file's key/url as the server returns it.
 */
public class UploadFileResponse extends HttpBaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
