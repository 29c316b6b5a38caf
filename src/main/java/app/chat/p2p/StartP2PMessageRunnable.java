/*
 * When run, opens P2PMessageActivity for one peer. Account, customization and nickName go in as
 * extras, and the anchor only when one is given. FLAG_ACTIVITY_SINGLE_TOP means an instance
 * already on top receives the intent through onNewIntent instead of a new one being stacked.
 */
package app.chat.p2p;

import android.content.Context;
import android.content.Intent;

import com.melvania.velrerex.biz.p2p.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class StartP2PMessageRunnable implements Runnable {
    @Override
    public final void run(){
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", customization);
        intent.putExtra("nickName", nickName);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The user id and title are stored as account and nickName, which match the extra keys used in
     * run.
     */
    public StartP2PMessageRunnable(String userId, CustomizationInfo customization, String title, IMMessage anchor, Context context) {
        this.account = userId;
        this.customization = customization;
        this.nickName = title;
        this.anchor = anchor;
        this.context = context;
    }

    public final String account;
    public final CustomizationInfo customization;
    public final String nickName;
    public final IMMessage anchor;
    public final Context context;
}
