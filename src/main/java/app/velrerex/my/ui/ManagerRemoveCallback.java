/*
 * Handles the reply to unmuting a user in a live room. On success every chatList entry with a
 * matching uid is removed, chatAdapter redraws when present, and the empty state is shown once the
 * list is empty. Unlike the manager removal, no reload follows, so page and hasMore keep their
 * values. Failed results and network errors only show a toast.
 */
package app.velrerex.my.ui;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMLiveRoomManagerActivity;

import java.util.Iterator;

/**
 * The reply to /live/chat/unbanChat: on success the muted user with uid leaves the list, which shows its empty
 * state when nothing is left.
 */
public class ManagerRemoveCallback extends LegacyJsonResponseHandler {
    public final CCMLiveRoomManagerActivity activity;
    public final int uid;

    public ManagerRemoveCallback(CCMLiveRoomManagerActivity activity, Class cls, int uid) {
        super(cls);
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // Removing through the iterator keeps the loop valid while entries are deleted, and
            // every entry with that uid goes.
            Iterator<LiveManageBean> it = activity.chatList.iterator();
            while (it.hasNext()) {
                if (it.next().getUid() == uid) {
                    it.remove();
                }
            }
            // The adapter may not have been created yet; the list is updated either way.
            if (activity.chatAdapter != null) {
                activity.chatAdapter.notifyDataSetChanged();
            }
            if (activity.chatList.isEmpty()) {
                activity.setEmptyState(1, 1);
            }
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
