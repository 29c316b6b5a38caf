/*
 * Plain holder for an avatar url and two integers, isnew and num, each with a getter and setter
 * and no checks. It extends FensaRiaItem, so it shares that type with the other feed entries.
 */
package com.melvania.velrerex.bean.fensaria;

import app.fensaria.FensaRiaItem;

public class FensaRiaLove extends FensaRiaItem {

    private String appface;
    private int isnew;
    private int num;

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
