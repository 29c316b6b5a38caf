/*
 * On click, opens CCMMyWalletActivity through fragment.startActivity with an explicit Intent built
 * from the fragment's activity. It matches MyWalletClickListener step for step.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMMyWalletActivity;

public final class MyWalletOpenListener implements View.OnClickListener {
    public final EasyChatMessageFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), CCMMyWalletActivity.class));
    }

    public MyWalletOpenListener(EasyChatMessageFragment fragment) {
        this.fragment = fragment;
    }
}
