/*
 * Handles the reply to removing a live-room manager. On success every manageList entry with a
 * matching uid is removed, the adapter redraws, the empty state is shown when the list is empty,
 * and the list is loaded again. Failed results and network errors only show a toast and leave the
 * list unchanged.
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
 * The reply to /live/admin/remove: on success the manager with uid leaves the list, which shows its empty
 * state when nothing is left.
 */
public class ManagerDeleteCallback extends LegacyJsonResponseHandler {
    public final CCMLiveRoomManagerActivity activity;
    public final int uid;

    public ManagerDeleteCallback(CCMLiveRoomManagerActivity activity, Class cls, int uid) {
        super(cls);
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // Removing through the iterator keeps the loop valid while entries are deleted; every
            // match goes, not just the first.
            Iterator<LiveManageBean> it = activity.manageList.iterator();
            while (it.hasNext()) {
                if (it.next().getUid() == uid) {
                    it.remove();
                }
            }
            // The adapter may not exist yet; the list itself is changed either way.
            if (activity.manageAdapter != null) {
                activity.manageAdapter.notifyDataSetChanged();
            }
            if (activity.manageList.isEmpty()) {
                // ManagerRemoveCallback makes the same call with a first argument of 1 for the
                // mute list.
                activity.setEmptyState(0, 1);
            }
            // The count of managers used comes with the list, so it is fetched again.
            activity.loadManageList();
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
