/*
 * Handles the reply to the push-reminder toggle posted by PushLiveAdapter: on success it only
 * reads the result, and on failure it shows a network-error toast using the adapter's context.
 */
package app.adapter2;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

/**
 * 开播提醒设置请求回调
 * 
 */

public class PushSettingCallback extends LegacyJsonResponseHandler {

    /**
     * The adapter is kept for its context, which supplies the toast string.
     */
    public final PushLiveAdapter adapter;

    public PushSettingCallback(PushLiveAdapter adapter, Class responseClass) {
        super(responseClass);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        res.getResult();
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(adapter.context.getString(R.string.fail_to_net));
    }

}
