/*
 * Opens the saved invite page from the share popup. The click reads invite_url from the
 * file_settings preferences, then starts CCMBannerWebViewActivity with a title extra and the URL
 * in the hall_master_data extra.
 */
package app.live.roomdialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

/**
 * 邀请入口点击监听：读取已保存的邀请地址并用网页页面打开
 */
public class InviteClickListener implements View.OnClickListener {

    public final RoomSharePopup panel;

    public InviteClickListener(RoomSharePopup panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        Context ctx = panel.context;
        // The application instance is only a fallback for reading preferences; no activity starts
        // unless panel.context itself is non-null.
        if (ctx == null) {
            ctx = MainApplication.instance;
        }
        SharedPreferences prefs = ctx.getSharedPreferences("file_settings", Context.MODE_PRIVATE);
        String url = prefs.getString("invite_url", "");
        // A missing key or an empty URL means no page is opened and nothing is shown.
        if (!TextUtils.isEmpty(url) && panel.context != null) {
            // Start CCMBannerWebViewActivity
            Intent intent = new Intent(panel.context, CCMBannerWebViewActivity.class);
            intent.putExtra("title", "\u9080\u8bf7\u6709\u793c");
            intent.putExtra("hall_master_data", url);
            panel.context.startActivity(intent);
        }
    }
}
