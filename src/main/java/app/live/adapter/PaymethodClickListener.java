/*
 * On a click, makes the payment method at the captured position the only checked one, stores its
 * type as the dialog's title and resubmits the list to redraw it. It reaches the data through the
 * adapter's listener, cast to GreetPresenterCallback, and its dialog chain. The method list it
 * changes is therefore the one held in that dialog's cfgData.
 */
package app.live.adapter;

import android.view.View;

import com.melvania.velrerex.bean.BatchExchageCfgResponse;

import app.ui.dialog.GreetPresenterCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the clicked payment method (while the holder is bound) and refreshes the list.
 */
public final class PaymethodClickListener implements View.OnClickListener{
  public final PaymethodAdapter.PaymethodViewHolder holder;
  public final int position;

  public PaymethodClickListener(
      final PaymethodAdapter.PaymethodViewHolder aOwner,
      final int position
  ) {
    this.holder = aOwner;
    this.position = position;
  }

  @Override
  public final void onClick(final View v) {
    // A position of -1 (RecyclerView.NO_POSITION) means the holder is no longer bound, so the
    // click is ignored.
    if (holder.getAdapterPosition() >= 0) {
      GreetPresenterCallback callback = (GreetPresenterCallback) holder.getAdapter().listener;
      List paymethod = callback.dialog.dialog.cfgData.getPaymethod();
      for (int i = 0; i < paymethod.size(); i++) {
        BatchExchageCfgResponse.BatchExchageCfgData.PaymethodBean bean =
            (BatchExchageCfgResponse.BatchExchageCfgData.PaymethodBean) paymethod.get(i);
        // Every entry is unchecked except the clicked one. For example, clicking position 1 of
        // three leaves only entry 1 checked.
        bean.setCheck(i == position);
        if (i == position) {
          callback.dialog.dialog.title = bean.getType();
        }
        // A new list instance is submitted so that ListAdapter does not skip it as the list it
        // already holds.
        callback.dialog.dialog.payMethodHolder.submitList(new ArrayList<>(paymethod));
      }
    }
  }
}
