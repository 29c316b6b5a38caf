package com.melvania.velrerex.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.apiserver.ApiServer;
import app.bridge.DeviceRestClient;
import com.melvania.velrerex.R;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A photo picked for the album is clipped, then opened in the image editor. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPhotoEditTest {

    private final ApiServer server = new ApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Picks a 40x30 photo for the album, clips it, and opens the editor as the album asks for it. */
    private EditImageActivity openEditor() throws Exception {
        File photo = new File(app.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent open = new Intent(app, CCMEditUserAlbumActivity.class).putExtra("from", "userinfo");
        CCMEditUserAlbumActivity album = Robolectric.buildActivity(CCMEditUserAlbumActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        album.onActivityResult(188, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(photo), "image/png"));
        ShadowActivity.IntentForResult clip = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(CCMPhotoClipActivity.class.getName(), clip.intent.getComponent().getClassName());
        shadowOf(album).receiveResult(clip.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));

        ShadowActivity.IntentForResult edit = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(10026, edit.requestCode);
        assertNotNull("the editor is one of the app's screens", app.getPackageManager().resolveActivity(edit.intent, 0));
        return Robolectric.buildActivity(EditImageActivity.class, edit.intent).setup().get();
    }

    @Test
    public void theImageEditorOpensFromTheAlbumWithTheClippedPhoto() throws Exception {
        EditImageActivity editor = openEditor();
        assertEquals(40, editor.mainBitmap.getWidth());
        assertNotNull(editor.mainImage.getDrawable());
    }

    @Test
    public void theEditorsBeautyToolOpensFromItsMenuAndTheBackControlClosesIt() throws Exception {
        EditImageActivity editor = openEditor();
        editor.findViewById(R.id.btn_beauty).performClick();
        assertEquals(7, editor.bottomGallery.getCurrentItem());
        assertEquals(7, editor.mode);
        assertNotNull(editor.findViewById(R.id.mopi_menu));

        editor.backBtn.performClick();
        assertEquals(0, editor.bottomGallery.getCurrentItem());
        assertEquals(0, editor.mode);
        assertFalse(editor.isFinishing());
    }
}
