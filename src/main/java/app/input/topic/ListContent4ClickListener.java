/*
 * Click handler for the fourth content row of InputTopicListView. On each tap it reads that row's
 * text from the view and hands the same string to every OnContentFilledListener the view holds.
 */
package app.input.topic;

import android.view.View;

import com.melvania.velrerex.biz.input.topic.InputTopicListView;

import java.util.Iterator;

/**
 * Sends content4View's current text to every registered listener in iteration order.
 */
public final class ListContent4ClickListener implements View.OnClickListener {
    public final InputTopicListView listView;

    public ListContent4ClickListener(InputTopicListView inputTopicListView) {
        this.listView = inputTopicListView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InputTopicListView topicListView = this.listView;
        // Reads at click time.
        String text = topicListView.getContent4View().getText().toString();
        // The listener collection is fetched on every tap, so listeners added after construction
        // are reached. With none, the tap has no effect.
        Iterator<OnContentFilledListener> iterator = topicListView.getOnFillContentListeners().iterator();
        while (iterator.hasNext()) {
            iterator.next().onFillContent(text);
        }
    }
}
