package app.welraria.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;
import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

import app.live.roomdialog.RoomSharePopup;
import app.support.PrefsStore;

import java.util.Date;
import java.util.Map;

/**
 * Opens the share popup for the card's host. The first time, it also hides the share hint dot.
 */
public class StartChatClickListener implements View.OnClickListener {
    public final CCMNewWelraRiaActivity.SpeedPagerAdapter adapter;
    public final RecommendItem item;

    public StartChatClickListener(CCMNewWelraRiaActivity.SpeedPagerAdapter speedPagerAdapter, RecommendItem recommendItem) {
        adapter = speedPagerAdapter;
        item = recommendItem;
    }

    @Override
    public void onClick(View view) {
        CCMNewWelraRiaActivity ccmNewWelraRiaActivity = adapter.activity;
        // Hide the share hint on all cached pages the first time sharing is opened
        if (ccmNewWelraRiaActivity.needSharePoint) {
            ccmNewWelraRiaActivity.needSharePoint = false;
            for (Map.Entry<Integer, CCMNewWelraRiaActivity.SpeedItemHolder> value : ccmNewWelraRiaActivity.holderCache.entrySet()) {
                CCMNewWelraRiaActivity.SpeedItemHolder speedItemHolder = (CCMNewWelraRiaActivity.SpeedItemHolder) value.getValue();
                if (speedItemHolder != null) {
                    View view2 = speedItemHolder.sharePointView;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                }
            }
            // After the hint views are hidden, the cache is emptied. Any later page stays visible
            // unless needSharePoint stops it from drawing.
            adapter.activity.holderCache.clear();
        }
        Context context = adapter.activity;
        if (context == null) {
            context = MainApplication.appContext;
        }
        // Remember when the share point was last shown
        Long valueOf = Long.valueOf(new Date().getTime());
        String str = "new_speed_chat_share_point";
        if (valueOf != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences.Editor edit = context.getSharedPreferences("file_settings", 0).edit();
            if ((Object) valueOf instanceof String) {
                edit.putString(str, (String) (Object) valueOf);
            } else if ((Object) valueOf instanceof Integer) {
                edit.putInt(str, ((Integer) (Object) valueOf).intValue());
            } else if ((Object) valueOf instanceof Boolean) {
                edit.putBoolean(str, ((Boolean) (Object) valueOf).booleanValue());
            } else if ((Object) valueOf instanceof Float) {
                edit.putFloat(str, ((Float) (Object) valueOf).floatValue());
            } else {
                edit.putLong(str, valueOf.longValue());
            }
            PrefsStore.EditorCompat.apply(edit);
        }
        CCMNewWelraRiaActivity ccmNewWelraRiaActivity2 = adapter.activity;
        StringBuilder sb = new StringBuilder();
        sb.append(item.getUid());
        String sb2 = sb.toString();
        // The popup is created once with the first host's uid. Later taps reuse it, so the share
        // target does not change to a new host.
        if (ccmNewWelraRiaActivity2.sharePopup == null) {
            ccmNewWelraRiaActivity2.sharePopup = new RoomSharePopup(ccmNewWelraRiaActivity2, null, new WelraRiaShareCallback(ccmNewWelraRiaActivity2, sb2));
        }
        ccmNewWelraRiaActivity2.sharePopup.showAtBottom(ccmNewWelraRiaActivity2.viewPager);
    }
}
