/*
 * Click handler for a message dialog button that closes the dialog and opens the hybrid "myVerify"
 * page from the fragment's activity.
 */
package app.chat.p2p;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.dialog.MessageDialog;

import com.melvania.velrerex.rn.HybridRouterModule;

import java.util.Objects;

/**
 * 跳转认证页面的点击监听
 */
public final class OpenVerifyListener implements View.OnClickListener {
    public final P2PMessageFragment fragment;
    public final MessageDialog dialog;

    @Override
    public final void onClick(View v) {
        Fragment frag = fragment;
        // Throws NullPointerException if no fragment was given, before the dialog is touched.
        Objects.requireNonNull(frag);
        dialog.dismiss();
        HybridRouterModule.startActivity(frag.getActivity(), "myVerify", null, false);
    }

    public OpenVerifyListener(P2PMessageFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
