/*
 * Keeps the video bubble above the chat's bottom layout: on each global layout pass, the bubble
 * frame's bottom margin is set to a fixed offset plus the bottom layout's current height.
 */
package app.chat.p2p;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    public final P2PMessageFragment chatFragment;
    
    /**
     * The same params object is changed in place and given back to videoBubbleFrame.
     */
    public final ViewGroup.MarginLayoutParams params;
    
    public final int offset;
    
    @Override
    public final void onGlobalLayout() {
        P2PMessageFragment fragment = this.chatFragment;
        ViewGroup.MarginLayoutParams layoutParams = this.params;
        int bottomOffset = this.offset;
        int height = fragment.bottomLayout.getHeight();
        // The cached height on the fragment makes the margin update run only when the height has
        // changed, not on every layout pass.
        if (fragment.bottomLayoutHeight != height) {
            fragment.bottomLayoutHeight = fragment.bottomLayout.getHeight();
            // Example: an offset of 20 and a bottom layout height of 150 give a bottom margin of
            // 170, and the other margins stay as they are.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottomOffset + fragment.bottomLayout.getHeight());
            fragment.videoBubbleFrame.setLayoutParams(layoutParams);
        }
    }
    
    public KeyboardLayoutListener(P2PMessageFragment chatFragment, ViewGroup.MarginLayoutParams marginLayoutParams, int offset) {
        this.chatFragment = chatFragment;
        this.params = marginLayoutParams;
        this.offset = offset;
    }
}
