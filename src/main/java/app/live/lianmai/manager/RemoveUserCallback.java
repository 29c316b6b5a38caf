/*
 * Handles the server reply to removing a user from link-mic. On result 1 it deletes the user with
 * the matching uid from the dialog's shared list, refreshes the adapter, and shows the empty view
 * once the list is empty; otherwise it shows the server message or the network message.
 */
package app.live.lianmai.manager;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

import app.util.ToastUtil;

public class RemoveUserCallback extends LegacyJsonResponseHandler {
    public final LianmaiManagerDialog dialog;
    public final int uid;

    public RemoveUserCallback(LianmaiManagerDialog dialog, Class TClass, int uid) {
        super(TClass);
        this.dialog = dialog;
        this.uid = uid;
    }

    @Override
    public void onFailure(Throwable arg0) {
        ToastUtil.showToast(dialog.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response != null && response.getResult() == 1) { // 删除成功
            ToastUtil.showToast("操作成功");

            // Only the first user with this uid is removed, and the loop stops at once, because
            // continuing after remove would make the list's iterator throw a
            // ConcurrentModificationException.
            for (LiveManageBean liveManageBean : dialog.users) {
                if (liveManageBean.getUid() == uid) {
                    dialog.users.remove(liveManageBean);
                    dialog.adapter.notifyDataSetChanged();
                    break;
                }
            }

            if (dialog.users.size() <= 0) {
                dialog.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // A null response reaches this branch and gets the generic network message.
            ToastUtil.showToast(response != null ? response.getMsg() : dialog.context.getString(R.string.fail_to_net));
        }
    }
}
