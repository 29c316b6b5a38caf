package com.melvania.velrerex.common.net.bean;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * This class holds everything needed to send a request again later: the domain key, URL, params,
 * the handler that receives the response and the method it was asked with (POST unless set).
 */
public class NetRequestCache {
    public enum MethodType {
        GET, POST
    }

    /**
     * The key of the domain that the URL belongs to, spelled as it stands.
     */
    private String doomainKey;
    private String url;
    private RequestParams params;
    private AsyncHttpResponseHandler responseHandler;
    private MethodType methodType = MethodType.POST;

    public String getDoomainKey() {
        return doomainKey;
    }

    public RequestParams getParams() {
        return params;
    }

    public AsyncHttpResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public String getUrl() {
        return url;
    }

    public MethodType getMethodType() {
        return methodType;
    }

    public void setMethodType(MethodType methodType) {
        this.methodType = methodType;
    }

    public void setDoomainKey(String doomainKey) {
        this.doomainKey = doomainKey;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setResponseHandler(AsyncHttpResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
