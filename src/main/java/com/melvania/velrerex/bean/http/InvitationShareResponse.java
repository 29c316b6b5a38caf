/*
 * Carries an invitation-share reply whose data is an InvitationShare: two integer amounts (bean,
 * money), a status code, two strings (qrcode, shareUrl) and a ShareCfg. ShareCfg holds five
 * ShareData entries, one per named share target, and each ShareData holds text and image strings
 * plus an integer sys. Callers read top-down: getData(), then getShareCfg(), then one target's
 * ShareData. Any level may be null, since nothing fills in defaults.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class InvitationShareResponse extends HttpBaseResponse {

    private InvitationShare data;

    public InvitationShare getData() {
        return data;
    }

    public void setData(InvitationShare data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to its enclosing response.
     */
    public class InvitationShare {

        private int bean;
        private int money;
        /**
         * qrcode and shareUrl are kept as separate strings, and nothing here derives one from the
         * other.
         */
        private String qrcode;
        private ShareCfg shareCfg;
        private String shareUrl;
        /**
         * status is passed through unchanged and no value of it is given a meaning in this class,
         * so compare it only against the numbers the caller already relies on.
         */
        private int status;

        public int getBean() {
            return bean;
        }

        public int getMoney() {
            return money;
        }

        public String getQrcode() {
            return qrcode;
        }

        public ShareCfg getShareCfg() {
            return shareCfg;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setBean(int bean) {
            this.bean = bean;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setShareCfg(ShareCfg shareCfg) {
            this.shareCfg = shareCfg;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

    /**
     * Each getter returns its own ShareData field, which is null if that target was never set, so
     * a caller that picks a target by name must handle the missing case for each target.
     */
    public class ShareCfg {

        private ShareData pengyou;
        private ShareData qq;
        private ShareData qzone;
        private ShareData wechat;
        private ShareData weibo;

        public ShareData getPengyou() {
            return pengyou;
        }

        public ShareData getQq() {
            return qq;
        }

        public ShareData getQzone() {
            return qzone;
        }

        public ShareData getWechat() {
            return wechat;
        }

        public ShareData getWeibo() {
            return weibo;
        }

        public void setPengyou(ShareData pengyou) {
            this.pengyou = pengyou;
        }

        public void setQq(ShareData qq) {
            this.qq = qq;
        }

        public void setQzone(ShareData qzone) {
            this.qzone = qzone;
        }

        public void setWechat(ShareData wechat) {
            this.wechat = wechat;
        }

        public void setWeibo(ShareData weibo) {
            this.weibo = weibo;
        }

    }

    public class ShareData {

        private String content;
        private String icon;
        private String img;
        private String showicon;
        /**
         * sys is the only numeric field of ShareData and, like the rest, is stored as given with
         * no range check.
         */
        private int sys;
        private String title;

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getImg() {
            return img;
        }

        public String getShowicon() {
            return showicon;
        }

        public int getSys() {
            return sys;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setShowicon(String showicon) {
            this.showicon = showicon;
        }

        public void setSys(int sys) {
            this.sys = sys;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
