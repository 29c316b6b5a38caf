/*
 * Reacts to a click event by opening the in-app web view on the anchor service agreement page. The
 * intent carries the page address under "hall_master_data" and the page title under "title".
 */
package app.live.room;

import android.content.Intent;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.biz.live.CCMLiveApplyActivity;

import java.util.Objects;

public final class AgreementOpener implements io.reactivex.functions.Consumer {
    public final CCMLiveApplyActivity activity;

    @Override
    public final void accept(Object click) {
        BaseActivity baseActivity = this.activity;
        Objects.requireNonNull(baseActivity);
        // No intent flags are set, so the web page opens on top of the apply activity in the same
        // task.
        Intent intent = new Intent(baseActivity, CCMBannerWebViewActivity.class);
        intent.putExtra("hall_master_data", "http://portal.example/?p=4146");
        intent.putExtra("title", "主播服务协议");
        baseActivity.startActivity(intent);
    }

    public AgreementOpener(CCMLiveApplyActivity activity) {
        this.activity = activity;
    }
}
