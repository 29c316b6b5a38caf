/*
 * Wraps an IMSendGiftNewBean as the data payload of an HttpBaseResponse; it is null until setData
 * stores one.
 */
package com.netease.nim.uikit.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class IMSendGiftNewResponse extends HttpBaseResponse {
    private IMSendGiftNewBean data;

    public IMSendGiftNewBean getData() {
        return data;
    }

    public void setData(IMSendGiftNewBean data) {
        this.data = data;
    }
}
