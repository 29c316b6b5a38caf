/*
 * Handles the share-info request for RoomSharePopup. A failure shows the network error string from
 * the popup's context. A success with result 1 stores the response data in panel.shareInfo, even
 * when that data is null.
 */
package app.live.roomdialog;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RoomShareResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

/**
 * 分享信息请求回调：成功时保存分享数据，失败时提示网络错误
 */
public class RoomShareCallback extends LegacyJsonResponseHandler {

    public final RoomSharePopup panel;

    public RoomShareCallback(RoomSharePopup panel, Class clazz) {
        super(clazz);
        this.panel = panel;
    }

    @Override
    public void onFailure(Throwable error) {
        // panel.context is used without a fallback, so the popup must still hold a context when
        // the request fails.
        ToastUtil.showToast(panel.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Any result other than 1 leaves the existing shareInfo untouched and shows nothing.
        if (response.getResult() == 1) {
            RoomShareResponse shareResp = (RoomShareResponse) response;
            panel.shareInfo = shareResp.getData();
            if (shareResp.getData() != null && shareResp.getData().getShareCfg() != null
                    && shareResp.getData().getDetails() != null) {
                "".equals(shareResp.getData().getDetails());
            }
        }
    }
}
