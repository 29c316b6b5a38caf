/*
 * Tests the video show screen as the script's videoShow opens it, against a local ApiServer with a
 * signed-in account. The helper openFromScript calls the module from a host activity and builds
 * the screen from the exact intent that was fired. The tests then go through the picker, the crop
 * screen and the submit button to the server's stored show. The Qiniu upload cannot finish here,
 * so its completion handler is called by hand. Static client and session state are reset around
 * each test so that one test's leftovers do not leak into the next.
 */
package com.melvania.velrerex.biz.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import com.melvania.velrerex.Screens;
import app.bridge.DeviceRestClient;
import app.state.SessionState;
import app.ui.dialog.ConfirmDialog;
import app.videoshow.listeners.UploadCompletionHandler;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.media.CCMVideoCropTrimActivity;
import com.melvania.velrerex.biz.media.TestClip;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.melvania.velrerex.rn.ApiModule;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The video show, opened by the script's videoShow: a clip is picked, cropped, confirmed and submitted for review. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestClip.Extractor.class)
public class CCMVideoShowActivityTest {

    /**
     * A new server for each test instance, started in startServer and stopped in stopServer.
     */
    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // Points the app's requests at this local server.
        server.pointApp();
        // These statics outlive a test, so a buvid request left pending by an earlier test would
        // otherwise hold up this test's calls.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        TestClip.grantStorage();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the session singleton so that the next test starts signed out.
        SessionState.getInstance().uid = 0;
        SessionState.getInstance().token = null;
        SessionState.getInstance().signedIn = false;
    }

    private ApiStore.Account signIn(String phone) {
        // sendCode returns the code that loginWithCode accepts, which signs in without any SMS.
        ApiStore.Account a = server.store().loginWithCode(phone, server.store().sendCode(phone)).account;
        // The account's uid and token are copied into the session so that the app's requests are
        // sent as this account.
        SessionState session = SessionState.getInstance();
        session.uid = a.uid;
        session.token = a.token;
        session.signedIn = true;
        return a;
    }

    /** The script's videoShow over the top screen: it asks for the account's show and opens the screen. */
    private CCMVideoShowActivity openFromScript() throws Exception {
        // The module starts the screen from the current top activity, so one has to exist, and its
        // next started intent is what the test reads.
        Activity top = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        PromiseImpl promise = new PromiseImpl();
        new ApiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication())).videoShow(promise);
        Screens.await(() -> promise.isSettled() ? true : null);
        assertTrue(promise.isResolved());
        Intent opened = shadowOf(top).getNextStartedActivity();
        assertEquals(CCMVideoShowActivity.class.getName(), opened.getComponent().getClassName());
        // The screen is built from the fired intent itself, so it gets every extra the module put
        // in.
        return Robolectric.buildActivity(CCMVideoShowActivity.class, opened).setup().get();
    }

    private static String uploadText(CCMVideoShowActivity show) {
        return ((TextView) show.findViewById(R.id.video_auth_upload_text)).getText().toString();
    }

    @Test
    public void withNoClipTheSubmitIsRefusedOnTheScreen() throws Exception {
        ApiStore.Account me = signIn("13900000371");
        CCMVideoShowActivity show = openFromScript();
        // The account has no stored show yet, so the screen starts without a video url.
        assertNull(show.videoUrl);

        show.findViewById(R.id.video_auth_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        assertNull(me.videoShow);
    }

    @Test
    public void aPickedClipIsCroppedSubmittedAndThenShownInReview() throws Exception {
        ApiStore.Account me = signIn("13900000372");
        CCMVideoShowActivity show = openFromScript();
        // A real clip file is made for the picker result to point at.
        File clip = TestClip.make("show.mp4", 30_000, 720, 1280);

        show.uploadPreview.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the preview opens the system picker for a result; the test answers it with the
        // clip's file URI.
        ShadowActivity.IntentForResult gallery = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(show).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setDataAndType(Uri.fromFile(clip), "video/mp4"));
        // After the pick, the screen asks the crop screen for a result; TestClip.cropOk drives
        // that screen and returns its result intent with a "path" extra.
        ShadowActivity.IntentForResult cropAsked = shadowOf(show).getNextStartedActivityForResult();
        Intent cropped = TestClip.cropOk(Robolectric.buildActivity(CCMVideoCropTrimActivity.class, cropAsked.intent).setup().get());
        TestClip.hasFirstFrame(cropped.getStringExtra("path"));
        shadowOf(show).receiveResult(cropAsked.intent, Activity.RESULT_OK, cropped);
        // The screen keeps only the file name of the cropped output, which is written to
        // TRANSCODED_PATH.
        assertEquals(new File(CCMVideoCropTrimActivity.TRANSCODED_PATH).getName(), show.localVideoName);

        // No show kept yet, so nothing to confirm: an upload token is asked and handed to the
        // Qiniu SDK, which refuses it (the server has no Qiniu account), so the screen asks again.
        show.findViewById(R.id.video_auth_btn).performClick();
        Screens.await(() -> "提交失败，请重新提交".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // The upload url is already set even though the SDK refused the upload, which is why the
        // completion can be replayed with it below.
        assertNotNull(show.uploadedVideoUrl);
        assertNull(me.videoShow);

        // The clip's transfer to Qiniu's cloud can't be had here: its 200, as the SDK reports it.
        ResponseInfo stored = ResponseInfo.create(null, 200, "", "", "", "", "", "", 0, 0, 0, null, null, 0);
        // Completing with status 200 makes the screen submit the url to the server, which stores
        // it as the account's show.
        new UploadCompletionHandler(show).complete(show.uploadedVideoUrl, stored, null);
        Screens.await(() -> "审核中...".equals(uploadText(show)) ? true : null);
        assertEquals(show.uploadedVideoUrl, me.videoShow);
        // The server keeps the new show at state 0 while it waits for review.
        assertEquals(0, me.videoShowState);
        assertEquals("视频秀审核中，请耐心等待", show.tipsText.getText().toString());
        // While the show is in review, the button only closes the screen.
        show.findViewById(R.id.video_auth_btn).performClick();
        assertTrue(show.isFinishing());
    }

    @Test
    public void changingAKeptShowAsksFirstAndDecliningClosesTheScreen() throws Exception {
        ApiStore.Account me = signIn("13900000373");
        // The show and its state are seeded before the screen opens, so the screen loads them from
        // the server.
        me.videoShow = "kept";
        me.videoShowState = 1;
        CCMVideoShowActivity show = openFromScript();
        assertEquals("kept", show.videoUrl);
        File clip = TestClip.make("other.mp4", 10_000, 720, 1280);
        // The result is handed to the screen directly with request code 189 and a "path" extra,
        // like the crop result above, so the picker and crop steps are skipped.
        show.onActivityResult(189, Activity.RESULT_OK, new Intent().putExtra("path", clip.getPath()));

        show.findViewById(R.id.video_auth_btn).performClick();
        // Because a show is already stored, submitting first raises a ConfirmDialog instead of
        // uploading.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog ? true : null);
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("更换视频秀后需重新审核，确定更换吗？", ask.contentView.getText().toString());
        // Declining closes the screen without uploading anything, so the stored show and its state
        // stay as they were.
        ask.cancelView.performClick();
        assertTrue(show.isFinishing());
        assertEquals("kept", me.videoShow);
        assertEquals(1, me.videoShowState);
        show.destroyed = true;
    }
}
