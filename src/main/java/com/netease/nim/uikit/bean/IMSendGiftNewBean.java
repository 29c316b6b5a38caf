/*
 * Holds the figures for one gift send: sweet, charm and wealth levels, coin amounts, a multiple,
 * an id, a price object and several counts. Each is a private field with a getter and a setter
 * that do nothing else, and IMSendGiftNewResponse carries the object as its data. Every int field
 * starts at 0, so a 0 read back cannot be told apart from a field that was never set.
 */
package com.netease.nim.uikit.bean;

import com.melvania.velrerex.bean._Price;

public class IMSendGiftNewBean {

    private int sweetLevel;
    private int charmLevel;
    private int wealthLevel;
    private int reduceCoin;
    private int multiple;

    private int winCoin;
    private int id;
    private int isim;
    /**
     * Unlike the int fields, this object has no numeric default and stays null until set_price is
     * called.
     */
    private _Price _price;
    private int _num;
    private int _mycoin;
    private int beanNum;

    public int getBeanNum() {
        return beanNum;
    }

    public void setBeanNum(int beanNum) {
        this.beanNum = beanNum;
    }

    public int getSweetLevel() {
        return sweetLevel;
    }

    public void setSweetLevel(int sweetLevel) {
        this.sweetLevel = sweetLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public int getReduceCoin() {
        return reduceCoin;
    }

    public void setReduceCoin(int reduceCoin) {
        this.reduceCoin = reduceCoin;
    }

    public int getWinCoin() {
        return winCoin;
    }

    public void setWinCoin(int winCoin) {
        this.winCoin = winCoin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsim() {
        return isim;
    }

    public void setIsim(int isim) {
        this.isim = isim;
    }

    /**
     * The accessors for the underscore-prefixed fields keep the underscore in their names, as do
     * get_num and get_mycoin.
     */
    public _Price get_price() {
        return _price;
    }

    public void set_price(_Price _price) {
        this._price = _price;
    }

    public int get_num() {
        return _num;
    }

    public void set_num(int _num) {
        this._num = _num;
    }

    public int get_mycoin() {
        return _mycoin;
    }

    public void set_mycoin(int _mycoin) {
        this._mycoin = _mycoin;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }
}
