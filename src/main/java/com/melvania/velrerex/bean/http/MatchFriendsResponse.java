/*
 * Carries data directly as a list of com.melvania.velrerex.bean.MatchFriends, with no wrapper
 * object between the response and the list.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.MatchFriends;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class MatchFriendsResponse extends HttpBaseResponse {
    private List<MatchFriends> data;

    public List<MatchFriends> getData() {
        return data;
    }

    public void setData(List<MatchFriends> data) {
        this.data = data;
    }
}
