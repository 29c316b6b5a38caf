/*
 * Opens a one-to-one message with the card's user. The uid is turned into a string by appending it
 * to a StringBuilder. It is then passed with the nickname to AVChatHelper.postP2PMessage, using
 * the adapter's activity as the context.
 */
package app.welraria.ui;

import android.content.Context;
import android.view.View;

import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;
import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

import app.avchat.AVChatHelper;

public class PrivateChatClickListener implements View.OnClickListener {
    public final CCMNewWelraRiaActivity.SpeedPagerAdapter adapter;
    public final RecommendItem item;

    public PrivateChatClickListener(CCMNewWelraRiaActivity.SpeedPagerAdapter speedPagerAdapter, RecommendItem recommendItem) {
        adapter = speedPagerAdapter;
        item = recommendItem;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.activity;
        StringBuilder sb = new StringBuilder();
        sb.append(item.getUid());
        String uid = sb.toString();
        AVChatHelper.postP2PMessage(context, uid, null, item.getNickname());
    }
}
