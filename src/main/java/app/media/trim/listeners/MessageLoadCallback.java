/*
 * Receives the loaded image messages for WatchMessagePictureActivity and appends them to the
 * activity's list. It finds where the message being viewed sits in that list, and only then builds
 * the pager so that it opens on that page. Failures and exceptions are ignored, which leaves the
 * pager without an adapter.
 */
package app.media.trim.listeners;

import com.melvania.velrerex.biz.media.WatchMessagePictureActivity;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;

public class MessageLoadCallback implements RequestCallback<List<IMMessage>> {
    public final WatchMessagePictureActivity activity;

    public MessageLoadCallback(WatchMessagePictureActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onSuccess(List<IMMessage> result) {
        activity.messages.addAll(result);
        // The reversal runs after appending, so the whole list flips order, including any entries
        // that were already present.
        Collections.reverse(activity.messages);

        // Messages are matched by UUID; if none matches, currentIndex keeps its prior value.
        for (int i = 0; i < activity.messages.size(); ++i) {
            IMMessage message = activity.messages.get(i);
            if (activity.currentMessage.getUuid().equals(message.getUuid())) {
                activity.currentIndex = i;
                break;
            }
        }

        // The adapter must be set after currentIndex is known, because instantiateItem shows an
        // image only for the page equal to currentIndex.
        activity.pagerAdapter = new PicturePagerAdapter(activity);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.viewPager.setOffscreenPageLimit(2);
        activity.viewPager.setCurrentItem(activity.currentIndex);
        activity.viewPager.setOnPageChangeListener(new PicturePageChangeListener(activity));
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
