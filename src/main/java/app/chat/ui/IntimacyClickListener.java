/*
 * Click handler that has the chat fragment reload its intimacy data, once per tap.
 */
package app.chat.ui;

import android.view.View;

/**
 * Reloads intimacy data. The true argument is passed straight to loadIntimacy.
 */
public final class IntimacyClickListener implements View.OnClickListener {
    /**
     * Fragment that holds the intimacy data; kept for the listener's lifetime.
     */
    public final EasyChatMessageFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.loadIntimacy(true);
    }

    public IntimacyClickListener(EasyChatMessageFragment fragment) {
        this.fragment = fragment;
    }
}
