/*
 * Carries a RoomShare payload that pairs a details string and a shareUrl with a nested
 * RoomShareCfg made of content, icon, img and title strings. Both nested types are non-static
 * inner classes, so each instance needs an enclosing RoomShareResponse. None of the accessors
 * transform their values.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class RoomShareResponse extends HttpBaseResponse {
    private RoomShare data;

    public RoomShare getData() {
        return data;
    }

    public void setData(RoomShare data) {
        this.data = data;
    }


    /**
     * Top level of the payload. shareCfg is null until setShareCfg is called, so reading its title
     * needs a null check.
     */
    public class RoomShare {
        private String details;
        private RoomShareCfg shareCfg;
        private String shareUrl;

        public String getDetails() {
            return details;
        }

        public RoomShareCfg getShareCfg() {
            return shareCfg;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setShareCfg(RoomShareCfg shareCfg) {
            this.shareCfg = shareCfg;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /**
     * Four independent String fields with plain accessors. Each defaults to null, and no accessor
     * checks or trims its value.
     */
    public class RoomShareCfg {
        private String content;
        private String icon;
        private String img;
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

        public void setTitle(String title) {
            this.title = title;
        }
    }


}
