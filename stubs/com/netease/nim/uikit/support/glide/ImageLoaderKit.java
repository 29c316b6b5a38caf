// Stand-in for the NIM UI kit (com.netease.nim.uikit): warms Glide's cache with the avatars of the user's recent contacts.
package com.netease.nim.uikit.support.glide;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public class ImageLoaderKit {
    private final Context context;

    public ImageLoaderKit(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void buildImageCache() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                if (recents == null) return;
                for (RecentContact r : recents) {
                    if (r.getSessionType() != SessionTypeEnum.P2P) continue;
                    UserInfo info = DataCacheManager.getUserInfo(r.getContactId());
                    if (info != null && !TextUtils.isEmpty(info.getAvatar())) Glide.with(context).load(info.getAvatar()).preload();
                }
            }
        });
    }
}
