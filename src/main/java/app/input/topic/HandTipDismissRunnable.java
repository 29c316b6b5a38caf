/*
 * When run, stores false under inputHandClick in the private file_settings preferences, then hides
 * the controller's hand tip image and sets it to null. Together the two steps mark the hand tip as
 * dismissed and take it off screen.
 */
package app.input.topic;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.melvania.velrerex.MainApplication;

import app.support.PrefsStore;

public final class HandTipDismissRunnable implements Runnable {
    public final TopicBarController handTipView;

    public HandTipDismissRunnable(TopicBarController handTipView) {
        this.handTipView = handTipView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TopicBarController controller = this.handTipView;
        Context context = controller.context;
        // Falls back to the application context when the controller has none, so the preference
        // write still gets a context.
        if (context == null) {
            context = MainApplication.appContext;
        }
        Boolean value = Boolean.FALSE;
        if (value != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
            if ((Object) value instanceof String) {
                editor.putString("inputHandClick", (String) (Object) value);
            } else if ((Object) value instanceof Integer) {
                editor.putInt("inputHandClick", (Integer) (Object) value);
            } else {
                editor.putBoolean("inputHandClick", false);
            }
            PrefsStore.EditorCompat.apply(editor);
        }
        ImageView handTipImage = controller.getEmptyImage();
        // This null check lets the runnable run safely when no image was set, or after an earlier
        // run has set it to null.
        if (handTipImage != null) {
            handTipImage.setVisibility(View.GONE);
        }
        controller.setEmptyImage(null);
    }
}
