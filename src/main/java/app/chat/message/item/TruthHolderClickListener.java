/*
 * Click handler for a result message holder; its only action is to throw a NullPointerException if
 * the holder is null.
 */
package app.chat.message.item;

import android.view.View;

import java.util.Objects;

public class TruthHolderClickListener implements View.OnClickListener {


    public final TruthResultMessageHolder holder;
    public TruthHolderClickListener(TruthResultMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(holder);
    }
}
