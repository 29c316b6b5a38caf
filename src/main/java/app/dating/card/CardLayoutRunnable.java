/*
 * Forces a measure and layout pass on the card from its current bounds, without waiting for the
 * parent to request a layout.
 */
package app.dating.card;

import android.view.View;

import com.melvania.velrerex.base.ui.view.ManBelmeZoCardView;

public final class CardLayoutRunnable implements Runnable {

    public final ManBelmeZoCardView card;

    public CardLayoutRunnable(ManBelmeZoCardView card) {
        this.card = card;
    }

    @Override
    public final void run() {
        // 按当前尺寸重新测量并布局
        card.measure(View.MeasureSpec.makeMeasureSpec(card.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(card.getHeight(), View.MeasureSpec.EXACTLY));
        // Passing the card's current left, top, right and bottom re-lays out its children while
        // the card itself neither moves nor resizes.
        card.layout(card.getLeft(), card.getTop(), card.getRight(), card.getBottom());
    }
}
