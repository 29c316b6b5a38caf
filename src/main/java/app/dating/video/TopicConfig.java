/*
 * Holds the topic list and interval that the screen reads. Both fields are public and start as an
 * empty list and the default interval.
 */
package app.dating.video;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic settings of the video dating screen: the topics shown first as call tips and the seconds
 * between two tips. Fetched topics are appended by BelmeZoPreview.loadTopics.
 */
public class TopicConfig {

    /** Seconds between two topic tips when no other value was set. */
    public static final long DEFAULT_TOPIC_INTERVAL = 10L;

    public List<String> topics = new ArrayList<>();
    public long topicInterval = DEFAULT_TOPIC_INTERVAL;

    public List<String> getTopics() {
        return topics;
    }

    /**
     * Never below one second, so the topic ticker cannot spin.
     */
    public long getTopicInterval() {
        // A zero or negative interval, for example 0 or -5, falls back to 10 seconds.
        return topicInterval > 0 ? topicInterval : DEFAULT_TOPIC_INTERVAL;
    }
}
