/*
 * Wraps a response whose inner payload holds two lists of Friends, mutelist and blacklist, stored
 * and returned by reference.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.Friends;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class BlackListResponse extends HttpBaseResponse {

    private BlackListData data;

    public BlackListData getData() {
        return data;
    }

    public void setData(BlackListData data) {
        this.data = data;
    }

    public class BlackListData {

        /**
         * Either list stays null until set. The getters return the stored list itself, so a caller
         * that modifies it also changes the payload.
         */
        private List<Friends> mutelist;
        private List<Friends> blacklist;

        public List<Friends> getBlacklist() {
            return blacklist;
        }

        public List<Friends> getMutelist() {
            return mutelist;
        }

        public void setBlacklist(List<Friends> blacklist) {
            this.blacklist = blacklist;
        }

        public void setMutelist(List<Friends> mutelist) {
            this.mutelist = mutelist;
        }
    }
}
