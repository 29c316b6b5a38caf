/*
 * Serializable holder for a duration, an integer state and a url, read and written through
 * accessors that check nothing.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape when it is serialized.
 */
public class VoiceShowInfo implements Serializable {


    private long duration;
    private int state;
    private String url;

    public long getDuration() {
        return duration;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
