/*
 * Response body carrying an optional TruthAsk payload: a show-apply-tips flag, tip text, tip type
 * and a coin balance. Everything is reached through plain getters and setters. @Keep stops code
 * shrinking from removing or renaming these classes and members.
 */
package com.melvania.velrerex.biz.p2p.message;

import androidx.annotation.Keep;

import com.melvania.velrerex.common.net.HttpBaseResponse;

@Keep
public class TruthAskResponse extends HttpBaseResponse {
    private TruthAsk data;


    public TruthAsk getData() {
        return data;
    }

    public void setData(TruthAsk data) {
        this.data = data;
    }

    @Keep
    public static class TruthAsk{
        private int show_apply_tips;
        private String tips_content;
        private int tips_type;
        /**
         * Starts at -1 and stays there until set, so an unset balance can be told apart from a
         * real balance of zero.
         */
        private int _mycoin=-1;

        public int getShow_apply_tips() {
            return show_apply_tips;
        }

        public String getTips_content() {
            return tips_content;
        }

        public int getTips_type() {
            return tips_type;
        }

        public int get_mycoin(){
            return _mycoin;
        }

        public void setShow_apply_tips(int showApplyTips) {
            this.show_apply_tips=showApplyTips;
        }

        public void setTips_content(String tipsContent) {
            this.tips_content=tipsContent;
        }

        public void setTips_type(int tipsType) {
            this.tips_type=tipsType;
        }

        public void set_mycoin(int mycoin) {
            this._mycoin=mycoin;
        }
    }
}
