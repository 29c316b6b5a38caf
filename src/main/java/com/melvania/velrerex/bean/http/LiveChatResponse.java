/*
 * Wraps a list of LiveManageBean under LiveChatData, the same element type LiveManageResponse
 * uses, but without that class's max and used counters.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class LiveChatResponse extends HttpBaseResponse {

    private LiveChatData data;

    public LiveChatData getData() {
        return data;
    }

    public void setData(LiveChatData data) {
        this.data = data;
    }

    public class LiveChatData {

        private List<LiveManageBean> list;

        /**
         * Returns the live list reference, which is null until set.
         */
        public List<LiveManageBean> getList() {
            return list;
        }

        public void setList(List<LiveManageBean> list) {
            this.list = list;
        }

    }
}
