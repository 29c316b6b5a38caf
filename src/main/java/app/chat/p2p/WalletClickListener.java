/*
 * Click listener that opens CCMMyWalletActivity from the held P2PMessageFragment, using the
 * fragment's activity as the Intent's context.
 */
package app.chat.p2p;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMMyWalletActivity;

public final class WalletClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), CCMMyWalletActivity.class));
    }

    public WalletClickListener(P2PMessageFragment fragment) {
        this.fragment = fragment;
    }

    public final P2PMessageFragment fragment;
}
