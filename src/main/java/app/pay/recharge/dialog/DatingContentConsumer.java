/*
 * Turns a pushed BelmeZoData tips message into TipsInfo values posted to the view model's
 * tipsData, one for each entry in content_arr. It only acts when the message's uid matches the
 * current targetUserId.
 */
package app.pay.recharge.dialog;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import io.reactivex.functions.Consumer;

public final class DatingContentConsumer implements Consumer {
    public final BelmeZoViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        BelmeZoViewModel viewModel = this.viewModel;
        BelmeZoData data = (BelmeZoData) obj;
        // Any failure here, such as a null content_arr, is only printed, and tips already posted
        // stay.
        try {
            String logMessage = "IM_TYPE__NOVICE_GUIDE_VIDEOMATCH_TIPS_INFO belmeZoData = " + data;
            String targetUid = viewModel.targetUserId;
            int i = 0;
            // A null targetUserId never matches, so the whole message is dropped.
            if (targetUid == null ? false : targetUid.equals(data.getUid())) {
                int size = data.getContent_arr().size();
                int next;
                for (; i < size; i = next) {
                    next = i + 1;
                    String content = data.getContent_arr().get(i).content;
                    // show_time, level and align are shared by every entry; only content and color
                    // vary. With three entries, tipsData is set three times and ends on the last
                    // one.
                    long showTime = data.show_time;
                    long level = data.level;
                    String align = data.getAlign();
                    String color = data.getContent_arr().get(i).color;
                    BelmeZoViewModel.TipsInfo tip = new BelmeZoViewModel.TipsInfo();
                    tip.content = content;
                    // A show_time of 0 leaves the TipsInfo default showTime in place.
                    if (showTime != 0L) {
                        tip.showTime = showTime;
                    }
                    tip.level = level;
                    tip.color = color;
                    tip.align = align;
                    viewModel.tipsData.setValue(tip);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DatingContentConsumer(BelmeZoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
