/*
 * data is null when the server sends no token object, and uptoken is null when that object lacks
 * it; both are read through getData().getUptoken().
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * The server's answer to a Qiniu upload-token request: data.uptoken authorises one upload to the
 * app's Qiniu bucket.
 */
public class GetQiniuUploadTokenResponse extends HttpBaseResponse {

    private QiniuUploadToken data;

    public QiniuUploadToken getData() {
        return data;
    }

    public void setData(QiniuUploadToken data) {
        this.data = data;
    }

    public static class QiniuUploadToken {
        private String uptoken;

        public String getUptoken() {
            return uptoken;
        }

        public void setUptoken(String uptoken) {
            this.uptoken = uptoken;
        }
    }
}
