/*
 * Click handler that opens CCMRankLastHourActivity, using the fragment's activity as the intent's
 * context and starting it through the fragment.
 */
package app.userinfo;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMRankLastHourActivity;

import java.util.Objects;

/**
 * 龙虎榜点击监听
 */
public final class RankClickListener implements View.OnClickListener {
    public final AnyChatRankingListFragment host;

    public RankClickListener(AnyChatRankingListFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onClick(View v) {
        AnyChatRankingListFragment fragment = this.host;
        // A null fragment throws here, before the intent is built.
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent(fragment.activity, CCMRankLastHourActivity.class));
    }
}
