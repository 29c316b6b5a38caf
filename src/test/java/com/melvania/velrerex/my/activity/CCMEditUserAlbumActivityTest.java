/*
 * Exercises the profile and album editor reached through ApiModule's "useredit" link, against a
 * local ApiServer. Each test logs in an account, builds the home screen and discards what it
 * started, then opens the editor and drives the pages the editor starts. Pages are built from the
 * intent the editor started; finishInto later takes that entry, runs the page's save steps, and
 * hands the result back. Results are checked on the reopened editor, on the server's account
 * record, and for nicknames, introductions and industries, on another account's view of the
 * profile page.
 */
package com.melvania.velrerex.my.activity;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.state.SessionState;
import app.userinfo.OldThemeUserInfoFragment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.iflytek.cloud.SpeechRecognizer;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.CCMHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/** Editing my data and album, opened from the home's "useredit" link, against ApiServer. */
@RunWith(RobolectricTestRunner.class)
public class CCMEditUserAlbumActivityTest {
    private final ApiServer server = new ApiServer();
    private ApiStore.Account me;
    private ApiModule module;

    @Before
    public void setUp() throws Exception {
        server.start();
        server.pointApp();
        // These static DeviceRestClient fields outlive a test, so they are reset as a new process
        // would have them.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        me = login("13800000011");
        // sex is set on the shared SessionState before the home is built and is reset to 0 in
        // tearDown.
        SessionState.getInstance().sex = 2;
        Robolectric.buildActivity(CCMHomeActivity.class).setup();
        // Clears the activities the home started, so the editor's starts are the next ones in the
        // queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the home's own start-ups are not this test's
        }
        module = new ApiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop();
        SessionState.getInstance().signedIn = false;
        SessionState.getInstance().sex = 0;
    }

    private ApiStore.Account login(String phone) {
        ApiStore store = server.store();
        // The store issues a code for the phone and logs in with it. The account's uid and token
        // go into SessionState, so the app acts as whichever account logged in last.
        ApiStore.Account account = store.loginWithCode(phone, store.sendCode(phone)).account;
        SessionState session = SessionState.getInstance();
        session.uid = account.uid;
        session.token = account.token;
        session.signedIn = true;
        return account;
    }

    private CCMEditUserAlbumActivity openEditor() throws Exception {
        module.jumpPage("useredit", null);
        CCMEditUserAlbumActivity editor = (CCMEditUserAlbumActivity) Screens.nextActivity();
        await(() -> editor.nickname);
        return editor;
    }

    /** Runs the page that the editor started, and hands its result back to the editor. */
    private <T extends Activity> void finishInto(Activity editor, T page, Runnable save) throws Exception {
        // The caller built the page from a peeked intent, so this entry is still queued. Taking it
        // here both checks it started this page and gives receiveResult the intent to match.
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(page.getClass().getName(), started.getComponent().getClassName());
        save.run();
        // A page's result code and intent are read only once it is finishing, so the save must
        // have closed it.
        await(() -> page.isFinishing() ? true : null);
        shadowOf(editor).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void nicknameIntroductionAndIndustryAreKeptAndOthersSeeThem() throws Exception {
        CCMEditUserAlbumActivity editor = openEditor();
        // A new account's nickname is expected to read "用户" followed by its uid.
        assertEquals("用户" + me.uid, editor.nicknameText.getText().toString());

        editor.topLayout.performClick();
        CCMUserBasicDataActivity basic = Robolectric.buildActivity(CCMUserBasicDataActivity.class,
                shadowOf(editor).peekNextStartedActivity()).setup().get();
        finishInto(editor, basic, () -> {
            basic.usernameEdit.setText("小雨");
            basic.saveLayout.performClick();
        });
        await(() -> "小雨".equals(editor.nicknameText.getText().toString()) ? true : null);

        editor.infoBtn.performClick();
        CCMIntroduceOneselfActivity intro = Robolectric.buildActivity(CCMIntroduceOneselfActivity.class,
                shadowOf(editor).peekNextStartedActivity()).setup().get();
        finishInto(editor, intro, () -> {
            intro.introEditText.setText("喜欢爬山");
            intro.saveButton.performClick();
        });
        assertEquals("喜欢爬山", editor.infoContent.getText().toString());

        editor.tradeBtn.performClick();
        CCMIndustryChoiceActivity trade = Robolectric.buildActivity(CCMIndustryChoiceActivity.class,
                shadowOf(editor).peekNextStartedActivity()).setup().get();
        // The list is only usable once the page's adapter has loaded, so until then the lambda
        // yields null.
        ListView list = await(() -> trade.industryAdapter == null ? null : trade.industryList);
        finishInto(editor, trade, () -> {
            list.performItemClick(null, 1, 1);
            trade.saveLayout.performClick();
        });
        // The row at position 1 is expected to read "金融".
        assertEquals("金融", editor.tradeContent.getText().toString());

        CCMEditUserAlbumActivity reopened = openEditor();
        assertEquals("小雨", reopened.nicknameText.getText().toString());
        assertEquals("喜欢爬山", reopened.infoContent.getText().toString());
        assertEquals("金融", reopened.tradeContent.getText().toString());

        // Logging in as a second account and opening "userinfo" for the first account's uid shows
        // what others see.
        login("13800000012");
        module.jumpPage("userinfo", String.valueOf(me.uid));
        CCMUserInfoActivity page = (CCMUserInfoActivity) Screens.nextActivity();
        OldThemeUserInfoFragment space = (OldThemeUserInfoFragment) page.contentFragment;
        await(() -> space.profileFragment);
        assertEquals("小雨", space.nicknameText.getText().toString());
        assertEquals("喜欢爬山", space.profileFragment.introText.getText().toString());
        assertEquals("金融", space.profileFragment.tradeText.getText().toString());
    }

    /** With no birthday stored, a date picked and saved is sent and kept. */
    @Test
    public void aBirthdayPickedWhenNoneIsStoredIsKept() throws Exception {
        CCMEditUserAlbumActivity editor = openEditor();
        editor.topLayout.performClick();
        CCMUserBasicDataActivity basic = Robolectric.buildActivity(CCMUserBasicDataActivity.class,
                shadowOf(editor).peekNextStartedActivity()).setup().get();
        finishInto(editor, basic, () -> {
            basic.birthdayMenu.performClick();
            // picker_ok is tapped without changing the date, so whatever the picker starts at is
            // saved. The server's birthday must then equal the tag the page keeps for it.
            basic.findViewById(R.id.picker_ok).performClick();
            basic.saveLayout.performClick();
        });
        assertEquals(basic.birthdayText.getTag(), me.birthday);
    }

    /** A long press on an answer asks whether to delete it; OK closes the question and the answer goes. */
    @Test
    public void okOnTheDeleteQuestionClosesItAndTheAnswerGoes() throws Exception {
        // Two answers are stored on the server before the editor opens, so the list shows two
        // rows.
        me.answers.put(1, "去爬山");
        me.answers.put(2, "西藏");
        CCMEditUserAlbumActivity editor = openEditor();
        // Waits until both rows are laid out, since the touch point below is taken from the first
        // row's position.
        ListView list = await(() -> editor.answerList.getChildCount() == 2 ? editor.answerList : null);
        View row = list.getChildAt(0);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger stays down a full second on the main looper's clock, longer than a tap, so
        // the lifting counts as a long press on the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(editor.messageDialog.isShowing());

        editor.messageDialog.positiveButton.performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertFalse(editor.messageDialog.isShowing());
        // One of the two answers is left on both the page and the server.
        assertEquals(1, editor.answers.size());
        assertEquals(1, me.answers.size());
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        CCMEditUserAlbumActivity editor = openEditor();
        editor.topLayout.performClick();
        // The intent is taken rather than peeked, since no result is handed back to the editor
        // here.
        CCMUserBasicDataActivity basic = Robolectric.buildActivity(CCMUserBasicDataActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        basic.usernameEdit.setText("");
        basic.saveLayout.performClick();
        await(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // The page stays open and the server nickname keeps its default, so nothing was saved.
        assertFalse(basic.isFinishing());
        assertEquals("用户" + me.uid, me.nickname);
    }

    /**
     * The voice show offers recording while none is kept. Holding 语音 with nothing said puts the
     * page back at its start; holding it while speaking records, 提交审核 sends the recording, and
     * the page shows it under review on reopening.
     */
    @Test
    public void theVoiceShowRecordsAndSendsForReview() throws Exception {
        // A phone's shared storage, which the page asks for.
        ShadowEnvironment.addExternalDir("storage");
        // The permissions are granted ahead, so the page records without stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        CCMEditUserAlbumActivity editor = openEditor();
        editor.voiceShowBtn.performClick();
        CCMVoiceShowActivity show = (CCMVoiceShowActivity) Screens.nextActivity();
        await(() -> show.state == CCMVoiceShowActivity.ShowState.None ? true : null);
        assertEquals(View.VISIBLE, show.recordBtn.getVisibility());
        assertEquals(View.VISIBLE, show.recordTips.getVisibility());

        // A 3 s hold with nothing said brings the toast and leaves the state at None.
        hold(show.recordBtn, 3);
        await(() -> "您好像没有说话哦".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(CCMVoiceShowActivity.ShowState.None, show.state);
        assertEquals(View.VISIBLE, show.recordTips.getVisibility());

        // The text set here is what recognizedText is expected to hold after the next hold.
        SpeechRecognizer.speak("大家好，我是小雨");
        // A hold in the page's 10-60 s range.
        hold(show.recordBtn, 15);
        await(() -> show.state == CCMVoiceShowActivity.ShowState.RecordEnd ? true : null);
        assertEquals("大家好，我是小雨", show.recognizedText);
        // Integer division: a press of, say, 15 400 ms gives 15.
        assertEquals(15, show.pressDuration / 1000);
        // The held time's 16 kHz 16-bit sound after the WAV's 44-byte header.
        assertEquals(44 + show.pressDuration * 16000 / 1000 * 2, new File(show.getCacheDir(), show.audioFileName).length());
        byte[] recording = Files.readAllBytes(show.audioFile.toPath());

        assertEquals("提交审核", show.rightText.getText().toString());
        // The right button, labelled 提交审核, sends the recording; the page then shows ReviewIng.
        show.rightBtn.performClick();
        await(() -> show.state == CCMVoiceShowActivity.ShowState.ReviewIng ? true : null);
        editor.voiceShowBtn.performClick();
        CCMVoiceShowActivity reopened = (CCMVoiceShowActivity) Screens.nextActivity();
        await(() -> reopened.state == CCMVoiceShowActivity.ShowState.ReviewIng ? true : null);
        // The reopened page reads the stored duration and URL from the server, and the URL serves
        // back the recorded bytes unchanged.
        assertEquals(show.pressDuration, reopened.voiceShowInfo.getDuration());
        try (InputStream in = new URL(reopened.voiceShowInfo.getUrl()).openStream()) {
            assertArrayEquals(recording, in.readAllBytes());
        }
    }

    /** Play tapped again on a voice show under review while it is still loading: it plays. */
    @Test
    public void aVoiceShowTappedTwiceWhileLoadingPlays() throws Exception {
        String url = "http://127.0.0.1/voice/intro.wav";
        me.voiceUrl = url;
        me.voiceDuration = 12_000;
        // The account is given a stored voice show in a state that makes the page open at
        // ReviewIng, as awaited below.
        me.voiceState = 1;
        // The player is told this source lasts 12 000 ms and takes 500 ms to prepare, so both taps
        // land before it is prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12_000, 500));
        // As on a device: a call in the wrong state throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        CCMEditUserAlbumActivity editor = openEditor();
        editor.voiceShowBtn.performClick();
        CCMVoiceShowActivity show = (CCMVoiceShowActivity) Screens.nextActivity();
        await(() -> show.state == CCMVoiceShowActivity.ShowState.ReviewIng ? true : null);

        show.recordBtn.performClick();
        show.recordBtn.performClick();
        // 600 ms passes the 500 ms preparation, so playback can have started. A player call made
        // in a state that forbids it would have thrown under ASSERT.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(show.mediaPlayer.isPlaying());
    }

    /** A finger on the button for the given seconds, then lifted for one. */
    private static void hold(View button, int seconds) {
        // Down and up share the down time, as one gesture's events do. The extra second after
        // lifting lets the page handle the release.
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A picture back from the photo editor is uploaded into the album, served back, and listed on reopening. */
    @Test
    public void anEditedPhotoJoinsTheAlbum() throws Exception {
        CCMEditUserAlbumActivity editor = openEditor();
        File picture = File.createTempFile("photo", ".jpg");
        // These bytes are written as the picture and must come back byte for byte from the served
        // URL.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 13, 10, 45, 45, 0, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        // Slot 0 is the one the editor's result fills.
        editor.currentPosition = 0;
        // 10026 is the photo editor's request code
        editor.onActivityResult(10026, Activity.RESULT_OK, new Intent().putExtra("file_path", picture.getPath()));
        // Waits for the upload to give slot 0 a URL; the server's album then has exactly one
        // photo.
        String key = await(() -> editor.photoUrls.get(0));
        assertEquals(1, me.album.size());
        try (InputStream in = new URL(key).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        CCMEditUserAlbumActivity reopened = openEditor();
        await(() -> reopened.photos.isEmpty() ? null : true);
        assertEquals(key, reopened.photos.get(0).getKey());
        // Lets the reopened editor finish filling photoUrls from photos before they are joined.
        shadowOf(Looper.getMainLooper()).idle();
        // The joined string starts with the uploaded key, so that photo stays first.
        assertTrue(reopened.joinPhotoUrls(reopened.photoUrls).startsWith(key));
    }

    /** A photo replaced in the album, with no reordering, takes the old one's place once saved. */
    @Test
    public void aReplacedPhotoIsSavedInPlaceOfTheOldOne() throws Exception {
        CCMEditUserAlbumActivity editor = openEditor();
        editor.currentPosition = 0;
        editor.onActivityResult(10026, Activity.RESULT_OK, new Intent().putExtra("file_path", picture((byte) 1).getPath()));
        String old = await(() -> editor.photoUrls.get(0));
        // With isReplacing set, the next editor result replaces slot 0 instead of adding a photo.
        // The wait that follows returns only once slot 0 holds a URL other than the old one.
        editor.isReplacing = true;
        editor.onActivityResult(10026, Activity.RESULT_OK, new Intent().putExtra("file_path", picture((byte) 2).getPath()));
        String replaced = await(() -> old.equals(editor.photoUrls.get(0)) ? null : editor.photoUrls.get(0));

        // Saving finishes the editor, and the server's album then holds the replacement alone.
        editor.yesBtn.performClick();
        await(() -> editor.isFinishing() ? true : null);
        assertEquals(java.util.List.of(replaced), me.album);
    }

    private static File picture(byte mark) throws Exception {
        File picture = File.createTempFile("photo", ".jpg");
        // The mark byte makes the two pictures differ, so their uploads get different URLs.
        Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, mark, (byte) 0xFF, (byte) 0xD9});
        return picture;
    }
}
