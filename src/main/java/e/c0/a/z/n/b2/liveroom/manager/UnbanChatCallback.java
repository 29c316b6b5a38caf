/*
 * Handles the response to a chat-unban request for one uid. It works like the manager-removal
 * handler but on the chat tab. On a result of 1 it shows a toast, drops the first chatItems entry
 * with that uid and refreshes chatAdapter. When chatItems ends up empty, it hides chatList and
 * shows tab 1's no-data placeholder. Other results show the server message or the network string,
 * as do transport failures.
 */
package e.c0.a.z.n.b2.liveroom.manager;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

import java.util.List;

public class UnbanChatCallback extends LegacyJsonResponseHandler {
    public final LiveManagerDialog dialog;
    public final int uid;
    public UnbanChatCallback(LiveManagerDialog dialog, Class responseClass, int uid) {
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
            List<LiveManageBean> tmp = dialog.chatItems;
            // Breaking after the first match keeps the loop from running on a changed list. Any
            // later entries with the same uid stay in the list.
            for (LiveManageBean bean : tmp) {
                if (bean.getUid() == uid) {
                    dialog.chatItems.remove(bean);
                    // The row that started the unban was shown through chatAdapter, which the
                    // first chat-list success with data creates.
                    dialog.chatAdapter.notifyDataSetChanged();
                    break;
                }
            }

            // Emptying the list this way does not reset page or hasMore; only the view and
            // placeholder change.
            if (dialog.chatItems.size() <= 0) {
                dialog.chatList.setVisibility(View.GONE);
                dialog.updateEmptyState(1, 1);
            }
        } else {
            // Any other result shows the server message. A null response shows the network
            // failure message instead.
            ToastUtil.showToast(httpBaseResponse != null ? httpBaseResponse.getMsg()
                    : this.dialog.context.getString(R.string.fail_to_net));
        }
    }
}
