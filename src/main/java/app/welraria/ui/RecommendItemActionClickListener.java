/*
 * Click handler that passes the card's RecommendItem to the adapter's openUserProfile, with the
 * adapter itself as the first argument. It keeps no state beyond the two references captured at
 * construction.
 */
package app.welraria.ui;

import android.view.View;

import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;
import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

public class RecommendItemActionClickListener implements View.OnClickListener {
    public final CCMNewWelraRiaActivity.SpeedPagerAdapter adapter;
    public final RecommendItem item;

    public RecommendItemActionClickListener(CCMNewWelraRiaActivity.SpeedPagerAdapter speedPagerAdapter, RecommendItem recommendItem) {
        adapter = speedPagerAdapter;
        item = recommendItem;
    }

    @Override
    public void onClick(View view) {
        adapter.openUserProfile(adapter, item);
    }
}
