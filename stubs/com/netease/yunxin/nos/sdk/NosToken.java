// Stand-in for the NetEase Yunxin NOS upload SDK (com.netease.yunxin.nos): NosToken.
package com.netease.yunxin.nos.sdk;

/** An upload token: the bucket, the object name and the token string. */
public class NosToken {
    private String bucket;
    private String objectName;
    private String token;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "NosToken{bucket=" + bucket + ", objectName=" + objectName + "}";
    }
}
