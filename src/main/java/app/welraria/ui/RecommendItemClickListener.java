package app.welraria.ui;

import android.view.View;

import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;
import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

/**
 * Opens the profile of the recommended user on a card tap.
 */
public class RecommendItemClickListener implements View.OnClickListener {
    public final CCMNewWelraRiaActivity.SpeedPagerAdapter holder;
    public final RecommendItem item;

    public RecommendItemClickListener(CCMNewWelraRiaActivity.SpeedPagerAdapter speedPagerAdapter, RecommendItem recommendItem) {
        holder = speedPagerAdapter;
        item = recommendItem;
    }

    @Override
    public void onClick(View view) {
        holder.openUserProfile(holder, item);
    }
}
