/*
 * Mirrors the camera on/off LiveData of the owning chat fragment in its camera button by swapping
 * the button's label and icon. Only a value equal to Boolean.TRUE counts as on, so false and null
 * both show the open-camera state. Each view is null-checked on its own, so a partly bound layout
 * still gets whichever view exists.
 */
package app.chat.reward;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;

public final class CameraStateObserver implements androidx.lifecycle.Observer {
    public final ChatMainFragment owner;

    @Override
    public final void onChanged(Object o) {
        ChatMainFragment chatMainFragment = this.owner;
        Boolean cameraOn = (Boolean) o;
        int defaultTab = ChatMainFragment.DEFAULT_TAB;
        // Throws if the constructor was given a null fragment, before any view is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatMainFragment, "this$0");
        if (kotlin.jvm.internal.Intrinsics.areEqual(cameraOn, Boolean.TRUE)) {
            TextView textView = chatMainFragment.closeCameraText;
            if (textView != null) {
                textView.setText("关闭");
            }
            ImageView imageView = chatMainFragment.closeCameraIcon;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.trtc_chatmain_close_camera);
                return;
            }
            return;
        }
        // Reached for false or null: the label and the trtc_chatmain_open_camera icon offer to
        // turn the camera on.
        TextView textView = chatMainFragment.closeCameraText;
        if (textView != null) {
            textView.setText("打开");
        }
        ImageView imageView = chatMainFragment.closeCameraIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.trtc_chatmain_open_camera);
        }
    }

    public CameraStateObserver(ChatMainFragment chatMainFragment) {
        this.owner = chatMainFragment;
    }
}
