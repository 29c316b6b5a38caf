/*
 * Response bean extending HttpBaseResponse that wraps a GetBuvidData payload, which stays null
 * until set.
 */
package com.melvania.velrerex.common.net.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class GetBuvidResponse extends HttpBaseResponse {
    private GetBuvidData data;

    public GetBuvidData getData() {
        return data;
    }

    public void setData(GetBuvidData data) {
        this.data = data;
    }
}
