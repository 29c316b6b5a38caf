/*
 * Shows a three-tab screen of close friends, followed users and fans, each tab a fragment in a
 * ViewPager. selectTab is the single switch point: it updates currentTab, the tab text colours,
 * the pager page and which top-bar controls are visible. Sorting and multi-select work only on the
 * fragment at index 0, so the sort dialog, exitEditMode and the casts all depend on that fragment
 * staying first. The pager adapter reads and rewrites the shared fragments list, so the list must
 * be filled before the adapter is attached.
 */
package com.melvania.velrerex.biz.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.IMSendMultiResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.core.async.ScreenMetrics;
import app.dialog.FirstTabClickListener;
import app.dialog.FriendsOrderDialog;
import app.dialog.SecondTabClickListener;
import app.dialog.ThirdTabClickListener;
import app.follow.fragment.FansFragment;
import app.follow.fragment.FansPageChangeListener;
import app.follow.fragment.FollowFriendsFragment;
import app.follow.fragment.CloseFriendsFragment;
import app.follow.fragment.SelectFriendsResponseHandler;
import app.state.SessionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CCMFollowAndFansListActivity extends BaseActivity implements View.OnClickListener
{
    public TextView titleView;
    public View backView;
    public TextView groupSendView;
    public ViewPager viewPager;
    public View lineView;
    public TextView fansTab;
    public TextView followTab;
    public int lineWidth;
    /**
     * Order matches the tabs array and the pager positions: 0 close friends, 1 follow, 2 fans. The
     * adapter overwrites entries with the instances the FragmentManager actually attaches.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public RelativeLayout rightContainer;
    public ImageView rightIcon;
    /**
     * Created on the first tap of the sort control and reused on every later tap.
     */
    public FriendsOrderDialog popupMenu;
    public TextView cancelView;
    public static final int DEFAULT_TAB = 0;
    /**
     * Starts at -1 so the first selectTab call never returns early and has no previous tab to grey
     * out.
     */
    public int currentTab = -1;
    public TextView closeTab;
    public TextView[] tabs = new TextView[3];
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_and_fans_list);
        
        // Holds "1", "2" or "3", mapped below to tab indexes 0, 1 and 2; a missing or any other
        // value opens DEFAULT_TAB.
        String initSetTab = getIntent().getStringExtra("fans");
        
        titleView = (TextView)findViewById(R.id.top_title);
        titleView.setText(getResources().getString(R.string.follow_and_contacts));
        
        backView = findViewById(R.id.top_back);
        backView.setOnClickListener(this);

        cancelView = (TextView) findViewById(R.id.top_left_text);
        cancelView.setText("取消");
        cancelView.setOnClickListener(this);

        groupSendView = (TextView)findViewById(R.id.top_right_text);
        groupSendView.setText("群发");
        groupSendView.setOnClickListener(this);

        
        rightContainer = (RelativeLayout) findViewById(R.id.top_right);
        rightContainer.setVisibility(View.VISIBLE);
        rightContainer.setOnClickListener(this);
        
        rightIcon = (ImageView) findViewById(R.id.top_right_img);
        rightIcon.setImageResource(R.drawable.order);

        viewPager = (ViewPager)findViewById(R.id.follow_and_fans_match_list_vp);

        // With three pages, a limit of 2 keeps every page alive while the user swipes between
        // them.
        viewPager.setOffscreenPageLimit(2);

        lineView = findViewById(R.id.follow_and_fans_line_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)lineView.getLayoutParams();
        int screenWidth = ScreenMetrics.screenWidth;
        // Underline width is one ninth of the screen width, for example 1080 px wide gives 120 px;
        // the cast to int truncates, so 1000 px gives 111.
        float temp = ((float)screenWidth) / 9f;
        lineWidth = params.width = (int)temp;

        fansTab = (TextView)findViewById(R.id.tab_fans);
        followTab = (TextView)findViewById(R.id.tab_follow);
        closeTab = (TextView)findViewById(R.id.tab_close);

        closeTab.setOnClickListener(this);
        fansTab.setOnClickListener(this);
        followTab.setOnClickListener(this);

        // Index order must stay in step with fragments and the pager positions, because selectTab
        // uses one index for all three.
        tabs[0] = closeTab;
        tabs[1] = followTab;
        tabs[2] = fansTab;

        Fragment closeFriendsFragment = new CloseFriendsFragment();
        Fragment followFriendsFragment = new FollowFriendsFragment();
        Fragment fansFriendsFragment = new FansFragment();
        fragments.add(closeFriendsFragment);
        fragments.add(followFriendsFragment);
        fragments.add(fansFriendsFragment);
        // Attached only after the list is filled, since getCount and getItem read it directly.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new FansPageChangeListener(this));

        if (!TextUtils.isEmpty(initSetTab)) {
            if ("1".equals(initSetTab)) {
                selectTab(0);
            } else if ("2".equals(initSetTab)) {
                selectTab(1);
            } else if ("3".equals(initSetTab)) {
                selectTab(2);
            } else {
                selectTab(DEFAULT_TAB);
            }
        } else {
            selectTab(DEFAULT_TAB);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.top_back://返回
                finish();
                break;
            case R.id.top_left_text://取消
                exitEditMode();
                break;
            case R.id.top_right: {  //选择排序
                // Listeners are wired only when the dialog is built, so all later shows reuse the
                // same callback.
                if (popupMenu == null) {
                    popupMenu = new FriendsOrderDialog(CCMFollowAndFansListActivity.this);
                    FriendsOrderDialog.OrderSelectListener listener = new FriendsOrderDialog.OrderSelectListener() {
                        @Override
                        public void onOrderSelected(int sortType) {
                            popupMenu.dismiss();
                            // Sorting only applies to the first fragment, which is cast to
                            // CloseFriendsFragment, so index 0 must hold that type.
                            if (fragments.size() > 0) {
                                CloseFriendsFragment fragment = (CloseFriendsFragment)fragments.get(0);
                                // The fragment reloads only when the chosen sort differs from its
                                // current one, with page reset to 1 before loadFriends is called.
                                if(fragment.sortType != sortType) {
                                    fragment.sortType = sortType;
                                    fragment.page = 1;
                                    fragment.loadFriends();
                                }
                            }
                        }
                    };
                    // All three dialog buttons funnel into the same OrderSelectListener; each
                    // wrapper class passes its own sort choice.
                    popupMenu.firstButton.setOnClickListener(new FirstTabClickListener(popupMenu, listener));
                    popupMenu.secondButton.setOnClickListener(new SecondTabClickListener(popupMenu, listener));
                    popupMenu.thirdButton.setOnClickListener(new ThirdTabClickListener(popupMenu, listener));
                }
                popupMenu.show();
            } break;
            case R.id.tab_fans: {  //粉丝
                selectTab(2);
            } break;
            case R.id.tab_follow: { //关注
                selectTab(1);
            } break;
            case R.id.tab_close: { //选好友
                selectTab(0);
            } break;
            case R.id.top_right_text: {
                // Group send posts only the common request parameters to the send_multi endpoint,
                // and SelectFriendsResponseHandler receives the body parsed as
                // IMSendMultiResponse.
                HashMap<String, String> mapdata = CommonParams.getCommonParams();
                String finalUrl = ServerUrls.buildHttpsUrl("/social/im/send_multi");

                RequestParams params = new RequestParams(mapdata);
                DeviceRestClient.postWithBuvid(finalUrl,params,
                    new SelectFriendsResponseHandler(CCMFollowAndFansListActivity.this,
                        IMSendMultiResponse.class));
            } break;
        }
    }

    /**
     * Acts only while the cancel text is visible and a fragment exists. It restores the title and
     * back button and turns off multi-select on fragment 0, then returns true; otherwise it
     * changes nothing and returns false, which onBackPressed uses.
     */
    public final boolean exitEditMode() {
        if (cancelView.getVisibility() == View.VISIBLE && fragments.size() > 0) {
            titleView.setText(getResources().getString(R.string.follow_and_contacts));
            backView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.GONE);
            ((CloseFriendsFragment)fragments.get(0)).setMultiSelect(false, 0);
            return true;
        }
        return false;
    }
    public final void selectTab(int index) {
        // Re-selecting the shown tab does nothing, which also stops a repeat tap from leaving edit
        // mode.
        if (index == currentTab) return;

        if(currentTab >=0) {
            tabs[currentTab].setTextColor(getResources().getColor(R.color.color_grey_999999));
        }
        tabs[index].setTextColor(getResources().getColor(R.color.black));

        currentTab = index;
        // The second argument animates the page change.
        viewPager.setCurrentItem(index, true);

        // The group-send and sort controls belong to tab 0; group send also needs
        // SessionState.isWoman().
        if(index == 0) {
            if (SessionState.getInstance().isWoman()) {
                groupSendView.setVisibility(View.VISIBLE);
            } else {
                groupSendView.setVisibility(View.GONE);
            }
            rightContainer.setVisibility(View.VISIBLE);
        } else {
            groupSendView.setVisibility(View.GONE);
            rightContainer.setVisibility(View.GONE);
            exitEditMode();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with RESULT_OK ends edit mode, whatever the request code was.
        if (RESULT_OK == resultCode) {
            exitEditMode();
        }
    }

    @Override
    public void onBackPressed() {
        // Off tab 0 back always finishes. On tab 0 the first press only leaves edit mode when that
        // is active, and a later press finishes.
        if (currentTab != 0 || false == exitEditMode()) {
            finish();
        }
    }
    public class TabPagerAdapter extends FragmentPagerAdapter
    {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The manager may return a fragment it already holds instead of the one from getItem;
            // storing it keeps the later casts of fragments.get(0) pointing at the attached
            // instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
