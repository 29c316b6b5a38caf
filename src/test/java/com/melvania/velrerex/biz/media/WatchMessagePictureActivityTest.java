/*
 * Checks that the picture viewer, opened on one image message, pages through every image of that
 * conversation. The test logs in and sends images through the IM SDK's message service. It then
 * opens WatchMessagePictureActivity with one of those messages as the intent extra and inspects
 * the activity's list, current index, pager and image view.
 */
package com.melvania.velrerex.biz.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WatchMessagePictureActivityTest {

    /**
     * Writes a 40 x 30 black PNG into the app's cache with desktop ImageIO, wraps it as a
     * one-to-one image message and sends it. The message is returned so its uuid can be compared
     * later.
     */
    private static IMMessage sendPicture(String to, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        IMMessage message = MessageBuilder.createImageMessage(to, SessionTypeEnum.P2P, file, name);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        return message;
    }

    /** Open a picture of a chat: every picture of the conversation is paged, the opened one is shown. */
    @Test
    public void openingAPictureShowsItAmongTheConversationsPictures() throws Exception {
        NIMClient.getService(AuthService.class).login(new LoginInfo("pic-viewer", "token"));
        // Lets the login's main-thread callbacks finish before any message is sent.
        shadowOf(Looper.getMainLooper()).idle();
        IMMessage first = sendPicture("pic-friend", "first.png");
        IMMessage second = sendPicture("pic-friend", "second.png");
        // A picture to another account, which must not appear among pic-friend's pictures.
        sendPicture("someone-else", "other.png");
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchMessagePictureActivity.class);
        intent.putExtra("INTENT_EXTRA_IMAGE", second);
        WatchMessagePictureActivity activity =
                Robolectric.buildActivity(WatchMessagePictureActivity.class, intent).setup().get();
        // Runs the work the activity posted while loading the messages and the image.
        shadowOf(Looper.getMainLooper()).idle();

        // Two pictures, not three: only pic-friend's, oldest first, so the opened second picture
        // sits at index 1 in both the list and the pager.
        assertEquals(2, activity.messages.size());
        assertEquals(first.getUuid(), activity.messages.get(0).getUuid());
        assertEquals(1, activity.currentIndex);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertNotNull(activity.imageView);
        // A drawable, together with the hidden loading layout, shows the opened picture finished
        // loading.
        assertNotNull(activity.imageView.getDrawable());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
    }
}
