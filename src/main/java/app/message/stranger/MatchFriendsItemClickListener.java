/*
 * Opens a one-to-one chat when a row of the matched-friends list is tapped. It reads the row's
 * item from the adapter as a FriendMatchResponse.myFriends and passes its uid and nickname to
 * AVChatHelper.postP2PMessage.
 */
package app.message.stranger;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.bean.http.recharge.FriendMatchResponse;
import com.melvania.velrerex.msg.activity.CCMMatchFriendsListActivity;

import app.avchat.AVChatHelper;

public class MatchFriendsItemClickListener implements AdapterView.OnItemClickListener {
    public final CCMMatchFriendsListActivity activity;

    public MatchFriendsItemClickListener(CCMMatchFriendsListActivity matchFriendsListActivity) {
        this.activity = matchFriendsListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Rows whose uid is null or empty are ignored, since TextUtils.isEmpty covers both cases.
        if (!TextUtils.isEmpty(((FriendMatchResponse.myFriends) adapterView.getAdapter().getItem(i)).getUid())) {
            AVChatHelper.postP2PMessage(this.activity, ((FriendMatchResponse.myFriends) adapterView.getAdapter().getItem(i)).getUid(), null, ((FriendMatchResponse.myFriends) adapterView.getAdapter().getItem(i)).getNickname());
        }
    }
}
