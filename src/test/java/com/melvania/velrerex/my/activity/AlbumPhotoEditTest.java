/*
 * Runs the album's photo path end to end under Robolectric against a local ApiServer, with the
 * session signed in before each test. openEditor writes the picked PNG, feeds it to the album,
 * answers the clip screen the album starts, and builds EditImageActivity from the intent the album
 * then starts for a result. The tests work the editor's beauty tool with its back and apply
 * controls. uploaded then hands the editor's result back to the album and downloads what was
 * uploaded, so it can be compared with the file that should have been sent. openEditor sets the
 * album and edit fields that uploaded reads, so it must run first in each test.
 */
package com.melvania.velrerex.my.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.state.SessionState;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A photo picked for the album is clipped, opened in the image editor, and uploaded into the album. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPhotoEditTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server, started in
     * startServer and stopped in stopServer.
     */
    private final ApiServer server = new ApiServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private CCMEditUserAlbumActivity album;
    private ShadowActivity.IntentForResult edit;
    /**
     * The picture written as the picked PNG. It is all zero pixels unless a test paints it before
     * calling openEditor, and its width of 40 is what the editor's bitmap is checked against.
     */
    private final BufferedImage photo = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        ApiStore store = server.store();
        // Logs in through the store's code flow and copies the account's uid and token into the
        // SessionState singleton, so the app side acts as this account.
        ApiStore.Account me = store.loginWithCode("13800000053", store.sendCode("13800000053")).account;
        SessionState.getInstance().uid = me.uid;
        SessionState.getInstance().token = me.token;
        SessionState.getInstance().signedIn = true;
    }

    @After
    public void stopServer() {
        server.stop();
        // SessionState is a process-wide singleton, so signing out here keeps the next test from
        // starting signed in.
        SessionState.getInstance().signedIn = false;
    }

    /** Picks a 40x30 photo for the album, clips it, and opens the editor as the album asks for it. */
    private EditImageActivity openEditor() throws Exception {
        File photo = picked();
        // The PNG is written just before the album opens, so pixels a test set on this.photo
        // beforehand are what the editor loads.
        ImageIO.write(this.photo, "png", photo);
        Intent open = new Intent(app, CCMEditUserAlbumActivity.class).putExtra("from", "userinfo");
        album = Robolectric.buildActivity(CCMEditUserAlbumActivity.class, open).setup().get();
        // Lets the album's start-up work posted to the main looper finish before the pick result
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();

        // A result under request code 188 that carries the picked file's URI makes the album start
        // CCMPhotoClipActivity, as the next two lines check.
        album.onActivityResult(188, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(photo), "image/png"));
        ShadowActivity.IntentForResult clip = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(CCMPhotoClipActivity.class.getName(), clip.intent.getComponent().getClassName());
        // The clip screen is never built. Its result is faked with a "path" extra naming the same
        // file, so the "clipped" photo is byte-identical to the picked one, which the
        // unedited-upload test relies on.
        shadowOf(album).receiveResult(clip.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));

        // The album's next start for a result is the editor, under request code 10026. It is kept
        // in edit so uploaded can return the editor's result against the same intent.
        edit = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(10026, edit.requestCode);
        // resolveActivity finds the editor only if the app's manifest declares it; otherwise the
        // album could not start it outside the test.
        assertNotNull("the editor is one of the app's screens", app.getPackageManager().resolveActivity(edit.intent, 0));
        return Robolectric.buildActivity(EditImageActivity.class, edit.intent).setup().get();
    }

    @Test
    public void theImageEditorOpensFromTheAlbumWithTheClippedPhoto() throws Exception {
        EditImageActivity editor = openEditor();
        assertEquals(40, editor.mainBitmap.getWidth());
        assertNotNull(editor.mainImage.getDrawable());
    }

    private File picked() {
        return new File(app.getCacheDir(), "picked.png");
    }

    /** Hands the editor's result back to the album and reads the bytes that the album uploaded for its first slot. */
    private byte[] uploaded(EditImageActivity editor) throws Exception {
        // The editor's result code and intent are read from its shadow, and they are set only once
        // it has finished, so this is checked first.
        assertTrue(editor.isFinishing());
        shadowOf(album).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Waits until the album holds a URL for slot 0. That URL is served by ApiServer, so
        // reading it returns the bytes that were stored.
        String key = Screens.await(() -> album.photoUrls.get(0));
        try (InputStream in = new URL(key).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Back from the beauty tool drops its preview; back from the menu hands the picture back unedited, and it is uploaded. */
    @Test
    public void backFromTheBeautyToolDropsItsPreviewAndTheUneditedPhotoIsUploaded() throws Exception {
        EditImageActivity editor = openEditor();
        editor.findViewById(R.id.btn_beauty).performClick();
        // The beauty button moves the bottom gallery to item 7 and the editor's mode to 7. The
        // back assertions below expect both to return to 0.
        assertEquals(7, editor.bottomGallery.getCurrentItem());
        assertEquals(7, editor.mode);
        assertNotNull(editor.findViewById(R.id.mopi_menu));
        editor.findViewById(R.id.three_img).performClick();
        // Waits for the preview bitmap produced by the smoothing level behind three_img.
        Screens.await(() -> editor.mBeautyFragment.cachedBitmap);

        // The first back only leaves the tool for the main menu and keeps the editor open.
        editor.backBtn.performClick();
        assertEquals(0, editor.bottomGallery.getCurrentItem());
        assertEquals(0, editor.mode);
        assertFalse(editor.isFinishing());

        // The second back finishes the editor. The extra's default is true, so the check fails if
        // image_is_edit is missing rather than false.
        editor.backBtn.performClick();
        assertFalse(shadowOf(editor).getResultIntent().getBooleanExtra("image_is_edit", true));
        assertArrayEquals(Files.readAllBytes(picked().toPath()), uploaded(editor));
    }

    /** Whitening picked after a smoothing was applied and the beauty tool reopened whitens the applied picture only. */
    @Test
    public void whiteningAfterAnAppliedSmoothingDoesNotSmoothThePictureAgain() throws Exception {
        // Vertical stripes 4 px wide: for example columns 0–3 are 0x303030 and columns 4–7 are
        // 0x909090. This gives the smoothing edges to act on, so pixels that were smoothed a
        // second time could show in the comparison.
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                photo.setRGB(x, y, x % 8 < 4 ? 0x303030 : 0x909090);
            }
        }
        EditImageActivity editor = openEditor();
        editor.findViewById(R.id.btn_beauty).performClick();
        editor.findViewById(R.id.three_img).performClick();
        Screens.await(() -> editor.mBeautyFragment.cachedBitmap);
        // Applying keeps the smoothing in mainBitmap, which is captured as the reference the
        // whitening must start from.
        editor.applyBtn.performClick();
        Bitmap smoothed = editor.mainBitmap;

        editor.findViewById(R.id.btn_beauty).performClick();
        editor.findViewById(R.id.mebai_menu).performClick();
        editor.findViewById(R.id.one_img).performClick();
        // cachedBitmap may still hold the smoothed bitmap when whitening is picked, so the lambda
        // returns null until it holds a different one.
        Bitmap whitened = Screens.await(() -> editor.mBeautyFragment.cachedBitmap.get() != smoothed ? editor.mBeautyFragment.cachedBitmap.get() : null);

        // The expected pixels are whitening level 2 on a mutable copy of the smoothed bitmap. The
        // copy leaves smoothed itself unchanged, and the test expects one_img to mean level 2.
        Bitmap expected = smoothed.copy(Bitmap.Config.ARGB_8888, true);
        PhotoProcessing.handleWhiteSkin(expected, 2);
        // 40 × 30 = 1200 ints per picture, read with a row stride of 40 so both arrays line up
        // pixel for pixel.
        int[] want = new int[40 * 30], got = new int[40 * 30];
        expected.getPixels(want, 0, 40, 0, 0, 40, 30);
        whitened.getPixels(got, 0, 40, 0, 0, 40, 30);
        assertArrayEquals(want, got);
    }

    /** A smoothing level kept with the apply control comes back as an edited picture, which the album uploads. */
    @Test
    public void anAppliedBeautyEditIsUploadedIntoTheAlbum() throws Exception {
        EditImageActivity editor = openEditor();
        editor.findViewById(R.id.btn_beauty).performClick();
        editor.findViewById(R.id.three_img).performClick();
        Screens.await(() -> editor.mBeautyFragment.cachedBitmap);
        editor.applyBtn.performClick();
        // Apply returns to the main menu (item 0) without finishing; only the back press below
        // ends the editor.
        assertEquals(0, editor.bottomGallery.getCurrentItem());
        assertFalse(editor.isFinishing());

        editor.backBtn.performClick();
        Intent result = shadowOf(editor).getResultIntent();
        // The default here is false, so a missing extra fails just as an unedited result would.
        assertTrue(result.getBooleanExtra("image_is_edit", false));
        File edited = new File(result.getStringExtra("extra_output"));
        // The edited output must be a new file and not the picked one; the album is then expected
        // to upload its bytes.
        assertNotEquals(picked(), edited);
        assertArrayEquals(Files.readAllBytes(edited.toPath()), uploaded(editor));
    }
}
