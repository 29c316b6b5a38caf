/*
 * Wraps a LianMaiListData whose list holds LianMaiInfo entries, each pairing a uid string with an
 * appface string. Callers read getData().getList() and then the getters of each entry.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class LianMaiListResponse extends HttpBaseResponse {

    private LianMaiListData data;

    public LianMaiListData getData() {
        return data;
    }

    public void setData(LianMaiListData data) {
        this.data = data;
    }

    public class LianMaiListData {

        private List<LianMaiInfo> list;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * object. It is null until setList is called.
         */
        public List<LianMaiInfo> getList() {
            return list;
        }

        public void setList(List<LianMaiInfo> list) {
            this.list = list;
        }

    }

    public class LianMaiInfo {

        private String appface;
        private String uid;

        public String getAppface() {
            return appface;
        }

        public String getUid() {
            return uid;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

    }

}
