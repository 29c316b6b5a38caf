/*
 * Handles the response to a manager-removal request for one uid. On a result of 1 it shows a toast
 * and removes the first managerItems entry with that uid. It then refreshes managerAdapter and, if
 * the list is now empty, hides it and shows the no-data placeholder. Any other result, or a null
 * response, gets a toast message, and a transport failure shows the network-failure string.
 */
package e.c0.a.z.n.b2.liveroom.manager;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

import java.util.List;

public class RemoveManagerCallback extends LegacyJsonResponseHandler {
    public final LiveManagerDialog dialog;
    public final int uid;
    public RemoveManagerCallback(LiveManagerDialog dialog, Class responseClass, int uid) {
        super(responseClass);
        this.dialog = dialog;
        this.uid = uid;
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtil.showToast(this.dialog.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse != null  && httpBaseResponse.getResult() == 1) {
            ToastUtil.showToast("操作成功");
            LiveManagerDialog dialog = this.dialog;
            int uid = this.uid;
            List<LiveManageBean> tmp = dialog.managerItems;
            // The loop breaks right after the remove, because continuing a for-each over a list
            // that was just changed would throw ConcurrentModificationException. Only the first
            // entry with the uid is removed.
            for (LiveManageBean bean : tmp) {
                if (bean.getUid() == uid) {
                    dialog.managerItems.remove(bean);
                    dialog.managerAdapter.notifyDataSetChanged();
                    break;
                }
            }

            // This check runs even when no entry matched. So removing the last manager, or finding
            // the list already empty, hides the list and shows the tab 0 no-data state.
            if (dialog.managerItems.size() <= 0) {
                dialog.managerListView.setVisibility(View.GONE);
                dialog.updateEmptyState(0, 1);
            }
        } else {
            // Any other result shows the server message. A null response shows the network
            // failure message.
            ToastUtil.showToast(httpBaseResponse != null ? httpBaseResponse.getMsg()
                    : this.dialog.context.getString(R.string.fail_to_net));
        }
    }
}
