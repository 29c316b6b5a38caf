/*
 * Gson fills these fields by reflection, and they have getters only, so parsing is the only thing
 * that sets them; a reply without a field leaves result at 0 and msg at null.
 */
package com.melvania.velrerex.common.net;

/**
 * Common envelope of the app's JSON replies. The response handlers parse a body with Gson into
 * the subclass given as the response class; "result" is the status code (1 means success) and
 * "msg" the server's message. Each subclass adds its own "data" payload.
 */
public class HttpBaseResponse {
    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
