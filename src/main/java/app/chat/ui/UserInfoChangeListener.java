/*
 * Re-sorts and redraws a chat activity's recent-contact list whenever user info changes. The list
 * of changed users is ignored, so any change triggers a full refresh.
 */
package app.chat.ui;

import com.melvania.velrerex.biz.easy.CCMEasyChatActivity;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;

import java.util.List;

public final class UserInfoChangeListener implements UserInfoObserver {
    public final CCMEasyChatActivity activity;

    public UserInfoChangeListener(CCMEasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserInfoChanged(List list) {
        this.activity.sortAndRefresh();
    }
}
