/*
 * A click handler that dismisses the given card with the CLICK_CLOSE_DISMISS reason, which tells
 * this dismissal apart from ERROR_DISMISS.
 */
package app.dating.card;

import android.view.View;

import com.melvania.velrerex.base.ui.view.ManBelmeZoCardView;

public final class CardCloseClickListener implements View.OnClickListener {
    public final ManBelmeZoCardView card;

    public CardCloseClickListener(ManBelmeZoCardView card){
        this.card=card;
    }

    @Override
    public final void onClick(View v)
    {
        card.dismiss(ManBelmeZoCardView.DismissReason.CLICK_CLOSE_DISMISS);
    }
}
