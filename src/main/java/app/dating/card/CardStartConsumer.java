/*
 * An RxJava consumer that walks from the response to its data and then to its start block,
 * tolerating null at each level. It writes the card's avatarUrl into the start block's to_head
 * field.
 */
package app.dating.card;

import com.melvania.velrerex.base.ui.view.ManBelmeZoCardView;
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;

public final class CardStartConsumer implements io.reactivex.functions.Consumer {
    public CardStartConsumer(ManBelmeZoCardView card) {
        this.card = card;
    }

    public final ManBelmeZoCardView card;

    @Override
    public final void accept(Object o) {
        BelmeZoUIResponse response = (BelmeZoUIResponse) o;
        BelmeZoUIResponse.Data.Start start = null;
        if (response != null) {
            BelmeZoUIResponse.Data data = response.getData();
            if (data != null) {
                start = data.getStart();
            }
        }
        if (start != null) {
            // Changes the response object itself rather than a copy; if any level is null, nothing
            // is written.
            start.setTo_head(card.avatarUrl);
        }
    }
}
