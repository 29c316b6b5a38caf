/*
 * On click, dismisses the given MessageDialog and then calls selectSession(-1) on the fragment's
 * activity. The fragment must be attached to a CCMEasyChatActivity, because the activity is cast
 * to that type.
 */
package app.chat.ui;

import android.view.View;

import com.melvania.velrerex.biz.easy.CCMEasyChatActivity;

import app.ui.dialog.MessageDialog;

public final class EasyChatExitListener implements View.OnClickListener {
    public final EasyChatMessageFragment fragment;
    public final MessageDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ((CCMEasyChatActivity) fragment.getActivity()).selectSession(-1);
    }

    public EasyChatExitListener(EasyChatMessageFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
