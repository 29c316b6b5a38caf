/*
 * Models a wheel reply with several int counters, including the bao_val and full_bao_val pair,
 * plus a coin value, a total, a price, a tips text and a prize list. The list reuses the gift type
 * nested in GetGiftListResponse.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class WheelSurfGetResponse extends HttpBaseResponse {
    private WheelSurf data;

    public WheelSurf getData() {
        return data;
    }

    public void setData(WheelSurf data) {
        this.data = data;
    }

    public class WheelSurf {
        /**
         * Nothing here relates bao_val to full_bao_val or checks that one stays at or under the
         * other. Any ratio of the two is computed by callers, and with int division 30 / 100
         * yields 0 unless one side is cast to a floating type first.
         */
        private int bao_val;
        private int coin;
        private int full_bao_val;
        private int total;
        private int price;
        private String tips;
        /**
         * Elements are GetGiftListResponse.Gift, a type nested in another response, so changes to
         * that type reach this list too. The list is stored and returned without copying.
         */
        private List<GetGiftListResponse.Gift> list;

        public int getBao_val() {
            return bao_val;
        }

        public void setBao_val(int bao_val) {
            this.bao_val = bao_val;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getFull_bao_val() {
            return full_bao_val;
        }

        public void setFull_bao_val(int full_bao_val) {
            this.full_bao_val = full_bao_val;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<GetGiftListResponse.Gift> getList() {
            return list;
        }

        public void setList(List<GetGiftListResponse.Gift> list) {
            this.list = list;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }


}
