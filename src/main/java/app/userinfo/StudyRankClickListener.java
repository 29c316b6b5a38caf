/*
 * Click handler that opens CCMRankLastHourActivity from the ranking list fragment, using the
 * fragment's activity as the intent's context.
 */
package app.userinfo;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMRankLastHourActivity;

import java.util.Objects;

/**
 * 龙虎榜点击监听
 */
public final class StudyRankClickListener implements View.OnClickListener {
    public final RankingListFragment owner;

    public StudyRankClickListener(RankingListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        RankingListFragment fragment = this.owner;
        // A null fragment throws here, before the intent is built.
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent(fragment.activity, CCMRankLastHourActivity.class));
    }
}
