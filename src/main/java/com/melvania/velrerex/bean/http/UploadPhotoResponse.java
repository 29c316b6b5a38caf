/*
 * Same shape as the plain file upload reply: one string under data, read-only after parsing, with
 * no wrapper object.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * Reply to an upload of the verification video or photo; data is the stored file's url as the
 * server returns it, null when nothing was stored.
 */
public class UploadPhotoResponse extends HttpBaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
