/*
 * Opens the user info screen for a tapped followed user, after logging a "contact_follow"
 * analytics event with that user's uid.
 */
package app.follow.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.bean.FollowFriends;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import app.core.async.Analytics;

public class FollowItemClickListener implements AdapterView.OnItemClickListener {
    public final FollowFriendsFragment fragment;

    public FollowItemClickListener(FollowFriendsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent gotoOther = new Intent(fragment.getActivity(), CCMUserInfoActivity.class);
        // The item comes from the parent's adapter, so a position that counts ListView header rows
        // still maps to the right entry.
        Analytics.getInstance().logEvent("msg", "contact_follow", ((FollowFriends)parent.getAdapter().getItem(position)).getUid());
        // touid and appface are the extras the user info screen reads for the tapped user.
        gotoOther.putExtra("touid", Integer.valueOf(((FollowFriends)parent.getAdapter().getItem(position)).getUid()));
        gotoOther.putExtra("appface", ((FollowFriends)parent.getAdapter().getItem(position)).getAppface());
        fragment.startActivity(gotoOther);

    }
}
