/*
 * Wraps a list of BannerHttpResponse items in an HTTP response, reachable through the public data
 * field or through its accessors.
 */
package com.melvania.velrerex.bean.http.hall;

import com.melvania.velrerex.bean.BannerHttpResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class BannerResponse extends HttpBaseResponse {

    public List<BannerHttpResponse> data;

    public List<BannerHttpResponse> getData() {
        return data;
    }

    public void setData(List<BannerHttpResponse> data) {
        this.data = data;
    }
}
