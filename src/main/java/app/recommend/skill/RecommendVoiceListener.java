/*
 * Ties a VoicePlayer progress listener to one row and its item, holding both for use when progress
 * is reported.
 */
package app.recommend.skill;

import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;

/**
 * 语音播放监听器
 */
public class RecommendVoiceListener implements VoicePlayer.ProgressListener {

    /**
     * Row whose views the listener refers to.
     */
    public final RecommendViewHolder holder;
    public final RecommendItem item;

    public RecommendVoiceListener(RecommendViewHolder holder, RecommendItem item) {
        this.holder = holder;
        this.item = item;
    }
}
