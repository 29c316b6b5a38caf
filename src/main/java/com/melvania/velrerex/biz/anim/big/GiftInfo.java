/*
 * Holds one gift's id, count, image and animation URLs, plus the name of a gift-number JSON file,
 * behind plain getters and setters with no further logic.
 */
package com.melvania.velrerex.biz.anim.big;

import androidx.annotation.Keep;

@Keep
public class GiftInfo {

    private String appface;
    private int    giftId;
    private int    giftNum;
    private String giftNumJsonFileName;
    private String giftUrl;
    private String svgaurl;

    public String getAppface() {
        return appface;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftNumJsonFileName() {
        return giftNumJsonFileName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getSvgaurl() {
        return svgaurl;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftNumJsonFileName(String giftNumJsonFileName) {
        this.giftNumJsonFileName = giftNumJsonFileName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setSvgaurl(String svgaurl) {
        this.svgaurl = svgaurl;
    }
}
