/*
 * Background step for the crop screen that first has the UI thread center the image view, waits
 * for that to finish, then posts the crop setup through the handler. Because it blocks on a latch
 * that only a handler-posted task releases, it has to run on a thread other than the handler's
 * own.
 */
package app.velrerex.my.ui;

import com.melvania.velrerex.my.activity.CCMCropImageActivity;

import java.util.concurrent.CountDownLatch;

public class CropImageLoadRunnable implements Runnable {
    public final CCMCropImageActivity activity;

    public CropImageLoadRunnable(CCMCropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Waits until the image view has been adjusted on the UI thread
        final CountDownLatch latch = new CountDownLatch(1);
        this.activity.handler.post(new Runnable() {

            public void run() {
                // Centers only when the view is still at its unzoomed scale of 1.0, leaving any
                // user zoom untouched.
                if (activity.imageView.getScale() == 1.0F)
                    activity.imageView.center();
                // Releases the waiting background thread once the view adjustment is done.
                latch.countDown();
            }

        });
        try {
            latch.await();
        }
       catch(InterruptedException e) {
            // An interrupt while waiting is rethrown unchecked because run() cannot declare a
            // checked exception.
            throw new RuntimeException(e);
        }
        // The helper is an inner class of the activity, so it is created through the activity
        // instance.
        CCMCropImageActivity.CropImageHelper cropHelper = this.activity.new CropImageHelper();
        this.activity.handler.post(new CropSetupRunnable(cropHelper));
    }
}
