/*
 * Opens the user info screen for a tapped fan, after logging a "contact_fans" analytics event with
 * that fan's uid.
 */
package app.follow.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.bean.FansFriends;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import app.core.async.Analytics;

public class FansItemClickListener implements AdapterView.OnItemClickListener{
    public final FansFragment fragment;

    public FansItemClickListener(FansFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent gotoOther = new Intent(fragment.getActivity(), CCMUserInfoActivity.class);
        // The item comes from the parent's adapter rather than the fragment's list, so a position
        // that counts ListView header rows still maps to the right item.
        Analytics.getInstance().logEvent("msg", "contact_fans", ((FansFriends)parent.getAdapter().getItem(position)).getUid());
        // touid and appface are the extras the user info screen receives for the tapped fan.
        gotoOther.putExtra("touid", Integer.valueOf(((FansFriends)parent.getAdapter().getItem(position)).getUid()));
        gotoOther.putExtra("appface", ((FansFriends)parent.getAdapter().getItem(position)).getAppface());
        fragment.startActivity(gotoOther);

    }
}
