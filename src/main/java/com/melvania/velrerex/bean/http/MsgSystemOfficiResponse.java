/*
 * Wraps a MsgSystemOffici that holds only a list of MsgSystem entries, read as
 * getData().getList(). The list is null until setList is called.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class MsgSystemOfficiResponse extends HttpBaseResponse {

    private MsgSystemOffici data;

    public MsgSystemOffici getData() {
        return data;
    }

    public void setData(MsgSystemOffici data) {
        this.data = data;
    }

    public class MsgSystemOffici {

        private List<MsgSystem> list;

        public List<MsgSystem> getList() {
            return list;
        }

        public void setList(List<MsgSystem> list) {
            this.list = list;
        }

    }
}
