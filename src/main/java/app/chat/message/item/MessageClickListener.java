/*
 * Click handler tied to a TruthMessageHolder; a click only checks that owner is non-null and
 * throws NullPointerException otherwise.
 */
package app.chat.message.item;

import android.view.View;

import java.util.Objects;

public class MessageClickListener implements View.OnClickListener {

    public final TruthMessageHolder owner;

    public MessageClickListener(TruthMessageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(owner);
    }
}
