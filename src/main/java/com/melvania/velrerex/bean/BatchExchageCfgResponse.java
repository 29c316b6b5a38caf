/*
 * Models a response for a batch exchange setup on top of HttpBaseResponse: data holds one
 * BatchExchageCfgData, which bundles a ScorecfgBean of button, price and limit settings, a
 * WalletBean of balances, and a list of PaymethodBean entries. The nested classes are all static,
 * so each can be built on its own without an outer instance. Every value passes through unchanged;
 * no getter or setter validates, converts or defaults anything.
 */
package com.melvania.velrerex.bean;

import androidx.annotation.Keep;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

@Keep //防止被混淆
public class BatchExchageCfgResponse extends HttpBaseResponse {

    /**
     * Null until set, so callers reading getData() must handle a missing payload before reaching
     * the nested beans.
     */
    private BatchExchageCfgData data;

    public BatchExchageCfgData getData() {
        return data;
    }

    public void setData(BatchExchageCfgData data) {
        this.data = data;
    }

    public static class BatchExchageCfgData {

        private ScorecfgBean scorecfg;
        private WalletBean wallet;
        /**
         * Payment options in the order given; the list stays null until set and may hold disabled
         * entries alongside usable ones.
         */
        private List<PaymethodBean> paymethod;

        public ScorecfgBean getScorecfg() {
            return scorecfg;
        }

        public void setScorecfg(ScorecfgBean scorecfg) {
            this.scorecfg = scorecfg;
        }

        public WalletBean getWallet() {
            return wallet;
        }

        public void setWallet(WalletBean wallet) {
            this.wallet = wallet;
        }

        public List<PaymethodBean> getPaymethod() {
            return paymethod;
        }

        public void setPaymethod(List<PaymethodBean> paymethod) {
            this.paymethod = paymethod;
        }

        /**
         * Groups the text and switches for the exchange button: labels and counts are Strings,
         * while change_state and todaylimit are plain booleans that read false until set.
         */
        public static class ScorecfgBean {

            private String button_text;
            private boolean change_state;
            /**
             * Kept as a String though named as a number, so any arithmetic on it needs parsing
             * first, and a non-numeric value would fail at that parse, not here.
             */
            private String greet_num;
            /**
             * price_prefix, price_suffix and price_text are held apart; this class does no joining
             * or formatting of them.
             */
            private String price_prefix;
            private String price_suffix;
            private String price_text;
            private String times;
            private String tips;
            /**
             * Exposed through isTodaylimit(), the same boolean getter form used for change_state.
             */
            private boolean todaylimit;

            public String getButton_text() {
                return button_text;
            }

            public void setButton_text(String button_text) {
                this.button_text = button_text;
            }

            public boolean isChange_state() {
                return change_state;
            }

            public void setChange_state(boolean change_state) {
                this.change_state = change_state;
            }

            public String getGreet_num() {
                return greet_num;
            }

            public void setGreet_num(String greet_num) {
                this.greet_num = greet_num;
            }

            public String getPrice_prefix() {
                return price_prefix;
            }

            public void setPrice_prefix(String price_prefix) {
                this.price_prefix = price_prefix;
            }

            public String getPrice_suffix() {
                return price_suffix;
            }

            public void setPrice_suffix(String price_suffix) {
                this.price_suffix = price_suffix;
            }

            public String getPrice_text() {
                return price_text;
            }

            public void setPrice_text(String price_text) {
                this.price_text = price_text;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public boolean isTodaylimit() {
                return todaylimit;
            }

            public void setTodaylimit(boolean todaylimit) {
                this.todaylimit = todaylimit;
            }
        }

        /**
         * Balances bean, coin and gold, plus uid, are all Strings, so comparing or summing them
         * needs numeric parsing by the caller.
         */
        public static class WalletBean {

            private String bean;
            private String coin;
            private String gold;
            private String uid;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getBean() {
                return bean;
            }

            public void setBean(String bean) {
                this.bean = bean;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }
        }

        /**
         * One payment option: title, content and type are Strings, while disable and check are
         * independent booleans, both false until set.
         */
        public static class PaymethodBean {

            private String content;
            private boolean disable;
            private String title;
            private String type;
            /**
             * Has a setter like every other field, so the flag can be flipped after the object is
             * built; nothing here ties it to disable, so an entry with disable true can still have
             * check true.
             */
            private boolean check;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public boolean isDisable() {
                return disable;
            }

            public void setDisable(boolean disable) {
                this.disable = disable;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
