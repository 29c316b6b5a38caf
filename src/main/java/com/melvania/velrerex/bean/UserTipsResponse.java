/*
 * Response for a user info card: an HttpBaseResponse plus a data payload that carries an is_admin
 * flag and a UserTipsInfo with the user's profile, levels, honor, follow, verification, admin and
 * mute flags. The response and both nested classes are Serializable, so the whole tree can be
 * serialized, provided the referenced RoomHonor is Serializable too. The nested classes are
 * non-static inner classes, so each instance keeps a reference to an enclosing UserTipsResponse;
 * serialization works here only because the outer class is Serializable as well.
 */
package com.melvania.velrerex.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.io.Serializable;

//查看用户基本信息
public class UserTipsResponse extends HttpBaseResponse implements Serializable {
    /**
     * getData returns null until setData is called.
     */
    private UserTipsData data;

    public UserTipsData getData() {
        return data;
    }

    public void setData(UserTipsData data) {
        this.data = data;
    }

    /**
     * Declares no serialVersionUID, like the outer class and UserTipsInfo, so each gets a computed
     * one that changes when its fields change.
     */
    public class UserTipsData implements Serializable {
        /**
         * The field stays 0 when it is absent, which reads the same as the "cannot" value; a value
         * that is set is stored unchecked.
         */
        private int is_admin;//前提房间管理员才有这字段 1能交管理员,0 不能
        private UserTipsInfo userinfo;

        public int getIs_admin() {
            return is_admin;
        }

        public UserTipsInfo getUserinfo() {
            return userinfo;
        }

        public void setIs_admin(int is_admin) {
            this.is_admin = is_admin;
        }

        public void setUserinfo(UserTipsInfo userinfo) {
            this.userinfo = userinfo;
        }
    }

    /**
     * Carries the profile shown on the card; uid and numid are ints here, and every field is set
     * and read through plain accessors with no checks.
     */
    public class UserTipsInfo implements Serializable {
        private int age;
        private String appface;
        private int costlevel;
        private int follow;//是否已关注
        /**
         * honor may be null; the getter returns whatever reference was set.
         */
        private RoomHonor honor;
        private String intro;
        /**
         * isVerfy, is_block and isgoldmaster are plain ints; when unset, they read 0.
         */
        private int isVerfy;
        /**
         * This is_admin is separate from UserTipsData.is_admin; the two are stored independently,
         * and nothing keeps them equal.
         */
        private int is_admin;//是否房间管理
        private int is_block;//是否被禁言
        private int isgoldmaster;
        private int level;
        private String location;
        private int mystery;
        private String nickname;
        private int numid;
        private int rcostlevel;
        private int sex;//1男  2女
        private int uid;

        public int getAge() {
            return age;
        }

        public String getAppface() {
            return appface;
        }

        public int getCostlevel() {
            return costlevel;
        }

        public int getFollow() {
            return follow;
        }

        public RoomHonor getHonor() {
            return honor;
        }

        public String getIntro() {
            return intro;
        }

        public int getIsVerfy() {
            return isVerfy;
        }

        public int getIs_admin() {
            return is_admin;
        }

        public int getIs_block() {
            return is_block;
        }

        public int getIsgoldmaster() {
            return isgoldmaster;
        }

        public int getLevel() {
            return level;
        }

        public String getLocation() {
            return location;
        }

        public int getMystery() {
            return mystery;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNumid() {
            return numid;
        }

        public int getRcostlevel() {
            return rcostlevel;
        }

        public int getSex() {
            return sex;
        }

        public int getUid() {
            return uid;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setCostlevel(int costlevel) {
            this.costlevel = costlevel;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setHonor(RoomHonor honor) {
            this.honor = honor;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIsVerfy(int isVerfy) {
            this.isVerfy = isVerfy;
        }

        public void setIs_admin(int is_admin) {
            this.is_admin = is_admin;
        }

        public void setIs_block(int is_block) {
            this.is_block = is_block;
        }

        public void setIsgoldmaster(int isgoldmaster) {
            this.isgoldmaster = isgoldmaster;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMystery(int mystery) {
            this.mystery = mystery;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNumid(int numid) {
            this.numid = numid;
        }

        public void setRcostlevel(int rcostlevel) {
            this.rcostlevel = rcostlevel;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
