/*
 * Flat JSON row bean with setters only for cat and url; every other field is read-only once
 * parsed. Missing ints and timeline default to 0 and missing strings to null.
 */
package com.melvania.velrerex.bean.http;

/**
 * One official/system message of the message list (MsgSystemOfficiResponse.data.list). cat says
 * what a tap does (300 in-app route named by url, 301 web link, 302 text link with title); the
 * sender fields (uid, nickname, appface, sex, age, level) and timeline/content fill the list row.
 */
public class MsgSystem {
    /**
     * Chooses the tap action; a value other than the three listed has no action defined in this
     * bean.
     */
    private int cat;
    private String url;
    private String title;
    private String content;
    /**
     * Kept as a string; the list parses it to an int when opening the sender's page.
     */
    private String uid;
    private String nickname;
    private String appface;
    private int sex;
    private int age;
    private int level;
    /**
     * A long, so values beyond int range fit; it reads 0 when the server leaves it out, and the
     * row then has no real time to show.
     */
    private long timeline;

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAppface() {
        return appface;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getLevel() {
        return level;
    }

    public long getTimeline() {
        return timeline;
    }
}
