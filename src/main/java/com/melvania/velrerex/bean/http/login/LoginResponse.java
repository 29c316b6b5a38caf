/*
 * Holds the payload returned by login: the base response fields come from HttpBaseResponse, and
 * the data field carries a LoginData, which adds login-specific values to everything inherited
 * from UserInfo. Callers read the result through getData() and then the LoginData getters.
 */
package com.melvania.velrerex.bean.http.login;

import com.melvania.velrerex.bean.UserInfo;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

/**
 * Fields such as status come from HttpBaseResponse; this class only adds the data payload.
 */
public class LoginResponse extends HttpBaseResponse {

    /**
     * Null until setData is called, so callers should check it before reading user details.
     */
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each LoginData instance is tied to an enclosing LoginResponse.
     */
    public class LoginData extends UserInfo {

        private String action;
        /**
         * Both integer lists stay null unless set, so treat null and empty alike.
         */
        private List<Integer> hiddenlive;
        private List<Integer> hiddenrec;
        private String netease_token;
        private String type;
        private String tab;
        /**
         * An int, so it reads 0 when never set.
         */
        private int reg_model;
        private String regfrom;

        public String getAction() {
            return action;
        }

        public List<Integer> getHiddenlive() {
            return hiddenlive;
        }

        public List<Integer> getHiddenrec() {
            return hiddenrec;
        }

        public String getNetease_token() {
            return netease_token;
        }

        public int getReg_model() {
            return reg_model;
        }

        public String getRegfrom() {
            return regfrom;
        }

        public String getTab() {
            return tab;
        }

        public String getType() {
            return type;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setHiddenlive(List<Integer> hiddenlive) {
            this.hiddenlive = hiddenlive;
        }

        public void setHiddenrec(List<Integer> hiddenrec) {
            this.hiddenrec = hiddenrec;
        }

        public void setNetease_token(String netease_token) {
            this.netease_token = netease_token;
        }

        public void setReg_model(int reg_model) {
            this.reg_model = reg_model;
        }

        public void setRegfrom(String regfrom) {
            this.regfrom = regfrom;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}
