/*
 * Mutable holder of boxTime, countDown and hashSign; countDown is stored as given and never
 * decremented here, so any ticking must happen in the caller.
 */
package com.melvania.velrerex.bean;

public class RoomBox {

    private int boxTime;
    private int countDown;
    private String hashSign;

    public int getBoxTime() {
        return boxTime;
    }

    public int getCountDown() {
        return countDown;
    }

    public String getHashSign() {
        return hashSign;
    }

    public void setBoxTime(int boxTime) {
        this.boxTime = boxTime;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setHashSign(String hashSign) {
        this.hashSign = hashSign;
    }
}
