/*
 * Hosts a single ranking fragment in the flContainer frame. It chooses between two fragment
 * classes by whether LoginManager reports the AnyChat app. When the activity is recreated, the
 * fragment manager has already restored the fragment, so the existing one is reused.
 */
package com.melvania.velrerex.my.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;

import app.login.LoginManager;
import app.userinfo.RankingListFragment;
import app.userinfo.AnyChatRankingListFragment;

public class CCMRankingListActivity extends BaseActivity {

    public Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment restored = fragmentManager.findFragmentById(R.id.flContainer);
        // Returning here avoids adding a second fragment over the restored one after recreation.
        if (restored != null) {
            currentFragment = restored;
            return;
        }

        Fragment fg = null;
        if(LoginManager.getInstance().isAnyChatApp()){
            int index = AnyChatRankingListFragment.DEFAULT_INDEX;
            Bundle bundle = new Bundle();
            fg = new AnyChatRankingListFragment();
            // Both branches give the new fragment an empty argument Bundle.
            fg.setArguments(bundle);
        }else {
            int index = RankingListFragment.defaultIndex;
            Bundle bundle = new Bundle();
            fg = new RankingListFragment();
            fg.setArguments(bundle);
        }
        currentFragment = fg;

        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.flContainer, currentFragment);
        transaction.commit();
    }

    @Override
    public void initImmbar() {

    }
}
