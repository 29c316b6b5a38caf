// Stand-in for the NIM UI kit (com.netease.nim.uikit): round avatar view that loads an account's avatar with Glide.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class HeadImageView extends ImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the account's avatar cropped to a circle; clears the view when the account has none. */
    public void loadBuddyAvatar(String account) {
        UserInfo info = DataCacheManager.getUserInfo(account);
        String url = info == null ? null : info.getAvatar();
        Glide.with(getContext()).load(url).circleCrop().into(this);
    }

    /** The same for a chat row; side is the row's side (0 left / incoming, 1 right / outgoing), drawn alike. */
    public void loadBuddyAvatar(String account, int side) {
        loadBuddyAvatar(account);
    }

    /** Cancels a pending avatar load and clears the image. */
    public void resetImageView() {
        Glide.with(getContext()).clear(this);
        setImageDrawable(null);
    }
}
