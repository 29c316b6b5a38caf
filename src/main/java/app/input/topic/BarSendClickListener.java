/*
 * Click handler that reads the topic bar's current text and passes that same string to each
 * listener in getOnFillContentListeners, in iteration order.
 */
package app.input.topic;

import android.view.View;

import com.melvania.velrerex.biz.input.topic.InputTopicBarView;

import java.util.Iterator;

public final class BarSendClickListener implements View.OnClickListener {
    public final InputTopicBarView bar;

    public BarSendClickListener(InputTopicBarView inputTopicBarView) {
        this.bar = inputTopicBarView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InputTopicBarView barView = this.bar;
        // The text is read once before the loop, so every listener gets the same value.
        String text = barView.getTopicContentView().getText().toString();
        Iterator<OnContentFilledListener> iterator = barView.getOnFillContentListeners().iterator();
        while (iterator.hasNext()) {
            iterator.next().onFillContent(text);
        }
    }
}
