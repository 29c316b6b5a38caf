package app.chat.p2p;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // This assumes the fragment's dialog has already been created.
        fragment.alertDialog.dismiss();
    }

    public DismissClickListener2(P2PMessageFragment fragment) {
        this.fragment = fragment;
    }

    public final P2PMessageFragment fragment;
}
