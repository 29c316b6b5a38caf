/*
 * Describes a response whose data splits users into two lists, stranger and contacts, and each
 * list holds myFriends entries. The only logic is in getLevel, which reports wealthLevel in place
 * of level once wealthLevel holds something other than its -1 sentinel. The other members just
 * store and return their values.
 */
package com.melvania.velrerex.bean.http.recharge;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class FriendMatchResponse extends HttpBaseResponse {
   /**
    * Null until setData runs, in which case neither list can be reached.
    */
   private myFriendsBean data;

    public myFriendsBean getData() {
        return data;
    }

    public void setData(myFriendsBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be built without a FriendMatchResponse instance.
     */
    public static class myFriends {
        private String uid;
        private String nickname;
        private int age;
        private int level;
        private int sex;
        private String appface;
        private String sign;
        /**
         * -1 marks "not set". getLevel checks for it, and no other member here does.
         */
        private int wealthLevel = -1;
        /**
         * Also starts at -1, but nothing here treats that value specially.
         */
        private int charmLevel = -1;
        /**
         * An int defaulting to 0.
         */
        private int beforeSecond;

        public int getAge() {
            return age;
        }

        public String getAppface() {
            return appface;
        }

        public int getBeforeSecond() {
            return beforeSecond;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        // wealthLevel takes precedence over level once it has been set
        public int getLevel() {
            // Example: wealthLevel 5 and level 2 give 5, while wealthLevel -1 and level 2 give 2.
            // Calling setWealthLevel(-1) restores the fallback to level.
            if (wealthLevel != -1) return wealthLevel;
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getSign() {
            return sign;
        }

        public String getUid() {
            return uid;
        }

        /**
         * Returns the raw field, so this can be -1 even when getLevel returns level.
         */
        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setBeforeSecond(int beforeSecond) {
            this.beforeSecond = beforeSecond;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }
    }
    /**
     * Non-static inner class, so it needs an enclosing FriendMatchResponse.
     */
    public class myFriendsBean {
        /**
         * The two lists are independent, and either may be null.
         */
        private List<FriendMatchResponse.myFriends> stranger;
        private List<FriendMatchResponse.myFriends> contacts;

        public List<myFriends> getContacts() {
            return contacts;
        }

        public List<myFriends> getStranger() {
            return stranger;
        }

        public void setContacts(List<myFriends> contacts) {
            this.contacts = contacts;
        }

        public void setStranger(List<myFriends> stranger) {
            this.stranger = stranger;
        }
    }
}
