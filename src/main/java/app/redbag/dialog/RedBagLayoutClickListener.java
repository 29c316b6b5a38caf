/*
 * Handles a tap on one red bag page. If the item can be snatched and has a callback, it posts a
 * snatch request for that bag in the current room and hands the reply to RedBagSnatchCallback.
 */
package app.redbag.dialog;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.RoomBoxResponse;
import com.melvania.velrerex.biz.live.room.view.redbag.RedBagListItemLayout;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import live.room.state.RoomState;

import java.util.HashMap;

public class RedBagLayoutClickListener implements View.OnClickListener {

    public final RedBagListItemLayout layout;

    public RedBagLayoutClickListener(RedBagListItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (!layout.canSnatch) {
            return ;
        }

        final RedBagListItemLayout.SnatchCallback callback = layout.callback;
        if (callback == null) {
            return ;
        }

        final int bagId = layout.bagId;
        // The cast assumes the callback came from RedBagPagerAdapter, which passes a SnatchHandler
        // to every item it binds.
        final RedBagListDialog dialog = ((RedBagListDialog.RedBagPagerAdapter.SnatchHandler) callback).getDialog();

        // The dialog-wide requesting flag allows one snatch in flight at a time.
        // RedBagSnatchCallback clears it on a network failure or an unhandled result.
        if (!dialog.requesting) {
            dialog.requesting = true;

            HashMap<String, String> params = CommonParams.getCommonParams();
            params.put("roomid", RoomState.Holder.INSTANCE.roomId);
            params.put("id", "" + bagId);

            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/redbag/snatch"),
                    new RequestParams(params), new RedBagSnatchCallback(dialog, RoomBoxResponse.class));
        }
    }
}
