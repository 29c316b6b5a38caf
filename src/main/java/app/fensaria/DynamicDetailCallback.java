/*
 * Handles the reply to a dynamic-detail request for the list activity. The progress dialog is
 * closed on every outcome. A reply with result 1 and non-null data appends that single dynamic to
 * the end of dataList and refreshes the wrapping adapter. Any other reply shows the server
 * message, and a network failure shows fail_to_net.
 */
package app.fensaria;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.FensaRiaDetailResponse;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaListActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

public class DynamicDetailCallback extends LegacyJsonResponseHandler {
    public final CCMFensaRiaListActivity activity;

    public DynamicDetailCallback(CCMFensaRiaListActivity activity, Class modelClazz) {
        super(modelClazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse resp) {
        activity.dismissProgerssDialog();
        if (resp.getResult() == 1) {
            // The cast relies on this handler having been built with FensaRiaDetailResponse as its
            // model class.
            FensaRiaDetailResponse detailResp = (FensaRiaDetailResponse) resp;
            if (detailResp.getData() != null) {
                FensaRiaDynamic dynamic = detailResp.getData();
                activity.dataList.add(dynamic);
                activity.wrapAdapter.notifyDataSetChanged();
                return;
            }
        }
        ToastUtil.showToast(resp.getMsg());
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dismissProgerssDialog();
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
