/*
 * Holds a single buvid string, read and written through its getter and setter.
 */
package com.melvania.velrerex.common.net.bean;

public class GetBuvidData {
    private String buvid;

    public String getBuvid() {
        return buvid;
    }

    public void setBuvid(String buvid) {
        this.buvid = buvid;
    }
}
