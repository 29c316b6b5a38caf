/*
 * An RxJava consumer that ignores the value it receives and dismisses the card with the
 * ERROR_DISMISS reason.
 */
package app.dating.card;

import com.melvania.velrerex.base.ui.view.ManBelmeZoCardView;

public final class CardErrorConsumer implements io.reactivex.functions.Consumer {
    public final ManBelmeZoCardView card;

    public CardErrorConsumer(ManBelmeZoCardView card){
        this.card=card;
    }

    @Override
    public final void accept(Object o) {
        card.dismiss(ManBelmeZoCardView.DismissReason.ERROR_DISMISS);
    }
}
