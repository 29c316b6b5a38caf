/*
 * Wraps one integer, need_level, inside LianMaiSweetTipsData. It reads 0 both when set to 0 and
 * when never set, so the two cases cannot be told apart here.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class LianMaiSweetTipsResponse extends HttpBaseResponse {

    private LianMaiSweetTipsData data;

    public LianMaiSweetTipsData getData() {
        return data;
    }

    public void setData(LianMaiSweetTipsData data) {
        this.data = data;
    }

    public class LianMaiSweetTipsData {

        private int need_level;

        public int getNeed_level() {
            return need_level;
        }

        public void setNeed_level(int need_level) {
            this.need_level = need_level;
        }

    }
}
