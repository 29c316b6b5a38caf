/*
 * Holds the result of a recharge: a charm level, a price and three balances. The balances start at
 * -1 while charmLevel and price start at 0. A -1 read back therefore means that balance was never
 * set.
 */
package com.netease.nim.uikit.bean;

public class RechargeSuccessBean {

    private int charmLevel;
    private int price;
    /**
     * Uses the same -1 starting value as the bean, coin and gold balances in EnergyQMDBean.
     */
    private int _mybean=-1;
    private int _mycoin=-1;
    private int _mygold=-1;

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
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

    public int get_mygold() {
        return _mygold;
    }

    public void set_mygold(int _mygold) {
        this._mygold = _mygold;
    }
}
