/*
 * Models a ranking response on top of HttpBaseResponse. data holds a Coupon, which carries
 * history, week, month and rank lists of CouponClass entries, the caller's own standing both as a
 * MyCoupon and as loose my_value, my_rank and my_appface fields, and week link and tips text.
 * CouponClass describes one ranked user, and its getLevel() is the only getter with a branch: it
 * prefers wealthLevel once that was set. Honor holds one Room and a user int array. Coupon,
 * MyCoupon, Honor and Room are inner (non-static) classes, while CouponClass is static.
 */
package com.melvania.velrerex.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class CouponHttpResponse extends HttpBaseResponse {
    /**
     * Null until set; every list and rank inside is reached through this one reference.
     */
    private Coupon data;

    public Coupon getData() {
        return data;
    }

    public void setData(Coupon data) {
        this.data = data;
    }

    /**
     * Inner class, so an instance is tied to an enclosing CouponHttpResponse and cannot be created
     * with new outside one.
     */
    public class Coupon {
        private List<CouponClass> historyList;
        private List<CouponClass> weekList;
        private List<CouponClass> monthList;
        /**
         * Own standing as a MyCoupon object, held separately from the flat my_value and my_rank
         * ints below; nothing keeps the two in step.
         */
        private MyCoupon myRank;
        private int my_value;
        private int my_rank;
        private String my_appface;
        /**
         * An int rather than a boolean, and the class gives no meaning to its values; it reads 0
         * until set.
         */
        private int show_score;
        private String weekLink;
        private String weekTips;
        /**
         * A fourth CouponClass list beside historyList, weekList and monthList, set and read on
         * its own.
         */
        private List<CouponClass> rank;

        public List<CouponClass> getHistoryList() {
            return historyList;
        }

        public void setHistoryList(List<CouponClass> historyList) {
            this.historyList = historyList;
        }

        public List<CouponClass> getMonthList() {
            return monthList;
        }

        public void setMonthList(List<CouponClass> monthList) {
            this.monthList = monthList;
        }

        public MyCoupon getMyRank() {
            return myRank;
        }

        public void setMyRank(MyCoupon myRank) {
            this.myRank = myRank;
        }

        public List<CouponClass> getWeekList() {
            return weekList;
        }

        public void setWeekList(List<CouponClass> weekList) {
            this.weekList = weekList;
        }

        public int getMy_value() {
            return my_value;
        }

        public void setMy_value(int my_value) {
            this.my_value = my_value;
        }

        public int getMy_rank() {
            return my_rank;
        }

        public void setMy_rank(int my_rank) {
            this.my_rank = my_rank;
        }

        public String getMy_appface() {
            return my_appface;
        }

        public void setMy_appface(String my_appface) {
            this.my_appface = my_appface;
        }

        public int getShow_score() {
            return show_score;
        }

        public void setShow_score(int show_score) {
            this.show_score = show_score;
        }

        public String getWeekLink() {
            return weekLink;
        }

        public void setWeekLink(String weekLink) {
            this.weekLink = weekLink;
        }

        public String getWeekTips() {
            return weekTips;
        }

        public void setWeekTips(String weekTips) {
            this.weekTips = weekTips;
        }

        public List<CouponClass> getRank() {
            return rank;
        }

        public void setRank(List<CouponClass> rank) {
            this.rank = rank;
        }

        /**
         * Prints the fields but not in declaration order: monthList and myRank come before
         * weekList. Lists print through their elements' toString(), so CouponClass entries, which
         * declare none, show as the default class name and hash.
         */
        @Override
        public String toString() {
            return "Coupon{" +
                    "historyList=" + historyList +
                    ", monthList=" + monthList +
                    ", myRank=" + myRank +
                    ", weekList=" + weekList +
                    ", my_value=" + my_value +
                    ", my_rank=" + my_rank +
                    ", my_appface='" + my_appface + '\'' +
                    ", show_score=" + show_score +
                    ", weekLink='" + weekLink + '\'' +
                    ", weekTips='" + weekTips + '\'' +
                    ", rank=" + rank +
                    '}';
        }
    }


    /**
     * Static nested class for one ranked user, so it can be built without a CouponHttpResponse
     * instance.
     */
    public static class CouponClass {
        /**
         * Both levels start at -1 as a not-set marker; getLevel() relies on this for wealthLevel,
         * and getCharmLevel() returns -1 as is when no charm level was set.
         */
        private int charmLevel = -1;
        private int wealthLevel = -1;


        /**
         * These mystery accessors sit above the fields they read; ismystery and mystery are
         * separate ints with no link between them in this class.
         */
        public int getIsmystery() {
            return ismystery;
        }

        public void setIsmystery(int ismystery) {
            this.ismystery = ismystery;
        }

        public int getMystery() {
            return mystery;
        }

        public void setMystery(int mystery) {
            this.mystery = mystery;
        }

        private int ismystery;
        private int uid;
        private String appface;
        private String nickname;
        private int numid;
        private int value;
        private int isLive;
        /**
         * Spelled socre, and its accessors getSocre() and setSocre() follow that spelling, so
         * renaming the field means renaming both.
         */
        private int socre;
        private int rank;
        private int mystery;
        //honor
        private RoomHonor honor;
        private int sex;
        private int age;
        private String intro;
        private int level;

        /**
         * Returns wealthLevel when it differs from -1, else level. Example: wealthLevel 5 and
         * level 3 give 5; wealthLevel left at -1 and level 3 give 3. A wealthLevel of 0 also wins
         * over level, since only -1 falls back.
         */
        public int getLevel() {
            if (wealthLevel != -1) {
                return wealthLevel;
            }
            return this.level;
        }

        /**
         * Setting level has no effect on getLevel() while wealthLevel holds anything other than
         * -1.
         */
        public void setLevel(int level) {
            this.level = level;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public RoomHonor getHonor() {
            return honor;
        }

        public void setHonor(RoomHonor honor) {
            this.honor = honor;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getAppface() {
            return appface;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public int getNumid() {
            return numid;
        }

        public void setNumid(int numid) {
            this.numid = numid;
        }

        public int getSocre() {
            return socre;
        }

        public void setSocre(int socre) {
            this.socre = socre;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        /**
         * Passing -1 here restores the fallback, so getLevel() again returns level.
         */
        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }
    }

    /**
     * Inner class holding one user's week, month and history scores and ranks; each is an int that
     * reads 0 until set.
     */
    public class MyCoupon {
        private int uid;
        private String nickname;
        private String appface;
        /**
         * weekScore pairs with weekRank below, as monthScore pairs with monthRank and historyScore
         * with historyRank.
         */
        private int weekScore;
        private int historyScore; // 历史魅力值
        private int monthRank; // 月 排行
        private int monthScore; // 月 评分
        private int weekRank; // 周排行
        private int historyRank;

        public int getMonthRank() {
            return monthRank;
        }

        public void setMonthRank(int monthRank) {
            this.monthRank = monthRank;
        }

        public int getMonthScore() {
            return monthScore;
        }

        public void setMonthScore(int monthScore) {
            this.monthScore = monthScore;
        }

        public int getWeekRank() {
            return weekRank;
        }

        public void setWeekRank(int weekRank) {
            this.weekRank = weekRank;
        }

        public int getHistoryScore() {
            return historyScore;
        }

        public void setHistoryScore(int historyScore) {
            this.historyScore = historyScore;
        }

        public int getWeekScore() {
            return weekScore;
        }

        public void setWeekScore(int weekScore) {
            this.weekScore = weekScore;
        }

        public int getHistoryRank() {
            return historyRank;
        }

        public void setHistoryRank(int historyRank) {
            this.historyRank = historyRank;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAppface() {
            return appface;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }
    }

    /**
     * Inner class pairing one Room with an int array named user.
     */
    public class Honor {
        private Room room;
        private int[] user;

        public Room getRoom() {
            return room;
        }

        public void setRoom(Room room) {
            this.room = room;
        }

        /**
         * Returns the stored array itself, not a copy, so changes a caller makes to its elements
         * are seen by this Honor.
         */
        public int[] getUser() {
            return user;
        }

        /**
         * Stores the given array reference without copying; later changes to that array by the
         * caller show through getUser().
         */
        public void setUser(int[] user) {
            this.user = user;
        }
    }

    /**
     * Inner class with an int sort, an int hid and a String title, all read and written unchanged.
     */
    public class Room {
        private int sort;
        private int hid;
        private String title;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getHid() {
            return hid;
        }

        public void setHid(int hid) {
            this.hid = hid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
