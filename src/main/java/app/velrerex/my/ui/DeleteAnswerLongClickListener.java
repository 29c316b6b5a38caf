/*
 * Long-pressing an answer in the album editor asks for confirmation in a MessageDialog, then posts
 * a delete request for that answer to /account/delete_answer. The dialog is stored in the
 * activity's messageDialog field, so each long press replaces the previous one and both buttons
 * dismiss whatever that field holds. The server reply goes to DeleteAnswerCallback together with
 * the chosen answer.
 */
package app.velrerex.my.ui;

import android.view.View;
import android.widget.AdapterView;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.ui.dialog.MessageDialog;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.bean.http.my.UserPhotoResponse;
import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;

import java.util.HashMap;

public class DeleteAnswerLongClickListener implements AdapterView.OnItemLongClickListener {
    public final CCMEditUserAlbumActivity albumActivity;

    public DeleteAnswerLongClickListener(CCMEditUserAlbumActivity activity) {
        this.albumActivity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        CCMEditUserAlbumActivity activity = this.albumActivity;
        activity.messageDialog = new MessageDialog(this.albumActivity);
        // Outside touches do not close the dialog, so it ends only through one of its two buttons.
        activity.messageDialog.setCanceledOnTouchOutside(false);
        this.albumActivity.messageDialog.setContentText("是否删除当前问题");
        CCMEditUserAlbumActivity okActivity = this.albumActivity;
        okActivity.messageDialog.setPositiveButton(okActivity.getResources().getString(R.string.btn_ok), new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                DeleteAnswerLongClickListener.this.albumActivity.messageDialog.dismiss();
                // The answer is read from the activity's answers list when OK is tapped, using the
                // position captured at long-press time.
                final UserInfoResponse.Answer answer = DeleteAnswerLongClickListener.this.albumActivity.answers.get(position);
                CCMEditUserAlbumActivity ownerActivity = DeleteAnswerLongClickListener.this.albumActivity;
                HashMap<String, String> params = CommonParams.getCommonParams();
                // The answer's query_id, converted to text, is the only field sent besides the
                // common parameters.
                params.put("id", "" + answer.getQuery_id());
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/account/delete_answer"), new RequestParams(params), new DeleteAnswerCallback(ownerActivity, UserPhotoResponse.class, answer));
            }
        });
        CCMEditUserAlbumActivity cancelActivity = this.albumActivity;
        cancelActivity.messageDialog.setNegativeButton(cancelActivity.getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                DeleteAnswerLongClickListener.this.albumActivity.messageDialog.dismiss();
            }
        });
        this.albumActivity.messageDialog.show();
        // Returning true consumes the long press, so the list does not also treat it as an
        // ordinary click.
        return true;
    }
}
