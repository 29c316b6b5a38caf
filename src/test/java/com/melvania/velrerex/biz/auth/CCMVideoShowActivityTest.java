package com.melvania.velrerex.biz.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;
import app.call.invite.HttpRecorder;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.UpdateConfirmResponse;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The video show (video verification): a trimmed video is asked to be confirmed, then uploaded. */
@RunWith(RobolectricTestRunner.class)
public class CCMVideoShowActivityTest {

    @Rule
    public final HttpRecorder http = new HttpRecorder();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first frame the device finds in the video at path. */
    private static void hasFrame(String path) {
        ShadowMediaMetadataRetriever.addFrame(path, 1L, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void aTrimmedVideoIsConfirmedAndThenAnUploadTokenIsAsked() {
        CCMVideoShowActivity show = Robolectric.buildActivity(CCMVideoShowActivity.class).setup().get();

        show.findViewById(R.id.video_auth_btn).performClick();
        idle();
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        assertEquals(0, http.count("/account/update_confirm"));

        hasFrame("/sdcard/DCIM/a/b.mp4");
        Intent trimmed = new Intent().putExtra("path", "/sdcard/DCIM/a/b.mp4").putExtra("duration", 9000L);
        show.onActivityResult(189, Activity.RESULT_OK, trimmed);
        assertEquals("b.mp4", show.localVideoName);

        show.findViewById(R.id.video_auth_btn).performClick();
        HttpRecorder.Request confirm = http.last("/account/update_confirm");
        assertTrue(confirm.has("action", "change_videoshow"));
        confirm.reply("{\"result\":1,\"msg\":\"\",\"data\":{\"confirm\":false,\"msg\":\"\"}}", UpdateConfirmResponse.class);
        idle();
        assertEquals(1, http.count("/live/Shortvideo/uptoken"));
    }

    @Test
    public void underReviewTheButtonClosesTheScreenAndARefusedConfirmClosesItToo() {
        Intent reviewing = new Intent().putExtra("tips", "正在审核");
        CCMVideoShowActivity show = Robolectric.buildActivity(CCMVideoShowActivity.class, reviewing).setup().get();
        assertEquals("审核中...", ((TextView) show.findViewById(R.id.video_auth_upload_text)).getText().toString());
        assertEquals("正在审核", show.tipsText.getText().toString());
        show.findViewById(R.id.video_auth_btn).performClick();
        assertTrue(show.isFinishing());

        CCMVideoShowActivity other = Robolectric.buildActivity(CCMVideoShowActivity.class).setup().get();
        hasFrame("c.mp4");
        other.onActivityResult(189, Activity.RESULT_OK, new Intent().putExtra("path", "c.mp4"));
        other.findViewById(R.id.video_auth_btn).performClick();
        http.last("/account/update_confirm").reply("{\"result\":0,\"msg\":\"今日已修改\"}", UpdateConfirmResponse.class);
        idle();
        assertEquals("今日已修改", ShadowToast.getTextOfLatestToast());
        assertTrue(other.isFinishing());
        assertEquals(0, http.count("/live/Shortvideo/uptoken"));
    }
}
