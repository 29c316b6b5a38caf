/*
 * status arrives as a plain string and is read through getData().getStatus(); data is null when
 * the reply has no data object, and status is null when it is missing.
 */
package com.melvania.velrerex.bean.http.recharge;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * Reply to an order-status query after Alipay or WeChat Pay returns; data.status is the trade
 * state, "TRADE_SUCCESS" once the payment has gone through.
 */
public class OrderStatusResponse extends HttpBaseResponse {
    private OrderStatusData data;

    public OrderStatusData getData() {
        return data;
    }

    public static class OrderStatusData {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
