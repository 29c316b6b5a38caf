/*
 * Carries the inputs for a share action: title, content, target URL, image fields, extra params
 * and the sys platform filter. Fields are stored and returned as given, and reading sys is left to
 * callers.
 */
package com.melvania.velrerex.bean;

public class ShareBean {
    private String imageIconURL;
    private String img;
    /**
     * The array is kept by reference, so changes made to it after setParams, or through the array
     * that getParams returns, show up in this bean.
     */
    private String[] params;
    private String shareContent;
    private String shareTitle;
    /**
     * Unset sys reads 0, the first listed code; other ints are stored unchecked.
     */
    private int sys;//0:全部显示 1:苹果显示,2android显示
    private String targetUrl;

    public String getImageIconURL() {
        return imageIconURL;
    }

    public String getImg() {
        return img;
    }

    public String[] getParams() {
        return params;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getSys() {
        return sys;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setImageIconURL(String imageIconURL) {
        this.imageIconURL = imageIconURL;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
