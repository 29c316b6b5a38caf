/*
 * Handles the server reply to deleting one answer from the album screen's answer list. Only a
 * result code of 1 removes the Answer given at construction from activity.answers and refreshes
 * the adapter. Any other code leaves the list unchanged, and a network failure does not touch the
 * list either.
 */
package app.velrerex.my.ui;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;

public class DeleteAnswerCallback extends LegacyJsonResponseHandler {

    public final CCMEditUserAlbumActivity activity;
    public final UserInfoResponse.Answer answer;

    public DeleteAnswerCallback(CCMEditUserAlbumActivity activity, Class responseType, UserInfoResponse.Answer answer) {
        super(responseType);
        this.activity = activity;
        this.answer = answer;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The loading dialog is dismissed and the server message shown for every result.
        ToastUtil.showToast(response.getMsg());
        activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            // remove(Object) drops the first element equal to this answer. Without
            // notifyDataSetChanged the list would keep showing the deleted row.
            activity.answers.remove(answer);
            activity.answerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure shows a toast and closes the loading dialog.
        activity.dismissProgerssDialog();
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }
}
