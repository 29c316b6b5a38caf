/*
 * Shows the coins and points earned from an invitation, with two actions. The confirm button posts
 * an "invite" request, and InviteShareCallback turns its reply into a share. The share text opens
 * the invite page in CCMBannerWebViewActivity when an invite URL is stored. Both the tip text and
 * that URL are read from the "file_settings" preferences. The close button dismisses the dialog,
 * and back and outside touches are disabled each time show() runs.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.InvitationShareResponse;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import java.util.HashMap;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.util.text.StringBuildHelper;

public class InviteRewardDialog extends BaseDialog implements View.OnClickListener {

    public View closeView;
    public View confirmView;
    public TextView contentView;
    public Context mContext;
    public TextView shareView;

    public InviteRewardDialog(Context context, int point, int balance) {
        super(context, R.style.msDialogTheme);
        mContext = context;
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_share_reword);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            TextView titleView = findViewById(R.id.dialog_share_reword_title);
            contentView = findViewById(R.id.dialog_share_reword_content);
            confirmView = findViewById(R.id.dialog_share_reword_btn);
            closeView = findViewById(R.id.dialog_share_reword_close);
            shareView = findViewById(R.id.dialog_share_reword_to_share);
            // Read once at construction, so a tip stored later appears only in a newly built
            // dialog.
            SharedPreferences inviteSP = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE);
            String inviteTips = inviteSP.getString("invite_tips", "");
            if (inviteTips == null) {
                shareView.setText("");
            } else {
                shareView.setText(inviteTips);
            }
            confirmView.setOnClickListener(this);
            closeView.setOnClickListener(this);
            shareView.setOnClickListener(this);
            // The label depends on which amounts are positive. Balance 10 with point 5 gives
            // "10金币+5积分", and balance 10 with point 0 shows only the coins. Balance 0 or less
            // shows the points, even when those are 0 too.
            if (balance > 0 && point > 0) {
                String content = balance + "金币+" + point + "积分";
                contentView.setText(content);
            } else if (balance > 0) {
                StringBuildHelper.setTextIntString(balance, "金币", contentView);
            } else {
                StringBuildHelper.setTextIntString(point, "积分", contentView);
            }

        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.dialog_share_reword_btn:
                HashMap<String, String> hashMap = CommonParams.getCommonParams();
                // Adds the session uid as "roomid" to the common parameters.
                StringBuildHelper.putBuilderEntry(new StringBuilder(), SessionState.getInstance().uid, "", hashMap, "roomid");
                // The request carries type "invite". Its reply is parsed as
                // InvitationShareResponse by InviteShareCallback, which shares and dismisses this
                // dialog when the result is 1.
                hashMap.put("type", "invite");
                String inviteurl = ServerUrls.buildHttpsUrl("/invite/get");
                RequestParams requestParams = new RequestParams(hashMap);
                DeviceRestClient.postWithBuvid(inviteurl, requestParams, new InviteShareCallback(this, InvitationShareResponse.class));
                break;
            case R.id.dialog_share_reword_close:
                dismiss();
                break;
            case R.id.dialog_share_reword_to_share:
                // Uses the application context for reading preferences when mContext is null.
                Context context = mContext == null ? MainApplication.application : mContext;
                SharedPreferences inviteSP = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE);
                String inviteUrl = inviteSP.getString("invite_url", "");
                // Nothing happens when no invite URL is stored; otherwise the URL is passed under
                // "hall_master_data" with a fixed title.
                if (!TextUtils.isEmpty(inviteUrl)) {
                    intent = new Intent(mContext, CCMBannerWebViewActivity.class);
                    intent.putExtra("title", "邀请有礼");
                    intent.putExtra("hall_master_data", inviteUrl);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void show() {
        // Set on every show(), before the base show marks the scene busy.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        super.show();
    }
}
