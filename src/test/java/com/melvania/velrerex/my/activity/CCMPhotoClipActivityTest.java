/*
 * Writes a 200 by 200 PNG to a temporary file and starts the clip screen with its path in the
 * "path" extra. It then presses OK and reads the result the screen set: RESULT_OK, and a "path"
 * extra naming a file that is not empty.
 */
package com.melvania.velrerex.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Clipping a photo: the path handed back holds the clipped picture. */
@RunWith(RobolectricTestRunner.class)
public class CCMPhotoClipActivityTest {

    @Test
    public void theReturnedPathHoldsTheClippedPicture() throws Exception {
        File picture = File.createTempFile("pick", ".png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCMPhotoClipActivity.class)
                .putExtra("path", picture.getPath());
        // visible() also attaches the activity's window, as a shown screen would have it.
        CCMPhotoClipActivity clip = Robolectric.buildActivity(CCMPhotoClipActivity.class, intent).setup().visible().get();
        clip.okButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        File clipped = new File(shadowOf(clip).getResultIntent().getStringExtra("path"));
        // The path is the failure message, so a failing run names the empty file.
        assertTrue(clipped.getPath(), clipped.length() > 0);
    }
}
