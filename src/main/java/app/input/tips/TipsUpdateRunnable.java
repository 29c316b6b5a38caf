/*
 * Delivers one tip to the tips manager when run. While the manager has no SpInputTips yet, the tip
 * is added to the manager's pending list. Once one exists, the tip goes straight to addTip along
 * with that SpInputTips.
 */
package app.input.tips;

import com.melvania.velrerex.biz.input.tips.InputTipInfo;
import com.melvania.velrerex.biz.input.tips.SpInputTips;

import java.util.ArrayList;
import java.util.List;

public final class TipsUpdateRunnable implements Runnable {
    public final InputTipsManager tipsStore;
    public final InputTipInfo newTipInfo;

    public TipsUpdateRunnable(InputTipsManager tipsStore, InputTipInfo newTipInfo) {
        this.tipsStore = tipsStore;
        this.newTipInfo = newTipInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InputTipsManager store = this.tipsStore;
        InputTipInfo tipInfo = this.newTipInfo;
        SpInputTips spInputTips = store.getTips();
        if (spInputTips == null) {
            // no store yet: keep the tip until one is available
            if (store.getTipList() == null) {
                // The list is created only when absent, so later tips append to the same list
                // instead of replacing it.
                store.setTipList(new ArrayList<>());
            }
            List<InputTipInfo> pending = store.getTipList();
            pending.add(tipInfo);
        } else {
            store.addTip(spInputTips, tipInfo);
        }
    }
}
