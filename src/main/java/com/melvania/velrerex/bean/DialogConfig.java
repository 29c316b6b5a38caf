/*
 * Describes a dialog to show: an int type for its style, title and content text, a button action
 * with its label, positive and negative texts, an api and a url target, an h5_title for a webView
 * page, and whether a tap outside may cancel. The class stores these as given and applies none of
 * them.
 */
package com.melvania.velrerex.bean;

public class DialogConfig {

    /**
     * 弹窗样式
     */
    private int type;

    /**
     * webView的title
     */
    private String h5_title;
    /**
     * Public, unlike every other field, so it can be read or written directly as well as through
     * isCancle_outside() and setCancle_outside().
     */
    public boolean cancle_outside;

    private String api;//关注/取关api接口
    private String title;//关注提示的title
    private String content;//关注提示的内容
    private String action;//点击弹窗按钮执行的动作, follow->关注, h5->跳转h5页面
    private String action_text;//弹窗按钮话术

    /**
     * Texts for the positive and negative buttons, kept separate from action_text; the class does
     * not choose among them.
     */
    private String positive_text;
    private String negative_text;
    private String url;//url->类型,跳转的目标地址

    public String getAction() {
        return action;
    }

    public String getAction_text() {
        return action_text;
    }

    public String getApi() {
        return api;
    }

    public String getContent() {
        return content;
    }

    public String getH5_title() {
        return h5_title;
    }

    public String getNegative_text() {
        return negative_text;
    }

    public String getPositive_text() {
        return positive_text;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Style code as an int; an unset config reports 0.
     */
    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCancle_outside() {
        return cancle_outside;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAction_text(String action_text) {
        this.action_text = action_text;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setCancle_outside(boolean cancle_outside) {
        this.cancle_outside = cancle_outside;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setH5_title(String h5_title) {
        this.h5_title = h5_title;
    }

    public void setNegative_text(String negative_text) {
        this.negative_text = negative_text;
    }

    public void setPositive_text(String positive_text) {
        this.positive_text = positive_text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
