/*
 * Keeps the purchasable and withdrawn gift lists in static fields, reached through one lazily
 * created instance.
 */
package app.gift.cache;

import com.melvania.velrerex.biz.gift.cache.IMGiftBean;

import java.util.List;

/**
 * @Description 礼物缓存
 */

public class GiftCache {

    public static GiftCache instance;
    public static List<IMGiftBean.IMGift> imGifts;//im可购买礼物
    public static List<IMGiftBean.IMGift> offGifts;//im下架礼物


    public static GiftCache getInstance(){
        if(instance == null){
            instance = new GiftCache();
        }
        return instance;
    }




    public List<IMGiftBean.IMGift> getImGifts() {
        // Each read marks the first gift as checked again, so a newly shown list opens with it
        // selected.
        if(imGifts != null && imGifts.size() > 0){
            //礼物默认选中
            imGifts.get(0).setChecked(true);
        }
        return imGifts;
    }
}
