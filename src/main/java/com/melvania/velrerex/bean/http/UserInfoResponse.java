/*
 * Holds the payload of a user-profile reply: the shared response base plus one data object that
 * groups several int counts with a UserInfo reference. Nothing is computed; values go in through
 * setters or direct field writes and come back out unchanged.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.UserInfo;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.ArrayList;

public class UserInfoResponse extends HttpBaseResponse{

    /**
     * Stays null until setData runs, so callers must check it before reading any count.
     */
    private UserInfoData data;

    public UserInfoData getData() {
        return data;
    }

    public void setData(UserInfoData data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so creating one by hand needs an enclosing response, as in
     * response.new UserInfoData(). Counts read 0 and userinfo reads null when never set.
     */
    public class UserInfoData{
        private int fans_num;
        private int follow_num;
        private int rank_num;
        private UserInfo userinfo;
        private int video_num;
        private ArrayList<UserInfo.RankUserInfo> rank_userinfo;

        public int getFans_num() {
            return fans_num;
        }

        public void setFans_num(int fans_num) {
            this.fans_num = fans_num;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(int follow_num) {
            this.follow_num = follow_num;
        }

        public int getRank_num() {
            return rank_num;
        }

        public void setRank_num(int rank_num) {
            this.rank_num = rank_num;
        }

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public int getVideo_num() {
            return video_num;
        }

        public void setVideo_num(int video_num) {
            this.video_num = video_num;
        }
    }

}
