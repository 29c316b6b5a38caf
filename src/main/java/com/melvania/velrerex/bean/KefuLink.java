/*
 * Plain serializable holder for one kefu link; both strings start null and are set only through
 * the setters, with no check on the title or url given.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;

/**
 * One link of a customer-service (kefu) message: the title shown in the chat and the url the web
 * page opens when it is tapped.
 */
public class KefuLink implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
