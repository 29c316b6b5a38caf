/*
 * Completes an unlike request: on result 1 it sets the dynamic's like flag to 0 and rebinds the
 * row at the captured position; a non-1 result shows the server message and a failure shows the
 * network string, both leaving the model unchanged.
 */
package app.fensaria;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

/* 取消点赞请求的回调 */
public class DynamicZanCallback extends LegacyJsonResponseHandler {
    public final FensaRiaAdapter adapter;
    public final FensaRiaDynamic dynamic;
    public final int position;

    public DynamicZanCallback(FensaRiaAdapter adapter, Class responseClass, FensaRiaDynamic dynamic, int position) {
        super(responseClass);
        this.adapter = adapter;
        this.dynamic = dynamic;
        this.position = position;
    }

    @Override
    public void onSuccess(HttpBaseResponse sc) {
        // Unlike the like callback, nothing is restored on failure here, because this callback
        // holds no view.
        if (sc.getResult() != 1) {
            ToastUtil.showToast(sc.getMsg());
        } else {
            dynamic.setZanflg(0);
            adapter.notifyItemChanged(position);

        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtil.showToast(ContextApplication.appContext.getString(R.string.fail_to_net));
    }
}
