/*
 * Robolectric tests of the video crop that scripts start through `ApiModule.startVideoCrop`. A
 * clip file made by `TestClip`, with the extractor shadowed, is passed as a `uri` option. The main
 * looper is idled so that `RNActivity`'s request for the crop screen is recorded. The crop screen
 * is built from that exact intent, and the screen is then either confirmed or given up. Its result
 * is handed back to the page under the same intent, which settles the `PromiseImpl`.
 */
package com.melvania.velrerex.biz.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.melvania.velrerex.R;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.RNActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The script's video crop: a clip picked on the device is cut to its first 15 s on the crop screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestClip.Extractor.class)
public class CCMVideoCropTrimActivityTest {

    @Test
    public void aThirtySecondClipCroppedToFifteenSecondsGivesAFileOfTheCroppedClip() throws Exception {
        TestClip.grantStorage();
        // The clip is 30,000 ms long and 720 by 1280 pixels, twice the 15 s the crop keeps.
        File clip = TestClip.make("clip30.mp4", 30_000, 720, 1280);
        RNActivity page = Robolectric.buildActivity(RNActivity.class).setup().get();
        PromiseImpl cropped = new PromiseImpl();
        WritableMap options = Arguments.createMap();
        options.putString("uri", Uri.fromFile(clip).toString());

        new ApiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication())).startVideoCrop(options, cropped);
        // The crop request is posted to the main looper; without idling it, no started activity
        // would be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CCMVideoCropTrimActivity.class.getName(), asked.intent.getComponent().getClassName());

        CCMVideoCropTrimActivity crop = Robolectric.buildActivity(CCMVideoCropTrimActivity.class, asked.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On a 30 s clip the selection opens at 15 s.
        assertEquals("已选取：15秒", crop.lengthText.getText().toString());
        assertEquals(View.VISIBLE, crop.findViewById(R.id.activity_video_length_tips).getVisibility());
        assertEquals("完成", ((TextView) crop.findViewById(R.id.activity_video_trim_ok)).getText().toString());
        // A positive source-rectangle width means the crop view has been laid out over the clip's
        // frame.
        assertTrue(crop.cropView.getSrcRect().width() > 0);
        Intent result = TestClip.cropOk(crop);

        assertEquals(15_000L, result.getLongExtra("duration", 0));
        File out = new File(result.getStringExtra("path"));
        long[] times = TestClip.frameTimesMs(out);
        // The output has 151 frame times, starting at 0 and ending at 15,000 ms, so both ends of
        // the cut are kept; evenly spaced, that is 150 gaps of 100 ms.
        assertEquals(151, times.length);
        assertEquals(0L, times[0]);
        assertEquals(15_000L, times[times.length - 1]);
        assertTrue(result.getIntExtra("width", 0) > 0);

        // The result goes back under the intent the page started with, which is how the page ties
        // it to the pending promise.
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, result);
        assertTrue(cropped.isResolved());
        assertEquals("file://" + out.getPath(), cropped.getValue());
    }

    @Test
    public void aCropTheUserGivesUpRejectsTheScriptsPromise() throws Exception {
        TestClip.grantStorage();
        File clip = TestClip.make("clip30b.mp4", 30_000, 720, 1280);
        RNActivity page = Robolectric.buildActivity(RNActivity.class).setup().get();
        PromiseImpl cropped = new PromiseImpl();
        WritableMap options = Arguments.createMap();
        options.putString("uri", Uri.fromFile(clip).toString());
        new ApiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication())).startVideoCrop(options, cropped);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        CCMVideoCropTrimActivity crop = Robolectric.buildActivity(CCMVideoCropTrimActivity.class, asked.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Back, then 确认 on 是否放弃编辑？
        crop.findViewById(R.id.activity_video_trim_back).performClick();
        // The negative button of the give-up dialog is the one that confirms leaving and finishes
        // the crop screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button).performClick();
        assertTrue(crop.isFinishing());
        // Passes on whatever result code and intent the finished crop screen set; with these the
        // promise must be rejected, not resolved.
        shadowOf(page).receiveResult(asked.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(cropped.isRejected());
    }
}
