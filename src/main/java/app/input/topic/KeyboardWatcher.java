/*
 * Infers soft keyboard show and hide events from changes in the height of the window's visible
 * display frame, watched through a global layout listener on the activity's decor view. The first
 * layout records a baseline height. After that, a shrink of more than 200 pixels reports
 * onKeyboardShown and a growth of more than 200 reports onKeyboardHidden, each with the size of
 * the change, and the new height becomes the baseline.
 */
package app.input.topic;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class KeyboardWatcher {
    /**
     * Held weakly so the watcher does not keep the listener alive. It must be assigned before the
     * first change of more than 200 pixels, because get() is called on it with no null check.
     */
    public WeakReference<KeyboardListener> listener;
    public int keyboardHeight;
    public View rootView;

    public KeyboardWatcher(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                Rect rect = new Rect();
                KeyboardWatcher.this.rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                System.out.println(height + "");
                if (KeyboardWatcher.this.keyboardHeight == 0) {
                    KeyboardWatcher.this.keyboardHeight = height;
                } else if (KeyboardWatcher.this.keyboardHeight != height) {
                    // Example: baseline 1800 and new height 1000 gives 800 > 200, so
                    // onKeyboardShown(800) fires and 1000 becomes the baseline. A change of 150
                    // fires nothing and keeps the old baseline.
                    if (KeyboardWatcher.this.keyboardHeight - height > 200) {
                        KeyboardListener listener = KeyboardWatcher.this.listener.get();
                        if (listener != null) {
                            listener.onKeyboardShown(KeyboardWatcher.this.keyboardHeight - height);
                        }
                        KeyboardWatcher.this.keyboardHeight = height;
                    } else if (height - KeyboardWatcher.this.keyboardHeight > 200) {
                        KeyboardListener listener = KeyboardWatcher.this.listener.get();
                        if (listener != null) {
                            listener.onKeyboardHidden(height - KeyboardWatcher.this.keyboardHeight);
                        }
                        KeyboardWatcher.this.keyboardHeight = height;
                    }
                }
            }
        });
    }

    public interface KeyboardListener {
        void onKeyboardHidden(int keyboardHeight);

        void onKeyboardShown(int keyboardHeight);
    }
}
