package app.chat.ui;

import android.view.View;

/**
 * Cancel button of the coin-shortage dialog. It only dismisses that dialog.
 */
public final class CoinShortageCancelListener implements View.OnClickListener {
    public final EasyChatMessageFragment fragment;

    public CoinShortageCancelListener(EasyChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.confirmDialog.dismiss();
    }
}
