/*
 * Click handler for one user. For a mystery user it shows a MysteryDialog instead of the profile.
 * Otherwise it opens CCMUserInfoActivity with the user's uid and face URL as extras.
 */
package app.live.lianmai.manager;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import ui.mystery.MysteryDialog;

public final class LianMaiUserClickListener implements View.OnClickListener {
    public final LianmaiListAdapter owner;
    public final LiveManageBean user;

    @Override
    public final void onClick(View v) {
        LianmaiListAdapter owner = this.owner;
        LiveManageBean user = this.user;
        //是否神秘人，1=是神秘人
        if (user.getMystery() == 1) {
            MysteryDialog mysteryDialog = new MysteryDialog(owner.context);
            mysteryDialog.show();
            return;
        }
        // The extras are keyed "touid" and "appface". The activity is started from the owner's
        // context, which therefore has to be able to start activities.
        Intent intent = new Intent(owner.context, CCMUserInfoActivity.class);
        intent.putExtra("touid", user.getUid());
        intent.putExtra("appface", user.getAppface());

        owner.context.startActivity(intent);
    }

    public LianMaiUserClickListener(LianmaiListAdapter owner, LiveManageBean user) {
        this.owner = owner;
        this.user = user;
    }
}
