/*
 * Handles the reply to a snatch request from a RedBagListDialog. On result 1 with data, it shows a
 * RedBagResultDialog with the coin count, posts a chat message to the room listener if one is
 * still attached, and closes the list. On result 4, it closes the list and shows a result dialog
 * with zero coin and the server message. Any other result, or a network failure, clears the
 * requesting flag so another tap can retry.
 */
package app.redbag.dialog;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.RoomHonor;
import com.melvania.velrerex.bean.http.RoomBoxResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.live.room.RoomFragment;
import live.room.state.ChatMessageType;
import app.state.SessionState;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

public class RedBagSnatchCallback extends LegacyJsonResponseHandler {

    public final RedBagListDialog owner;

    public RedBagSnatchCallback(
            RedBagListDialog owner,
            Class<? extends HttpBaseResponse> responseClass
    ) {
        super(responseClass);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
        // Without clearing the flag, the list's click listener would ignore every later tap.
        owner.requesting = false;
        ToastUtil.showToast(owner.context.getResources().getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            RoomBoxResponse roomBox = (RoomBoxResponse) response;

            // If result 1 arrives with null data, no result dialog is shown, but the list still
            // closes.
            if (roomBox.getData() != null) {
                // The title joins the prefix, the coin value and the suffix. The coin value also
                // picks the icon, so a success with zero coins shows the empty image.
                new RedBagResultDialog(
                        owner.context,
                        roomBox.getData().getCoin(),
                        StringBuildHelper.newBuilderWithString("恭喜抢到")
                                .append(roomBox.getData().getCoin())
                                .append("元宝")
                                .toString()
                ).show();

                // The listener is null once the list has been dismissed, for example by its close
                // button before this reply arrived. The cast below assumes the listener is a
                // RoomFragment.
                if (owner.listener != null) {
                    // Builds the chat sender id from the session's uid value as a decimal
                    // string.
                    String uid = StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, "");
                    RoomHonor honor;
                    ((RoomFragment) owner.listener).addDanmuMessage(
                            ChatMessageType.Normal,
                            uid,
                            roomBox.getData().getNickname(),
                            roomBox.getData().getAppface(),
                            roomBox.getData().getLevel(),
                            roomBox.getData().getCostlevel(),
                            roomBox.getData().getRcostlevel(),
                            roomBox.getData().getSex(),
                            roomBox.getData().getMsg(),
                            honor = roomBox.getData().getHonor(),
                            roomBox.getData().getMystery(),
                            0
                    );
                }
            }

            // Closing the list drops its listener, which is why the chat message is posted before
            // this call.
            owner.dismiss();
        } else if (response.getResult() == 4) {
            owner.dismiss();

            new RedBagResultDialog(
                    owner.context,
                    0,
                    response.getMsg()
            ).show();
        } else {
            // Clearing the flag re-enables taps on the list's items for another attempt.
            owner.requesting = false;
            ToastUtil.showToast(response.getMsg());
        }
    }
}
