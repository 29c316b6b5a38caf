/*
 * Handles the reply to a user search. It hides the keyboard, then shows either the result list
 * with a fresh SearchAdapter or the empty view, depending on the result code and whether data came
 * back.
 */
package app.recommend.skill;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.SearchResultResponse;
import com.melvania.velrerex.biz.search.CCMSearchUserActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

public class SearchUserCallback extends LegacyJsonResponseHandler {

    public final CCMSearchUserActivity activity;

    public SearchUserCallback(CCMSearchUserActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The keyboard is hidden on every success path, before the result is checked.
        activity.hideKeyboard();
        if (response.getResult() == 1) {
            final SearchResultResponse result = (SearchResultResponse) response;

            // Null data on a successful reply is shown the same way as an empty result.
            if (result.getData() != null) {
                // show result.
                activity.emptyView.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.VISIBLE);
                activity.resultView.setVisibility(View.VISIBLE);

                // A new adapter replaces the old one, so each reply replaces earlier results
                // instead of appending to them.
                activity.searchAdapter = new SearchAdapter(activity, result.getData());
                activity.resultList.setAdapter(activity.searchAdapter);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.resultList.setVisibility(View.GONE);
                activity.resultView.setVisibility(View.GONE);
            }
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.resultList.setVisibility(View.GONE);
            activity.resultView.setVisibility(View.GONE);

            // The server's message explains why the search did not succeed.
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure only shows a toast; the list and empty views keep their previous
        // visibility.
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
