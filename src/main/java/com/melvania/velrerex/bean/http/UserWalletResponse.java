/*
 * Models a wallet reply: a data object with int balances and float rates, exposed through plain
 * getters and setters with no conversion between them.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class UserWalletResponse extends HttpBaseResponse {
    private UserWallet data;


    public UserWallet getData() {
        return data;
    }

    public void setData(UserWallet data) {
        this.data = data;
    }

    /**
     * Every numeric field defaults to 0, so an unset balance cannot be told apart from a real
     * zero.
     */
    public class UserWallet {
        private int bean;
        /**
         * The rates are float while the balances are int. No arithmetic is done here, so any
         * conversion that uses a rate, and the float-to-int step it needs, is left to the caller.
         */
        private float cash_rate;
        private int coin;
        private float gold_rate;
        private float rate;
        /**
         * The underscore prefix carries over into the accessor names, get_mybean and set_mybean,
         * instead of the usual capitalised form.
         */
        private int _mybean;
        private int _mycoin;

        public int getBean() {
            return bean;
        }

        public void setBean(int bean) {
            this.bean = bean;
        }

        public float getCash_rate() {
            return cash_rate;
        }

        public void setCash_rate(float cash_rate) {
            this.cash_rate = cash_rate;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public float getGold_rate() {
            return gold_rate;
        }

        public void setGold_rate(float gold_rate) {
            this.gold_rate = gold_rate;
        }

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }

        public int get_mybean() {
            return _mybean;
        }

        public void set_mybean(int _mybean) {
            this._mybean = _mybean;
        }

        public int get_mycoin() {
            return _mycoin;
        }

        public void set_mycoin(int _mycoin) {
            this._mycoin = _mycoin;
        }
    }
}
