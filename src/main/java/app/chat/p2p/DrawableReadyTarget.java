/*
 * Receives a Glide bitmap at full size and turns it into the image of an intimacy upgrade dialog,
 * which it stores on the fragment as tipDialog and shows.
 */
package app.chat.p2p;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.chat.attachment.RewardPopup;
import app.ui.dialog.IntimacyUpgradeDialog;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableReadyTarget extends CustomTarget {

    public final P2PMessageFragment holder;
    public final RewardPopup sessionItem;

    public DrawableReadyTarget(P2PMessageFragment holder, RewardPopup sessionItem) {
        // Integer.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL, so the bitmap is loaded at
        // its own size.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.holder = holder;
        this.sessionItem = sessionItem;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        // The load may finish after the screen is gone; with no activity or a destroyed one, no
        // dialog is built or shown.
        if (holder.getActivity() != null && !holder.getActivity().isDestroyed()) {
            BitmapDrawable drawable = new BitmapDrawable(holder.getActivity().getResources(), bitmap);
            // The new dialog replaces whatever tipDialog the fragment held before.
            holder.tipDialog = new IntimacyUpgradeDialog(holder.getActivity(), sessionItem, drawable);
            holder.tipDialog.show();
        }
    }

    /**
     * Does nothing; the drawable given to the dialog is not released here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
