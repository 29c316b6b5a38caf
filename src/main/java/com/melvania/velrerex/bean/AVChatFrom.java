/*
 * Holds a string rt_id and an int type with plain getters and setters and no other logic; until
 * set, rt_id reads null and type reads 0.
 */
package com.melvania.velrerex.bean;

public class AVChatFrom{
    private String rt_id;
    private int type;

    public String getRt_id() {
        return rt_id;
    }

    public int getType() {
        return type;
    }

    public void setRt_id(String rt_id) {
        this.rt_id = rt_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
