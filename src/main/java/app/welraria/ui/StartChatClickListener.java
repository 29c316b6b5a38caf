/*
 * Opens the share popup for the card's host. On the first such click it hides the share hint on
 * every cached page and empties the holder cache. Every click stores the current time in the
 * "file_settings" preferences and shows a RoomSharePopup at the bottom of the view pager. The
 * popup is reused while it targets the same uid.
 */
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
            // Clearing the flag first means this block runs once, until other code sets
            // needSharePoint again.
            ccmNewWelraRiaActivity.needSharePoint = false;
            for (Map.Entry<Integer, CCMNewWelraRiaActivity.SpeedItemHolder> value : ccmNewWelraRiaActivity.holderCache.entrySet()) {
                CCMNewWelraRiaActivity.SpeedItemHolder speedItemHolder = (CCMNewWelraRiaActivity.SpeedItemHolder) value.getValue();
                // Entries with a null holder or no hint view are skipped instead of failing the
                // loop.
                if (speedItemHolder != null) {
                    View sharePointView = speedItemHolder.sharePointView;
                    if (sharePointView != null) {
                        sharePointView.setVisibility(View.GONE);
                    }
                }
            }
            adapter.activity.holderCache.clear();
        }
        Context context = adapter.activity;
        if (context == null) {
            // Falls back to the application context for the preferences write when the adapter
            // holds no activity.
            context = MainApplication.appContext;
        }
        // Remember when the share point was last shown
        Long now = Long.valueOf(new Date().getTime());
        String key = "new_speed_chat_share_point";
        if (now != null) {
            // The value is a Long, so among the type branches below the final putLong one stores
            // it, as epoch milliseconds.
            SharedPreferences.Editor edit = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
            if ((Object) now instanceof String) {
                edit.putString(key, (String) (Object) now);
            } else if ((Object) now instanceof Integer) {
                edit.putInt(key, ((Integer) (Object) now).intValue());
            } else if ((Object) now instanceof Boolean) {
                edit.putBoolean(key, ((Boolean) (Object) now).booleanValue());
            } else if ((Object) now instanceof Float) {
                edit.putFloat(key, ((Float) (Object) now).floatValue());
            } else {
                edit.putLong(key, now.longValue());
            }
            PrefsStore.EditorCompat.apply(edit);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(item.getUid());
        // The uid is stringified the same way as in the other card listeners, so it can be
        // compared with the userId kept in the popup's WelraRiaShareCallback target.
        String uid = sb.toString();
        // The popup is reused while it shares this card's host; another host gets a new one.
        if (ccmNewWelraRiaActivity.sharePopup == null
                || !uid.equals(((WelraRiaShareCallback) ccmNewWelraRiaActivity.sharePopup.shareTarget).userId)) {
            ccmNewWelraRiaActivity.sharePopup = new RoomSharePopup(ccmNewWelraRiaActivity, null, new WelraRiaShareCallback(ccmNewWelraRiaActivity, uid));
        }
        ccmNewWelraRiaActivity.sharePopup.showAtBottom(ccmNewWelraRiaActivity.viewPager);
    }
}
