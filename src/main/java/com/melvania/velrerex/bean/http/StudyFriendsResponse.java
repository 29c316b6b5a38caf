/*
 * Wraps a StudyFriends payload made of an int count and a list of Friends, in a non-static inner
 * class with plain accessors.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.Friends;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class StudyFriendsResponse extends HttpBaseResponse {
    private StudyFriends data;

    public StudyFriends getData() {
        return data;
    }

    public void setData(StudyFriends data) {
        this.data = data;
    }


    public class StudyFriends {
        /**
         * count is stored independently of the list, so it need not equal list.size().
         */
        private int count;
        private List<Friends> list;

        public int getCount() {
            return count;
        }

        public List<Friends> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<Friends> list) {
            this.list = list;
        }
    }
}
