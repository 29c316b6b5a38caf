/*
 * Runnable that shows the presenter's next topic in tipsView and reposts itself on the activity's
 * shared handler every topicIntervalSeconds, fetching more topics when fewer than three remain
 * unshown.
 */
package app.dating.video;

import android.view.View;

import com.netease.nim.uikit.common.framework.infra.Handlers;

public class TopicTickerTask implements Runnable {

    public final BelmeZoPreview presenter;

    public TopicTickerTask(BelmeZoPreview presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.topicIndex + 2 >= presenter.topics.size()) {
            presenter.loadTopics();
        }
        // When all topics are used it waits another interval without advancing, giving loadTopics
        // time to append.
        if (presenter.topicIndex >= presenter.topics.size()) {
            Handlers.sharedHandler(presenter.activity).postDelayed(
                    this, presenter.topicIntervalSeconds * 1000);
            return;
        }
        presenter.tipsView.setVisibility(View.VISIBLE);
        String topic = presenter.topics.get(presenter.topicIndex++);
        // A "sex_topic" marker shows the first topic in the list instead.
        if (topic.equals("sex_topic")) {
            presenter.tipsView.setText(presenter.topics.get(0));
        } else {
            presenter.tipsView.setText(topic);
        }
        Handlers.sharedHandler(presenter.activity).postDelayed(
                this, presenter.topicIntervalSeconds * 1000);
    }
}
