/*
 * Wraps an IMGiftBean as the data payload of an HttpBaseResponse; getData returns null until
 * setData has stored a value.
 */
package com.netease.nim.uikit.bean;

import com.melvania.velrerex.biz.gift.cache.IMGiftBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class IMGiftBeanResponse extends HttpBaseResponse {
    private IMGiftBean data;

    public IMGiftBean getData() {
        return data;
    }

    public void setData(IMGiftBean data) {
        this.data = data;
    }
}
