/*
 * Click handler that opens the wallet screen, started through P2PMessageFragment with an intent
 * built from the fragment's activity.
 */
package app.chat.p2p;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melvania.velrerex.my.activity.CCMMyWalletActivity;

import java.util.Objects;

/**
 * 打开钱包的点击事件
 */
public final class OpenWalletListener implements View.OnClickListener {
    public final P2PMessageFragment fragment;

    @Override
    public final void onClick(View v) {
        Fragment frag = fragment;
        // Throws NullPointerException at click time if the listener was built with a null
        // fragment.
        Objects.requireNonNull(frag);
        frag.startActivity(new Intent(frag.getActivity(), CCMMyWalletActivity.class));
    }

    public OpenWalletListener(P2PMessageFragment fragment) {
        this.fragment = fragment;
    }
}
