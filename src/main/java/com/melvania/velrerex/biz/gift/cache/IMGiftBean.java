/*
 * Holds two separate lists of gift entries, one per field. Each entry is a GiftModel with an extra
 * integer effect and a string gift id. The @Keep annotations keep these classes and their members
 * through code shrinking, so reflection-based mapping can still find them.
 */
package com.melvania.velrerex.biz.gift.cache;

import androidx.annotation.Keep;

import com.melvania.velrerex.bean.GiftModel;

import java.util.List;

/**
 * Describe: 消息礼物列表
 */
@Keep
public class IMGiftBean {

    /**
     * Null until a setter runs; the getters return this stored list itself rather than a copy.
     */
    private List<IMGift> im_giftlist;

    private List<IMGift> off_giftlist;

    public List<IMGift> getIm_giftlist() {
        return im_giftlist;
    }

    public List<IMGift> getOff_giftlist() {
        return off_giftlist;
    }

    public void setIm_giftlist(List<IMGift> lists) {
        this.im_giftlist = lists;
    }

    public void setOff_giftlist(List<IMGift> lists) {
        this.off_giftlist = lists;
    }

    /**
     * IMGift is a non-static inner class, so creating one needs an enclosing IMGiftBean instance.
     */
    @Keep
    public class IMGift extends GiftModel {
        private int effect;

        /**
         * 礼物id
         */
        private String giftid;

        public int getEffect() {
            return effect;
        }

        public String getGiftid() {
            return giftid;
        }

        public void setEffect(int effect) {
            this.effect = effect;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }
    }

}
