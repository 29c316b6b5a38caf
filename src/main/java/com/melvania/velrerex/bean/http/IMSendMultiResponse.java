/*
 * data is a plain int, so a reply with no value reads as 0, which falls in the not-open range.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * Reply of the group-send check: data is how many friends one group message may go to (0 or less:
 * group sending is not open).
 */
public class IMSendMultiResponse extends HttpBaseResponse {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
