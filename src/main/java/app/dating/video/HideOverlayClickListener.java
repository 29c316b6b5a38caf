/*
 * Each view is null-checked, so a missing mask or beauty image is skipped without stopping the
 * other step.
 */
package app.dating.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

/** Hides the mask layout and forwards the click to the beauty toggle. */
public final class HideOverlayClickListener implements View.OnClickListener {

  public final ChatPreBeautyFragment owner;

  public HideOverlayClickListener(ChatPreBeautyFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    ChatPreBeautyFragment owner = this.owner;
    int defaultIndex = ChatPreBeautyFragment.defaultIndex;
    // Throws if owner is null.
    Intrinsics.checkNotNullParameter(owner, "this$0");
    ViewGroup overlay = owner.maskLayout;
    if (overlay != null) {
      overlay.setVisibility(View.GONE);
    }

    ImageView beautyToggle = owner.beautyImage;
    if (beautyToggle != null) {
      // callOnClick runs the beauty image's own click listener directly, so the toggle acts as if
      // the user had tapped it.
      beautyToggle.callOnClick();
    }
  }
}
