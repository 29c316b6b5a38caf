/*
 * Carries a top-rank reply whose data wraps a single list of UserInfo entries. The accessors only
 * store and return references.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.UserInfo;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class UserTopRankResponse extends HttpBaseResponse {
    private UserTopRank data;

    public UserTopRank getData() {
        return data;
    }

    public void setData(UserTopRank data) {
        this.data = data;
    }

    public class UserTopRank {
        /**
         * Returned as stored, not copied, so a caller's edits change this response's own list. It
         * is null when never set.
         */
        private List<UserInfo> weekList;

        public List<UserInfo> getWeekList() {
            return weekList;
        }

        public void setWeekList(List<UserInfo> weekList) {
            this.weekList = weekList;
        }
    }
}
