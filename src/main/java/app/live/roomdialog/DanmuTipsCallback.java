/*
 * Copies the room's danmu tip text from the server response into the hintText field of the
 * ChatInputPopup passed to the constructor.
 */
package app.live.roomdialog;

import com.melvania.velrerex.bean.http.RoomDanmuTipsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

public class DanmuTipsCallback extends LegacyJsonResponseHandler {
    public final ChatInputPopup owner;
    public DanmuTipsCallback(ChatInputPopup popup, Class responseClass) {
        super(responseClass);
        this.owner = popup;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            RoomDanmuTipsResponse resp = ((RoomDanmuTipsResponse) response);
            if (resp.getData() != null) {
                // Only a result of 1 with non-null data writes here; any other response leaves the
                // popup's hintText at its earlier value.
                this.owner.hintText = resp.getData().getDan_tips();
            }
        }
    }
}
