/*
 * Finishes a follow request from the feed. On result 1 it shows a success toast if the activity is
 * still alive, marks the followed dynamic and every dynamic in the adapter's list with the same
 * uid as followed, then refreshes the whole list; a non-1 result shows the server message and a
 * failure shows the network string.
 */
package app.fensaria;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import android.content.Context;

import java.util.List;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

/* 关注成功后，把同一用户的所有动态标记为已关注 */
public class FollowCallback extends LegacyJsonResponseHandler {
    public final FensaRiaAdapter adapter;
    public final FensaRiaDynamic dynamic;

    public FollowCallback(FensaRiaAdapter adapter, Class responseClass, FensaRiaDynamic dynamic) {
        super(responseClass);
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onSuccess(HttpBaseResponse sc) {
        if (sc.getResult() == 1) {
            // The adapter holds the activity weakly, so a null here means the screen is gone; only
            // the toast is skipped and the data update still runs.
            Context context = adapter.activityRef.get();
            if (context != null) {
                ToastUtil.showToast(context.getString(R.string.follow_success));
            }
            // The clicked dynamic is set directly as well, which covers it even if it is not in
            // the adapter's items.
            dynamic.setNoticeflg(1);

            List<FensaRiaItem> items = adapter.items;
            if (items != null) {
                for (FensaRiaItem item: items) {
                    // The list mixes item kinds, so non-dynamic entries are skipped before the uid
                    // comparison.
                    if (!(item instanceof FensaRiaDynamic)) {
                        continue;
                    }
                    if (((FensaRiaDynamic)item).getUid().equals(dynamic.getUid())){
                        ((FensaRiaDynamic)item).setNoticeflg(1);
                    }
                }
            }
            // A full refresh is used because several rows may have changed at once.
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(sc.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Context context = adapter.activityRef.get();
        if (context != null) {
            ToastUtil.showToast(context.getString(R.string.fail_to_net));
        }
    }
}
