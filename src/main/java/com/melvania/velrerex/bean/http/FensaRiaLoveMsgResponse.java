/*
 * Wraps a single FensaRiaLove object as the data payload of an HttpBaseResponse, exposed through
 * one getter and setter pair.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.fensaria.FensaRiaLove;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class FensaRiaLoveMsgResponse extends HttpBaseResponse {

    private FensaRiaLove data;

    public FensaRiaLove getData() {
        return data;
    }

    public void setData(FensaRiaLove data) {
        this.data = data;
    }
}
