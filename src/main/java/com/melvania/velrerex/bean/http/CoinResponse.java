/*
 * Wraps a response whose payload holds three integer balances (bean, coin and gold) plus a
 * bean_price string and two button label strings. Values pass through the accessors unchanged.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class CoinResponse extends HttpBaseResponse {

    private CoinData data;

    public CoinData getData() {
        return data;
    }

    public void setData(CoinData data) {
        this.data = data;
    }

    public class CoinData {
        /**
         * Each balance is an int, so it is bounded by the int range and reads 0 when never set.
         */
        private int bean;
        /**
         * bean_price is a String rather than a number, so any arithmetic that combines it with
         * bean needs a parse step outside this class.
         */
        private String bean_price;
        private String button_exchange;
        private String button_recharge;
        private int coin;
        private int gold;

        public int getBean() {
            return bean;
        }

        public String getBean_price() {
            return bean_price;
        }

        public String getButton_exchange() {
            return button_exchange;
        }

        public String getButton_recharge() {
            return button_recharge;
        }

        public int getCoin() {
            return coin;
        }

        public int getGold() {
            return gold;
        }

        public void setBean(int bean) {
            this.bean = bean;
        }

        public void setBean_price(String bean_price) {
            this.bean_price = bean_price;
        }

        public void setButton_exchange(String button_exchange) {
            this.button_exchange = button_exchange;
        }

        public void setButton_recharge(String button_recharge) {
            this.button_recharge = button_recharge;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }
    }
}
