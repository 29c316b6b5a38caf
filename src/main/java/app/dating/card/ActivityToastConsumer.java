/*
 * An RxJava consumer that casts each emitted item to a String and shows it on a ManBelmeZoCardView
 * for the held activity.
 */
package app.dating.card;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.ManBelmeZoCardView;

public final class ActivityToastConsumer implements io.reactivex.functions.Consumer {

    public final BaseActivity activity;

    public ActivityToastConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        // Any item that is not a String (null excepted) throws ClassCastException here.
        ManBelmeZoCardView.Companion.show(this.activity, (String) o, 1);
    }
}
