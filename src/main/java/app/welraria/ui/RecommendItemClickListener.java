/*
 * Routes a tap on the card to the adapter's openUserProfile for this RecommendItem, handing the
 * adapter in as the first argument. It behaves the same as RecommendItemActionClickListener.
 */
package app.welraria.ui;

import android.view.View;

import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;
import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

public class RecommendItemClickListener implements View.OnClickListener {
    public final CCMNewWelraRiaActivity.SpeedPagerAdapter adapter;
    public final RecommendItem item;

    public RecommendItemClickListener(CCMNewWelraRiaActivity.SpeedPagerAdapter speedPagerAdapter, RecommendItem recommendItem) {
        adapter = speedPagerAdapter;
        item = recommendItem;
    }

    @Override
    public void onClick(View view) {
        adapter.openUserProfile(adapter, item);
    }
}
