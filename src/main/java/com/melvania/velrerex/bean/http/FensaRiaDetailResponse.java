/*
 * Wraps a single FensaRiaDynamic as the data payload of an HttpBaseResponse, exposed through one
 * getter and setter pair.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class FensaRiaDetailResponse extends HttpBaseResponse {

    private FensaRiaDynamic data;

    public FensaRiaDynamic getData() {
        return data;
    }

    public void setData(FensaRiaDynamic data) {
        this.data = data;
    }
}
