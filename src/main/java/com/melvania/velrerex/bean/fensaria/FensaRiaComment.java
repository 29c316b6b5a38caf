/*
 * Plain data holder for one comment on a feed post: who wrote it, the text and a type, plus gift
 * id, name and count. Every value is a String with a public getter and setter and no checks, so
 * null or any text is kept exactly as given.
 */
package com.melvania.velrerex.bean.fensaria;

import app.fensaria.FensaRiaItem;

import java.io.Serializable;

/**
 * One comment entry in a circle feed; Serializable so it can travel inside a serialized
 * FensaRiaDynamic's comment list.
 */
public class FensaRiaComment extends FensaRiaItem implements Serializable{

    private String uid;//评论人uid

    private String uname;//评论人名字

    private String content;//评论内容


    private String type;//评论类型

    private String giftid;//礼物ID
    private String giftname;//礼物名称

    /**
     * giftnum is held as a String, not a number, so a caller must parse it before doing
     * arithmetic.
     */
    private String giftnum  ;//礼物数量


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getGiftnum() {
        return giftnum;
    }

    public void setGiftnum(String giftnum) {
        this.giftnum = giftnum;
    }
}
