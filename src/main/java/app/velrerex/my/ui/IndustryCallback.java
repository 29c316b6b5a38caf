/*
 * Handles the reply that lists topics for the add-topic screen by writing into the activity's
 * fields: industries holds the list, adapter wraps it and answerList shows it. A success with data
 * replaces all three and installs a new item listener. Other results toast the server message, and
 * network failures toast a fixed string.
 */
package app.velrerex.my.ui;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.misc.IndustryAdapter;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.my.IndustryResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMAddProblemAcitivty;

/**
 * Fills the topic list of the add-topic screen (/account/get_all_answer); a tap on a topic opens
 * its answer editor. T is the reply's type.
 */
public class IndustryCallback<T extends HttpBaseResponse> extends LegacyJsonResponseHandler {
    public final CCMAddProblemAcitivty activity;

    public IndustryCallback(CCMAddProblemAcitivty activity, Class<T> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            IndustryResponse industryResponse = (IndustryResponse) httpBaseResponse;
            // A success that carries no data leaves the previous list, adapter and listener in
            // place.
            if (industryResponse.getData() != null) {
                activity.industries = industryResponse.getData();
                activity.adapter = new IndustryAdapter(activity, activity.industries);
                activity.answerList.setAdapter(activity.adapter);
                // The listener gets the same list object as the adapter, so a tapped position maps
                // to the row that is shown.
                activity.answerList.setOnItemClickListener(new IndustryItemClickListener(activity, activity.industries));
            }
        } else {
            ToastUtil.showToast(httpBaseResponse.getMsg());
        }
    }
}
