/*
 * Drives a FlashView from a background thread that polls for text. Text placed in pendingText is
 * picked up by FlashTextThread, which resets the view's animation parameters, plays the text and
 * attaches a FlashEventListener. That listener stops the view and calls FlashCallback when the
 * animation reports its end event. The thread holds the controller only weakly, so it ends once
 * the controller is collected or once release clears running.
 */
package gift.flash;

import android.text.TextUtils;

import com.melvania.velrerex.biz.anim.flash.FlashView;

import java.lang.ref.WeakReference;

public class FlashPanelController {
    public FlashTextThread flashThread = null;
    /**
     * Read and cleared by FlashTextThread; a null or empty value means there is nothing to play.
     */
    public String pendingText;

    public FlashCallback callback;
    public FlashView flashView;

    public FlashPanelController(FlashView flashView, FlashCallback flashCallback) {
        this.flashView = flashView;
        this.callback = flashCallback;
    }

    /**
     * Stops the polling loop by clearing running, drops the callback so a late end event fires
     * nothing, and destroys the view, swallowing any exception that destroy throws.
     */
    public void release() {
        if (this.flashThread != null) {
            this.flashThread.running = false;
        }
        this.flashThread = null;
        this.callback = null;
        if (this.flashView != null) {
            this.flashView.stop();
            try {
                this.flashView.destroy();
            } catch (Exception ignored) {
            }
        }
    }

    public static class FlashTextThread extends Thread {
        /**
         * Held weakly so the thread does not keep the controller alive; once the owner is
         * collected, run returns.
         */
        public WeakReference<FlashPanelController> ownerRef;
        public boolean running;

        public FlashTextThread(FlashPanelController flashPanelController) {
            super("RoomFlashPanelThread");
            this.running = true;
            this.ownerRef = new WeakReference<>(flashPanelController);
        }

        @Override
        public void run() {
            // running is checked once per pass, and each idle pass sleeps 10 ms.
            while (this.running && this.ownerRef != null) {
                FlashPanelController flashPanelController = this.ownerRef.get();
                if (flashPanelController == null) {
                    return;
                }
                if (!TextUtils.isEmpty(flashPanelController.pendingText)) {
                    String text = flashPanelController.pendingText;
                    // Cleared before playing, so each text plays once; text set again during
                    // playback is picked up on the next pass.
                    flashPanelController.pendingText = null;
                    if (this.ownerRef == null) {
                        continue;
                    } else {
                        FlashPanelController owner = this.ownerRef.get();
                        if (owner == null) {
                            continue;
                        } else {
                            FlashView flashView = owner.flashView;
                            if (flashView == null) {
                                continue;
                            } else {
                                // Stops any current animation before its parameters are
                                // overwritten.
                                flashView.stop();
                                FlashAnimParams flashAnimParams = flashView.animParams;
                                // Every field is first set back to a default, then text, animSet
                                // and width are set for this run; width 326 is written twice, and
                                // repeatCount is left at 3.
                                flashAnimParams.reset();
                                flashAnimParams.text = null;
                                flashAnimParams.animSet = null;
                                flashAnimParams.listener = null;
                                flashAnimParams.kind = FlashAnimParams.Kind.NONE;
                                flashAnimParams.repeatCount = 3;
                                flashAnimParams.tag = null;
                                flashAnimParams.tagValue = null;
                                flashAnimParams.dataRef = null;
                                flashAnimParams.dataRef2 = null;
                                flashAnimParams.startFrame = 0;
                                flashAnimParams.endFrame = -1;
                                flashAnimParams.mirror = false;
                                flashAnimParams.pathA = null;
                                flashAnimParams.pathB = null;
                                flashAnimParams.scale = 0.0d;
                                flashAnimParams.alpha = -1.0f;
                                flashAnimParams.rotation = -1.0f;
                                flashAnimParams.pivotX = -1.0f;
                                flashAnimParams.width = 326;
                                flashAnimParams.height = 1;
                                flashAnimParams.speed = 0;
                                flashAnimParams.text = text;
                                flashAnimParams.animSet = "flashAnims";
                                flashAnimParams.width = 326;
                                flashAnimParams.start();
                                FlashAnimParams playParams = flashView.animParams;
                                // Starts from animParams.startFrame only when useStart is set,
                                // otherwise from frame 0.
                                flashView.play(text, 0, 0, playParams.useStart ? playParams.startFrame : 0);
                                // Each text gets a new listener, so the end event reaches
                                // whichever controller this thread still refers to.
                                flashView.setEventCallback(new FlashEventListener(this));
                            }
                        }
                    }
                } else {
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the stack trace; the loop goes on while running
                        // stays true.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public interface FlashCallback {
        void onFlashFinished();
    }
}
