/*
 * Holds one system notice as plain fields: the receiver, an avatar, a time, an expiry, tip and
 * message text, a flag to close the current conversation, a callback action and a button label.
 * Besides getters and setters it only adds toString(), which prints every field.
 */
package com.melvania.velrerex.bean;

public class CommonSystemNoticeData {
    /**
     * The comment names the only expected value, but the setter accepts any String without
     * checking.
     */
    private String system; //value固定为"system"类型
    private String uid;//接收者的uid

    private String appface;//头像
    /**
     * The time is a String while timeout is an int, so comparing them requires parsing timestamp
     * first.
     */
    private String timestamp;//时间
    private int timeout;//有效期
    private String tips;//掉单或充值到账的提示语
    private String message;//充值: 您正在使用XX一键开通, 请留意手机通知栏短信 开通“立即开通”类 单独处理
    /**
     * Read through isClose(); false until set.
     */
    private boolean close;//是否关闭当前会话
    private String action;//回调api, 补单
    private String btn_txt;//按钮文案

    public String getAction() {
        return action;
    }

    public String getAppface() {
        return appface;
    }

    public String getBtn_txt() {
        return btn_txt;
    }

    public String getMessage() {
        return message;
    }

    public String getSystem() {
        return system;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTips() {
        return tips;
    }

    public String getUid() {
        return uid;
    }

    public boolean isClose() {
        return close;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setBtn_txt(String btn_txt) {
        this.btn_txt = btn_txt;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Prints all ten fields in declaration order, quoting the String ones; a null String shows
     * inside quotes, so a null uid gives uid='null', while an int timeout of 30 gives timeout=30.
     */
    @Override
    public String toString() {
        return "CommonSystemNoticeData{" +
                "system='" + system + '\'' +
                ", uid='" + uid + '\'' +
                ", appface='" + appface + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", timeout=" + timeout +
                ", tips='" + tips + '\'' +
                ", message='" + message + '\'' +
                ", close=" + close +
                ", action='" + action + '\'' +
                ", btn_txt='" + btn_txt + '\'' +
                '}';
    }
}
