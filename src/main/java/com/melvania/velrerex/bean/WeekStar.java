/*
 * Plain holder of four strings (url, msg, tuid and giftUrl), each with an unchecked getter and
 * setter. All four start null.
 */
package com.melvania.velrerex.bean;

/**
 * Only the default constructor exists, so fields get values solely through the setters.
 */
public class WeekStar {

    private String url;
    private String msg;
    private String tuid;
    private String giftUrl;

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getTuid() {
        return tuid;
    }

    public String getUrl() {
        return url;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
