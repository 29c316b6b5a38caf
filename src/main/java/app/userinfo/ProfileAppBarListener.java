/*
 * Changes the user-profile title bar's look as the app bar crosses its end states. Expanded gives
 * a transparent bar, the expanded icon set and a hidden title. Collapsed gives the title-bar
 * background, the collapsed icons and a visible title. The in-between IDLE state changes nothing,
 * so the bar keeps the look of the last end state reached.
 */
package app.userinfo;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.melvania.velrerex.R;

import app.ui.misc.AppBarStateListener;

public class ProfileAppBarListener extends AppBarStateListener {
  public final NewThemeUserInfoFragment activity;

  public ProfileAppBarListener(NewThemeUserInfoFragment activity) {
    this.activity = activity;
  }

  @Override
  public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
    // Each end state sets all five views, so whichever branch ran last fully decides the bar's
    // appearance.
    if (state == AppBarState.EXPANDED) {
      activity.titleMenu.setBackgroundColor(activity.getResources().getColor(R.color.transparent_background));
      activity.backIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.lile_viewpage_back));
      activity.titleText.setVisibility(View.GONE);
      activity.moreIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.lile_viewpage_icon));
      activity.editIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.userinfo_edit));

    } else if (state == AppBarState.COLLAPSED) {
      activity.titleMenu.setBackgroundColor(activity.getResources().getColor(R.color.main_title_bg));
      activity.backIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_right));
      activity.titleText.setVisibility(View.VISIBLE);
      activity.moreIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.chat_more));
      activity.editIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.my_chat_more));
    }
  }
};
