/*
 * Wraps a static TruthApply payload that pairs an int _mycoin with a _Price object.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean._Price;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class TruthApplyResponse extends HttpBaseResponse {
    private TruthApply data;

    public TruthApply getData() {
        return data;
    }

    public void setData(TruthApply data) {
        this.data = data;
    }

    public static class TruthApply {
        /**
         * Defaults to -1 instead of 0, so a payload whose set_mycoin never runs reads -1. That
         * keeps it distinct from a value explicitly set to 0.
         */
        private int _mycoin = -1;
        private _Price _price;

        public int get_mycoin() {
            return _mycoin;
        }

        public _Price get_price() {
            return _price;
        }

        public void set_mycoin(int _mycoin) {
            this._mycoin = _mycoin;
        }

        public void set_price(_Price _price) {
            this._price = _price;
        }
    }
}
