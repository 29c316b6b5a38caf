/*
 * Mutable holder of a cat code, a long timeline, a Feed reference and a uid String; timeline is a
 * long so values past the int range fit, and feed is stored by reference without copying.
 */
package com.melvania.velrerex.bean;

public class OfficialBean {
    private int cat;
    private long timeline;
    private Feed feed;
    private String uid;
    public int getCat() {
        return cat;
    }

    public long getTimeline() {
        return timeline;
    }

    public Feed getFeed() {
        return feed;
    }
    public String getUid() {
        return uid;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public void setTimeline(long timeline) {
        this.timeline = timeline;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
