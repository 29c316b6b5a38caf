/*
 * Plain data holder for one recharge option: a price, a coin amount, a rebate, a selection flag
 * and a tips text, each with a getter and setter, plus a toString that prints every field.
 */
package com.melvania.velrerex.biz.recharge;

import androidx.annotation.Keep;

@Keep
public class RechargeRebate {

    private int price;
    private int price_coin;
    private int rebate;
    /**
     * Defaults to false until setSelect is called.
     */
    private boolean select;
    /**
     * Null until set; toString then prints tips='null'.
     */
    private String tips;

    public int getPrice() {
        return price;
    }

    public int getPrice_coin() {
        return price_coin;
    }

    public int getRebate() {
        return rebate;
    }

    public String getTips() {
        return tips;
    }

    public boolean isSelect() {
        return select;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrice_coin(int price_coin) {
        this.price_coin = price_coin;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "RechargeRebate{" +
                "price=" + price +
                ", price_coin=" + price_coin +
                ", rebate=" + rebate +
                ", select=" + select +
                ", tips='" + tips + '\'' +
                '}';
    }
}
