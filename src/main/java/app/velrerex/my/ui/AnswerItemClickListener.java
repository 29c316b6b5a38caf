/*
 * Opens the answer editor for a tapped row of the album screen's answer list and waits for its
 * result. The row position indexes activity.answers directly, so the adapter must show answers in
 * the same order with no extra rows. The question id, question text and current answer travel as
 * extras, and request code 9462 routes the reply back to the album screen's onActivityResult.
 */
package app.velrerex.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;
import com.melvania.velrerex.my.activity.CCMMyAnswerActivity;

public class AnswerItemClickListener implements AdapterView.OnItemClickListener {
    public final CCMEditUserAlbumActivity activity;

    public AnswerItemClickListener(CCMEditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        UserInfoResponse.Answer answer = activity.answers.get(position);
        Intent intent = new Intent(activity, CCMMyAnswerActivity.class);
        intent.putExtra("id", answer.getQuery_id());
        intent.putExtra("answertitle", answer.getQuery());
        intent.putExtra("answer", answer.getAnswer());
        activity.startActivityForResult(intent, 9462);
    }
}
