/*
 * Plain get/set holder for a media entry's post, url and url2 strings and its integer width and
 * height. No value is checked, and width and height stay 0 until set, so a caller dividing by
 * either must first rule out 0.
 */
package com.melvania.velrerex.bean.fensaria;

import java.io.Serializable;

/**
 * Media entry shared by post images and the post video; must remain Serializable because
 * FensaRiaDynamic holds it.
 */
public class FensaRiaImg implements Serializable{

    private String post;

    private String url;

    private String url2;

    private int width;

    private int height;


    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
