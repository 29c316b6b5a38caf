/*
 * Serializable holder for a skill's id (sid), name and girl_name; the getters return what the
 * setters stored.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and changing the
 * fields changes it.
 */
public class Skill implements Serializable {

    private String girl_name;
    private String name;
    private int sid;

    public String getGirl_name() {
        return girl_name;
    }

    public String getName() {
        return name;
    }

    public int getSid() {
        return sid;
    }

    public void setGirl_name(String girl_name) {
        this.girl_name = girl_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
