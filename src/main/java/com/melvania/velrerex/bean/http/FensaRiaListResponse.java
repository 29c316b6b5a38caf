/*
 * Carries a list of FensaRiaDynamic items as the data payload of an HttpBaseResponse, nested in a
 * static FensaRiaListData holder together with an int islast value.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class FensaRiaListResponse extends HttpBaseResponse {

    private FensaRiaListData data;

    public FensaRiaListData getData() {
        return data;
    }

    public void setData(FensaRiaListData data) {
        this.data = data;
    }

    public static class FensaRiaListData {

        /**
         * A plain int that getIslast returns unchanged; it stays 0 until setIslast is called, and
         * nothing in this class interprets it.
         */
        private int islast;
        private List<FensaRiaDynamic> list;

        public int getIslast() {
            return islast;
        }

        public List<FensaRiaDynamic> getList() {
            return list;
        }

        public void setIslast(int islast) {
            this.islast = islast;
        }

        public void setList(List<FensaRiaDynamic> list) {
            this.list = list;
        }
    }
}
