/*
 * Watches the visible height of the activity window through a global layout listener to tell
 * keyboard opening from keyboard closing, and acts on the OwnerRef stored in listener. The first
 * layout pass only records the height. After that, a change of more than 200 pixels in either
 * direction counts. Smaller changes are ignored and leave prevHeight as it was.
 */
package app.core.async;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.live.roomdialog.OwnerRef;
import app.support.Logger;

import java.util.Objects;

public class AnchorPopupHelper {

    /**
     * Must be an OwnerRef when set: the callback casts it, so any other KeyboardListener
     * implementation throws ClassCastException.
     */
    public KeyboardListener listener;
    public View decorView;
    public int prevHeight;

    public AnchorPopupHelper(Activity fragment) {
        decorView = fragment.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                if (prevHeight == 0) {
                    prevHeight = height;
                    return;
                }
                if (prevHeight == height) return;
                // Example: prevHeight 1800 and height 1000 is a drop of 800, read as the keyboard
                // opening; 1800 to 1700 is under the threshold and keeps 1800 as the baseline.
                if (prevHeight - height > 200) { //键盘
                    if (listener != null) Objects.requireNonNull((OwnerRef) listener);
                    prevHeight = height;
                } else if (height - prevHeight > 200) {
                    if (listener != null) {
                        OwnerRef ownerRef = (OwnerRef) listener;
                        Objects.requireNonNull(ownerRef);
                        Objects.requireNonNull(Logger.instance);
                        RelativeLayout inputLayout = ownerRef.owner.sendLayout;
                        if (inputLayout != null) {
                            // INVISIBLE, so the layout keeps its space.
                            inputLayout.setVisibility(View.INVISIBLE);
                        }
                        // Dismiss runs even when sendLayout is null.
                        ownerRef.owner.dismiss();
                    }

                    prevHeight = height;
                }
            }
        });
    }

    public interface KeyboardListener {
    }
}
