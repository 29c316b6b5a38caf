/*
 * Wraps a response whose static nested payload holds display fields (title, note, btn_name, img,
 * route) plus an integer closeAction. getRNParam copies those six values into a new HashMap keyed
 * by their field names, giving callers a parameter map.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.json.JsonModel;

import java.util.HashMap;
import java.util.Map;

public class AccountBasecheckResponse extends HttpBaseResponse {

    private AccountBasecheck data;

    public AccountBasecheck getData() {
        return data;
    }

    public void setData(AccountBasecheck data) {
        this.data = data;
    }

    /**
     * This is a static nested class, so it can be built without an outer response. It implements
     * JsonModel as imported.
     */
    public static class AccountBasecheck implements JsonModel {

        private String title;
        /**
         * Typed as Object, so it can hold any value that is supplied; getRNParam passes it through
         * untouched.
         */
        private Object note;
        private String btn_name;
        private String img;
        private String route;

        private int closeAction;
        /**
         * Public, and no method here reads or writes it; getRNParam builds a local map of the same
         * name instead.
         */
        public Map<String,Object> param;
        public String getTitle() {
            return title;
        }

        public Object getNote() {
            return note;
        }

        public String getBtn_name() {
            return btn_name;
        }

        public String getImg() {
            return img;
        }

        public String getRoute() {
            return route;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public void setBtn_name(String btn_name) {
            this.btn_name = btn_name;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public int getCloseAction() {
            return closeAction;
        }

        public void setCloseAction(int closeAction) {
            this.closeAction = closeAction;
        }

        /**
         * Builds a fresh map on every call, so later edits to the result do not reach this object.
         * Null fields become null values, which HashMap allows. closeAction is boxed to an
         * Integer. For example, closeAction 2 with a null img gives closeAction=2 and img=null
         * among the six entries.
         */
        public HashMap<String,Object> getRNParam(){
            HashMap<String,Object> param = new HashMap<>();
            param.put("title",getTitle());
            param.put("note",getNote());
            param.put("closeAction",getCloseAction());
            param.put("btn_name",getBtn_name());
            param.put("img",getImg());
            param.put("route",getRoute());
            return param;
        }
    }

}
