/*
 * Completes a like request for one dynamic in the feed. On result 1 it sets the dynamic's like
 * flag to 1 and asks the adapter to rebind that row; on a non-1 result or a transport failure it
 * shows a toast and puts the unliked heart back on the icon.
 */
package app.fensaria;

import android.widget.ImageView;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

/* 点赞请求的回调，失败时恢复未点赞图标 */
public class DynamicLikeCallback extends LegacyJsonResponseHandler {
    public final FensaRiaAdapter adapter;
    public final ImageView icon;
    public final FensaRiaDynamic dynamic;
    public final int position;

    public DynamicLikeCallback(FensaRiaAdapter adapter, Class responseClass, ImageView icon, FensaRiaDynamic dynamic, int position) {
        super(responseClass);
        this.adapter = adapter;
        this.icon = icon;
        this.dynamic = dynamic;
        // position is captured when the request starts and is used as is for the refresh.
        this.position = position;
    }

    @Override
    public void onSuccess(HttpBaseResponse sc) {
        if (sc.getResult() != 1) {
            ToastUtil.showToast(sc.getMsg());
            icon.setImageResource(R.drawable.sweet_circle_icon_love);
        } else {
            // The icon is not set here; notifyItemChanged has the adapter rebind the row from the
            // updated model.
            dynamic.setZanflg(1);
            adapter.notifyItemChanged(position);

        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtil.showToast(ContextApplication.appContext.getString(R.string.fail_to_net));
        icon.setImageResource(R.drawable.sweet_circle_icon_love);
    }
}
