/*
 * On click, collects the friends selected in the CloseFriendsFragment and opens the send-many
 * screen with them, expecting a result under request code 100. With no selection it shows a toast
 * asking for at least one friend.
 */
package app.follow.fragment;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.melvania.velrerex.bean.Friends;
import com.melvania.velrerex.msg.activity.CCMSendManyActivity;

import app.avchat.AVChatHelper;
import app.chat.p2p.CustomizationInfo;
import app.util.ToastUtil;

import java.util.ArrayList;

public class SendManyClickListener implements View.OnClickListener {
    public final CloseFriendsFragment fragment;

    public SendManyClickListener(CloseFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty selection map falls through to the toast.
        if (fragment.selectedFriends != null && fragment.selectedFriends.size() != 0) {
            ArrayList<Friends> friends = new ArrayList<>();
            // The list follows the map's key iteration order, so send order depends on the map
            // type.
            for (String account : fragment.selectedFriends.keySet()) {
                friends.add(fragment.selectedFriends.get(account));
            }
            ComponentActivity activity = fragment.getActivity();
            // Passes the customization returned by AVChatHelper.getActions(false) along as an
            // extra.
            CustomizationInfo customization = AVChatHelper.getActions(false);
            Intent intent = new Intent();
            intent.putExtra("customization", customization);
            intent.putExtra("list", friends);
            intent.setClass(activity, CCMSendManyActivity.class);
            // SINGLE_TOP reuses the send-many screen if it is already on top instead of stacking
            // another.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Started from the activity, not the fragment, so result code 100 is delivered to the
            // activity's onActivityResult.
            activity.startActivityForResult(intent, 100);
        } else {
            ToastUtil.showToast("请至少选择1位密友");
        }
    }
}
