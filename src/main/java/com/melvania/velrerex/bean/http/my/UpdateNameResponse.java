/*
 * Carries the result of a profile update: the data field holds an UpdateName with the birthday,
 * nickname and intro strings plus an integer taskReward, on top of the base response fields.
 */
package com.melvania.velrerex.bean.http.my;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class UpdateNameResponse extends HttpBaseResponse {
    private UpdateName data;

    public UpdateName getData() {
        return data;
    }

    public void setData(UpdateName data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing UpdateNameResponse.
     */
    public class UpdateName {
        private String birthday;
        private String nickname;
        private String intro;
        /**
         * Defaults to 0 when not set, which reads the same as a reward of zero.
         */
        private int taskReward;

        public String getBirthday() {
            return birthday;
        }

        public String getIntro() {
            return intro;
        }

        public String getNickname() {
            return nickname;
        }

        public int getTaskReward() {
            return taskReward;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTaskReward(int taskReward) {
            this.taskReward = taskReward;
        }
    }

}
