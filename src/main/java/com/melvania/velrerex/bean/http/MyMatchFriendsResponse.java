/*
 * Wraps one MatchFriends made of three int arrays (list, nopush, up), an md5 string and a list of
 * RemarkNameBean name and uid pairs.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

/**
 * Payload is this file's inner MatchFriends class, not com.melvania.velrerex.bean.MatchFriends.
 */
public class MyMatchFriendsResponse extends HttpBaseResponse {
    private MatchFriends data;

    public MatchFriends getData() {
        return data;
    }

    public void setData(MatchFriends data) {
        this.data = data;
    }

    public class MatchFriends {
        /**
         * The int arrays are stored and returned by reference, so editing an element through
         * getList, getNopush or getUp changes this object. Each array is null until set.
         */
        private int[] list;
        /**
         * md5 is stored as given and is not computed from the arrays here, so it does not change
         * when they are edited.
         */
        private String md5;
        private int[] nopush;
        private List<RemarkNameBean> remarkname;
        private int[] up;

        public int[] getList() {
            return list;
        }

        public String getMd5() {
            return md5;
        }

        public int[] getNopush() {
            return nopush;
        }

        public List<RemarkNameBean> getRemarkname() {
            return remarkname;
        }

        public int[] getUp() {
            return up;
        }

        public void setList(int[] list) {
            this.list = list;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setNopush(int[] nopush) {
            this.nopush = nopush;
        }

        public void setRemarkname(List<RemarkNameBean> remarkname) {
            this.remarkname = remarkname;
        }

        public void setUp(int[] up) {
            this.up = up;
        }
    }

    public class RemarkNameBean {
        private String name;
        /**
         * uid is a String here while list, nopush and up hold int values, so matching a
         * RemarkNameBean to an array entry needs a conversion such as Integer.parseInt.
         */
        private String uid;

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
