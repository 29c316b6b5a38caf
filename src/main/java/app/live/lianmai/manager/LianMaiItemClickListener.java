/*
 * Avatar click handler for one row of LianMaiListAdapter: it looks up that row's entry and asks
 * the room screen to open the user's card.
 */
package app.live.lianmai.manager;

import android.view.View;

import com.melvania.velrerex.bean.http.LianMaiListResponse;
import com.melvania.velrerex.biz.live.room.view.lianmai.LianMaiListViewListener;

import app.live.room.RoomFragment;
import live.room.callback.RoomListener;

public class LianMaiItemClickListener implements View.OnClickListener {

    public final LianMaiListAdapter adapter;
    public final int position;

    public LianMaiItemClickListener(LianMaiListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LianMaiListAdapter.LianMaiListAdapterListener listener = adapter.listener;
        // The adapter's listener is cast to LianMaiListViewListener and the room listener to
        // RoomFragment. The uid comes from the list view's items at the position fixed when the
        // row was bound. Nothing happens when the listener, the entry or the room listener is
        // null.
        if (null != listener) {
            LianMaiListViewListener viewListener = (LianMaiListViewListener) listener;
            LianMaiListResponse.LianMaiInfo info = viewListener.listView.items.get(position);
            if (info != null) {
                RoomListener roomListener = viewListener.listView.updateRoomInfoListener;
                if (roomListener != null) {
                    String uid = info.getUid();
                    ((RoomFragment) roomListener).showUserCard(uid, "", 0, null);
                }
            }
        }
    }
}
