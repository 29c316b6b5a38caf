/*
 * Handles responses to skill searches from CCMSearchUserBySkillActivity and writes into that
 * activity's shared state. When the result is 1 and data is present, it clears resultItems on page
 * 1 and appends the returned list. An empty first page shows the empty panel, and an empty later
 * page marks the list as having no more. Every other outcome only ends the list's refresh, and
 * failures also show a network-error toast.
 */
package com.melvania.velrerex.biz.search;

import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.NewLikeResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

public class SkillSearchHandler extends LegacyJsonResponseHandler {

    public final CCMSearchUserBySkillActivity activity;

    public SkillSearchHandler(CCMSearchUserBySkillActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only a result code of 1 is treated as success.
        if (response.getResult() == 1) {
            NewLikeResponse skillSearchResponse = (NewLikeResponse) response;
            NewLikeResponse.NewLikeData userDetailDatas = skillSearchResponse.getData();
            if (userDetailDatas != null) {
                // 第一页时先清空旧结果
                if (activity.page == 1) {
                    activity.resultItems.clear();
                }
                if (userDetailDatas != null && userDetailDatas.getList() != null && userDetailDatas.getList().size() > 0) {
                    activity.showState(1);
                    activity.resultItems.addAll(userDetailDatas.getList());
                    // refreshComplete(0) ends the list's loading state after the new items have
                    // been added.
                    activity.resultList.refreshComplete(0);
                } else if (activity.page == 1) {
                    activity.showState(2);
                    activity.resultList.refreshComplete(0);
                } else {
                    // On an empty later page the existing items stay and the list stops offering
                    // load-more.
                    activity.resultList.setNoMore(true);
                }
                // The adapter is notified on every data path, including a cleared first page that
                // now shows the empty panel.
                activity.resultAdapter.notifyDataSetChanged();
                return;
            }
        }
        // A result other than 1 or missing data completes the refresh, changes no results and sets
        // a retry listener.
        activity.resultList.refreshComplete(0);
        activity.resultList.setOnNetWorkErrorListener(new RetryListener(this));
    }

    @Override
    public void onFailure(Throwable error) {
        // The results are left untouched; only the loading state ends and a network-failure
        // message is shown.
        activity.resultList.refreshComplete(0);
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
