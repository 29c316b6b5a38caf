/*
 * Mutable model for one gift entry: name, image URL, bg, unit name, coin amount and a checked
 * flag, each stored and returned as given.
 */
package com.melvania.velrerex.bean;

public class GiftModel {

    private String name;
    private String giftUrl;
    private int bg;
    private String unit_name;
    private int coin;
    /**
     * Defaults to false and changes only through setChecked; nothing here clears it when another
     * GiftModel is checked.
     */
    private boolean checked;
    public String getName() {
        return name;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getBg() {
        return bg;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public int getCoin() {
        return coin;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
