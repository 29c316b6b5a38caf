/*
 * Renders a report image and saves it as a JPEG in the activity's cache directory. The visible
 * part of a background bitmap is cropped below offsetY and scaled by 1.5 divided by the screen
 * density. The overlay bitmap is drawn behind it, and the result is compressed at quality 90. The
 * file is then handed to ActivityFileTask on the UI thread, whether or not an image was written.
 */
package app.live.room;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

import app.util.text.StringBuildHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class ReportImageSaver implements Runnable {
    public final RoomFragment room;
    public final Activity activity;
    public final Bitmap background;
    public final View view;
    public final int offsetY;
    public final Bitmap overlay;

    public ReportImageSaver(RoomFragment room, Activity activity, Bitmap background, View view, int offsetY, Bitmap overlay) {
        this.room = room;
        this.activity = activity;
        this.background = background;
        this.view = view;
        this.offsetY = offsetY;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        RoomFragment instance = this.room;
        Activity activity = this.activity;
        Bitmap background = this.background;
        View view = this.view;
        int offsetY = this.offsetY;
        Bitmap overlay = this.overlay;
        // Fails at once with NullPointerException if no room fragment was given.
        Objects.requireNonNull(instance);

        // The file name is built by StringBuildHelper.appendTimeMillis from "room_report.jpg".
        File imageFile = new File(
                activity.getCacheDir().getPath(),
                StringBuildHelper.appendTimeMillis(new StringBuilder(), "room_report.jpg")
        );

        // A failed createNewFile is only printed. The FileOutputStream below creates the file
        // anyway when it can.
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // With no background, nothing is drawn or written, and the possibly empty file is still
        // passed on.
        if (background != null) {
            // 按屏幕密度缩放
            float scale = 1.5F / instance.getResources().getDisplayMetrics().density;
            // Size example: density 3.0 gives scale 0.5, so a 1080×1920 view with offsetY 120
            // gives a 540×900 bitmap.
            Bitmap resultBitmap = Bitmap.createBitmap(
                    (int) (view.getWidth() * scale),
                    (int) ((view.getHeight() - offsetY) * scale),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(resultBitmap);
            Paint paint = new Paint();
            Rect dst = new Rect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
            // The source rectangle skips the top offsetY rows of the background and uses the
            // background's own size, not the view's.
            Rect bgSrc = new Rect(0, offsetY, background.getWidth(), background.getHeight());

            canvas.drawBitmap(background, bgSrc, dst, paint);

            if (overlay != null) {
                // DST_OVER draws the overlay underneath what is already on the canvas, so it shows
                // only where the background left pixels transparent.
                PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
                paint.setXfermode(xfermode);
                canvas.drawBitmap(overlay, null, dst, paint);
                // The overlay is recycled here, so the caller must not use it after this task
                // runs.
                overlay.recycle();
            }

            // Write errors are ignored. The finally block still frees the result bitmap, and the
            // try-with-resources closes the stream.
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } catch (Exception ignored) {
            } finally {
                resultBitmap.recycle();
            }
        }

        // 生成图片写入本地结束
        activity.runOnUiThread(new ActivityFileTask(instance, activity, imageFile));
    }
}
