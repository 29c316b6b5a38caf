/*
 * Hides the fragment's third mask layout and then fires the start-match text view's own click
 * listener. A tap on this view therefore acts like a tap on that button. Either view is skipped if
 * it is null.
 */
package app.dating.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ClearTextClickListener implements View.OnClickListener {

    public final ChatPreBeautyFragment fragment;

    @Override
    public final void onClick(View view) {
        ChatPreBeautyFragment chatPreBeautyFragment = this.fragment;
        int defaultIndex = ChatPreBeautyFragment.defaultIndex;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatPreBeautyFragment, "this$0");
        ViewGroup viewGroup = chatPreBeautyFragment.maskLayout3;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }
        TextView textView = chatPreBeautyFragment.startMatchText;
        if (textView != null) {
            // callOnClick runs the listener attached to startMatchText directly. It does nothing
            // if that view has no listener.
            textView.callOnClick();
        }
    }

    public ClearTextClickListener(ChatPreBeautyFragment chatPreBeautyFragment) {
        this.fragment = chatPreBeautyFragment;
    }
}
