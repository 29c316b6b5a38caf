/*
 * Holds a user's profile and account snapshot: identity (uid, numid, nickname, appface, phone,
 * token, key), social counts, balances, levels, VIP data, status flags, interest tags, about-menu
 * texts and a list of rank avatars. Every private field has a getter that returns exactly what its
 * setter stored; nothing is derived, validated or synchronized. The two inner classes,
 * RankUserInfo and AboutMenu, are non-static, so each of their instances is tied to an enclosing
 * UserInfo.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfo {

    /**
     * about_menu is public, so callers can read or replace it directly as well as through its
     * accessors.
     */
    public AboutMenu about_menu;
    private int age;
    private String appface;
    /**
     * cach and cash are two separate ints; neither is computed from the other here.
     */
    private int cach; //收益
    private int cash;
    private int charm_num; //魅力
    /**
     * coin, charm_num, fans_num and the other counters are plain ints with no lower bound, so a
     * negative value that is set is returned unchanged.
     */
    private int coin; //余额
    private int fans_num;//粉丝数量
    private int follow_num;//关注
    private int giftvalue;
    private int index;
    /**
     * rank_num is a String, unlike the int counters around it, so any format is stored and no
     * arithmetic is done on it.
     */
    private String rank_num;

    private String intro;
    /**
     * Flag fields such as is_master, isfans and isfollow are plain ints; values other than those
     * the notes describe are kept without any check.
     */
    private int is_master;//是否是主播
    private int is_robot;//0:正常用户，1：是机器人 2：特殊处理，可以认为是机器人也可以认为用户
    private int isfans;//是否是粉丝
    private int isfollow;//是否关注
    private int isgoodid;
    private int jiazu_master;
    private String key;
    /**
     * level and master_level are separate fields; setting one does not touch the other.
     */
    private int level;
    private int like_num;
    private int master_level;//主播等级
    /**
     * next_level_coin is only stored; it is not computed from coin or level.
     */
    private int next_level_coin;
    private String nickname;
    private int numid;
    private int patrol;
    /**
     * phone, token and key are kept as plain Strings, and no method here prints them, since the
     * class has no toString.
     */
    private String phone;
    private int phone_stats;
    private int pid;
    private String plat;
    private int praise; //赞
    private int rcostcoin; //送出金币人气
    private int roomid;
    /**
     * Unset sex reads 0, which is neither of the listed codes.
     */
    private int sex;//1男  2女
    private int share_position;
    /**
     * Unset state reads 0; any int is accepted.
     */
    private int state;//0：正常  1：无效  2：被拉黑  3：永久拉黑
    private String tag;
    /**
     * The array is held by reference: setTags_cfg keeps the caller's array and getTags_cfg hands
     * that same array back, so changes to its elements on either side are shared.
     */
    private InterestInfo[] tags_cfg;
    private String token;
    /**
     * uid is an int here, while RoomIn and RoomUserBean in this package keep uid as a String.
     */
    private int uid;
    private int video_num; //视频数量
    private int vip;
    private int vip1;
    /**
     * vip2timeline is kept as text; nothing here parses it.
     */
    private String vip2timeline;
    /**
     * SORTKEY is only stored; nothing in this class sorts by it.
     */
    private int SORTKEY;
    /**
     * The list is held by reference, so adding to the list that the getter returns changes this
     * object's content; it is null until set.
     */
    private List<RankUserInfo> rank_userinfo;

    /**
     * Explicit no-arg constructor that sets nothing, so ints start at 0 and references at null.
     */
    public UserInfo() {

    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getGiftvalue() {
        return giftvalue;
    }

    public void setGiftvalue(int giftvalue) {
        this.giftvalue = giftvalue;
    }

    public AboutMenu getAbout_menu() {
        return about_menu;
    }

    public int getAge() {
        return age;
    }

    public String getAppface() {
        return appface;
    }

    public int getCach() {
        return cach;
    }

    public int getCash() {
        return cash;
    }

    public int getCharm_num() {
        return charm_num;
    }

    public int getCoin() {
        return coin;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getIndex() {
        return index;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_master() {
        return is_master;
    }

    public int getIs_robot() {
        return is_robot;
    }

    public int getIsfans() {
        return isfans;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public int getIsgoodid() {
        return isgoodid;
    }

    public int getJiazu_master() {
        return jiazu_master;
    }

    public String getKey() {
        return key;
    }

    public int getLevel() {
        return level;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getMaster_level() {
        return master_level;
    }

    public int getNext_level_coin() {
        return next_level_coin;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNumid() {
        return numid;
    }

    public int getPatrol() {
        return patrol;
    }

    public String getPhone() {
        return phone;
    }

    public int getPhone_stats() {
        return phone_stats;
    }

    public int getPid() {
        return pid;
    }

    public String getPlat() {
        return plat;
    }

    public int getPraise() {
        return praise;
    }

    public String getRank_num() {
        return rank_num;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<RankUserInfo> getRank_userinfo() {
        return rank_userinfo;
    }

    public int getRcostcoin() {
        return rcostcoin;
    }

    public int getSORTKEY() {
        return SORTKEY;
    }

    public int getSex() {
        return sex;
    }

    public int getShare_position() {
        return share_position;
    }

    public int getState() {
        return state;
    }

    public String getTag() {
        return tag;
    }

    public InterestInfo[] getTags_cfg() {
        return tags_cfg;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getVip() {
        return vip;
    }

    public int getVip1() {
        return vip1;
    }

    public String getVip2timeline() {
        return vip2timeline;
    }

    /**
     * Replaces the menu reference; passing null clears it.
     */
    public void setAbout_menu(AboutMenu about_menu) {
        this.about_menu = about_menu;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setCach(int cach) {
        this.cach = cach;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setCharm_num(int charm_num) {
        this.charm_num = charm_num;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_master(int is_master) {
        this.is_master = is_master;
    }

    public void setIs_robot(int is_robot) {
        this.is_robot = is_robot;
    }

    public void setIsfans(int isfans) {
        this.isfans = isfans;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public void setIsgoodid(int isgoodid) {
        this.isgoodid = isgoodid;
    }

    public void setJiazu_master(int jiazu_master) {
        this.jiazu_master = jiazu_master;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setMaster_level(int master_level) {
        this.master_level = master_level;
    }

    public void setNext_level_coin(int next_level_coin) {
        this.next_level_coin = next_level_coin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumid(int numid) {
        this.numid = numid;
    }

    public void setPatrol(int patrol) {
        this.patrol = patrol;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone_stats(int phone_stats) {
        this.phone_stats = phone_stats;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setRank_num(String rank_num) {
        this.rank_num = rank_num;
    }

    public void setRank_userinfo(List<RankUserInfo> rank_userinfo) {
        this.rank_userinfo = rank_userinfo;
    }

    public void setRcostcoin(int rcostcoin) {
        this.rcostcoin = rcostcoin;
    }

    public void setSORTKEY(int SORTKEY) {
        this.SORTKEY = SORTKEY;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShare_position(int share_position) {
        this.share_position = share_position;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTags_cfg(InterestInfo[] tags_cfg) {
        this.tags_cfg = tags_cfg;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVip1(int vip1) {
        this.vip1 = vip1;
    }

    public void setVip2timeline(String vip2timeline) {
        this.vip2timeline = vip2timeline;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing UserInfo (outer.new
     * RankUserInfo()), and each instance holds a reference to that UserInfo. appface and rank are
     * plain stored values.
     */
    public class RankUserInfo {
        private String appface;
        private int rank;

        public String getAppface() {
            return appface;
        }

        public int getRank() {
            return rank;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }

    /**
     * Serializable inner class with a fixed serialVersionUID of 1L, so its serialized form keeps
     * the same version id while its fields change. Because it is non-static, it also holds a
     * reference to its enclosing UserInfo.
     */
    public class AboutMenu implements Serializable {
        private static final long serialVersionUID = 1L;
        private String about_level;
        private String about_live;
        private String about_other;

        public String getAbout_level() {
            return about_level;
        }

        public String getAbout_live() {
            return about_live;
        }

        public String getAbout_other() {
            return about_other;
        }

        public void setAbout_level(String about_level) {
            this.about_level = about_level;
        }

        public void setAbout_live(String about_live) {
            this.about_live = about_live;
        }

        public void setAbout_other(String about_other) {
            this.about_other = about_other;
        }
    }
}
