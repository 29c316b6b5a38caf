/*
 * Shows the wallet balances, a tabbed list of wallet records, and recharge and exchange actions.
 * onCreate builds four or five WalletRecordFragments, depending on SessionState.isMan(). It pairs
 * them index by index with tabTitles through WalletPagerAdapter, which reads both lists from this
 * activity. Each onResume requests "/user/wallet" through WalletInfoCallback and reloads page 1 of
 * the already loaded "all", "pay" and "get" lists. Exchange first calls "/withdraw/check_convert".
 * Depending on the result code, it opens the hybrid "withdrawTab" page, shows one of two dialogs,
 * or shows a toast.
 */
package com.melvania.velrerex.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.CheckConvertResponse;
import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.rn.HybridRouterModule;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.FailureResponseHandler;
import app.state.SessionState;
import app.coroutine.context.CommonParams;
import app.ui.dialog.MessageDialog;
import app.velrerex.my.ui.DialogDismissListener;
import app.velrerex.my.ui.WalletRealNameReviewDismissListener;
import app.velrerex.my.ui.VerifyTabClickListener;
import app.velrerex.my.ui.WalletInfoCallback;
import app.ui.misc.WalletRecordFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CCMMyWalletActivity extends BaseActivity implements View.OnClickListener{

    public TextView goldNumView;
    public TextView energyOrBeanView;
    public TextView energyOrBeanNumView;
    public TextView beanPriceView;
    public TextView placeView;
    public TextView rechargeView;
    public RelativeLayout backLayout;
    public TextView exchangeView;
    /**
     * Holds one title per fragment, in the same order; the adapter's getPageTitle indexes it by
     * page position. The default four entries match the four-fragment branch, and onCreate
     * replaces it with five entries in the other branch.
     */
    public String[] tabTitles = {"全部", "获得", "消耗", "充值"};
    public ViewPager viewPager;
    public WalletPagerAdapter pagerAdapter;
    public SlidingTabLayout tabLayout;
    /**
     * Owned by the activity and filled once in onCreate; the pager adapter and onResume both read
     * this list.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mywallet);

        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        rechargeView = (TextView) findViewById(R.id.rechargeTv);
        exchangeView = (TextView) findViewById(R.id.exchangeTv);
        placeView = (TextView) findViewById(R.id.placeTv);
        beanPriceView = (TextView) findViewById(R.id.beanPriceTv);
        backLayout.setOnClickListener(this);

        goldNumView = (TextView) findViewById(R.id.recharge_my_gold_num);
        energyOrBeanNumView = (TextView) findViewById(R.id.energyOrBeanNumTv);
        energyOrBeanView = (TextView) findViewById(R.id.energyOrBeanTv);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.navig_tab);

        // The two branches differ only in the extra "cash" fragment at index 3. Its title sits at
        // the same index in the five-entry array.
        if (SessionState.getInstance().isMan()) {
            fragments.add(WalletRecordFragment.newInstance("all"));
            fragments.add(WalletRecordFragment.newInstance("get"));
            fragments.add(WalletRecordFragment.newInstance("cost"));
            fragments.add(WalletRecordFragment.newInstance("pay"));
        } else {
            tabTitles = new String[] {
                    "全部", "获得", "消耗", "奖励", "充值"
            };
            fragments.add(WalletRecordFragment.newInstance("all"));
            fragments.add(WalletRecordFragment.newInstance("get"));
            fragments.add(WalletRecordFragment.newInstance("cost"));
            fragments.add(WalletRecordFragment.newInstance("cash"));
            fragments.add(WalletRecordFragment.newInstance("pay"));
        }

        // The adapter must be built after fragments is filled, because getCount returns
        // fragments.size().
        pagerAdapter = new WalletPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive, so neighbouring record lists are
        // not rebuilt when swiping.
        viewPager.setOffscreenPageLimit(1);
        // Passing tabTitles here means the tab labels come from the array rather than from the
        // adapter.
        tabLayout.setViewPager(viewPager, tabTitles);

        // The balance label depends on the same isMan() check that chose the fragment list.
        if(SessionState.getInstance().isMan()){
            energyOrBeanView.setText("元宝");
        }else{
            energyOrBeanView.setText("积分");
        }

        rechargeView.setOnClickListener(this);
        exchangeView.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The wallet request carries only the common parameters. Because it runs in onResume,
        // balances refresh after returning from recharge or exchange.
        HashMap<String, String> params = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/user/wallet"),
                new RequestParams(params), new WalletInfoCallback(this, CoinResponse.class));

        // The cast holds because onCreate adds only WalletRecordFragment instances.
        for (Fragment fragment : fragments) {
            WalletRecordFragment walletFragment = (WalletRecordFragment) fragment;
            // Fragments that never loaded are skipped, since they will load on their own when
            // shown. The "cost" and "cash" lists are not reloaded on resume.
            if (walletFragment.dataLoaded) {
                if (("all".equals(walletFragment.recordType) ||
                        "pay".equals(walletFragment.recordType) ||
                        "get".equals(walletFragment.recordType))) {
                    // pageIndex is reset to 1 before loadRecords, so the list restarts from the
                    // first page instead of appending the next one.
                    walletFragment.pageIndex = 1;
                    walletFragment.loadRecords();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                // Back reports RESULT_OK to the caller in every case.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.rechargeTv:
                startActivity(CCMRechargeActivity.createIntent(CCMMyWalletActivity.this, "wallet"));
                break;
            case R.id.exchangeTv:
                // The progress dialog shown here is dismissed first thing in both onSuccess and
                // onFailure.
                loading(true);
                HashMap<String, String> checkParams = CommonParams.getCommonParams();
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/withdraw/check_convert"), new RequestParams(checkParams), new FailureResponseHandler(CheckConvertResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        dismissProgerssDialog();
                        // Result 1 opens the hybrid "withdrawTab" page with an empty parameter
                        // map, but only when the response carries data. With null data, the screen
                        // stays open and nothing further is shown.
                        if (response.getResult() == 1) {
                            CheckConvertResponse checkConvertResponse = (CheckConvertResponse) response;
                            if (checkConvertResponse.getData() != null) {
                                HashMap<String, Object> params = new HashMap<>();
                                HybridRouterModule.startActivity(CCMMyWalletActivity.this, "withdrawTab", params, false);
                            }
                        } else if (response.getResult() == -10009) {
                            final MessageDialog dialog = new MessageDialog(CCMMyWalletActivity.this);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setContentText("通过实名认证后，才可兑换，快去认证吧~");
                            HashMap goVerifyParams = new HashMap<>();
                            goVerifyParams.put("position", "withdraw");
                            VerifyTabClickListener verifyAuth = new VerifyTabClickListener(new WalletHolder(), goVerifyParams, dialog);
                            dialog.positiveButton.setText("去认证");
                            dialog.showPositiveButton(verifyAuth);
                            DialogDismissListener dialogDismissListener = new DialogDismissListener(dialog);
                            dialog.negativeButton.setText("取消");
                            dialog.showNegativeButton(dialogDismissListener);
                            dialog.show();
                        } else if (response.getResult() == -10050) {
                            MessageDialog dialog = new MessageDialog(CCMMyWalletActivity.this);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setContentText("你的实名认证正在审核中，通过后即可兑换。");
                            WalletRealNameReviewDismissListener dialogDismissListener = new WalletRealNameReviewDismissListener(dialog);
                            dialog.positiveButton.setText("确定");
                            dialog.showPositiveButton(dialogDismissListener);
                            dialog.show();
                        } else {
                            ToastUtil.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        dismissProgerssDialog();
                        ToastUtil.showToast(getString(R.string.fail_to_net));
                    }
                });
                break;
        }
    }

    /**
     * Serves pages straight from the activity's fragments list and tabTitles. The two must have
     * equal length, or getPageTitle goes out of bounds.
     */
    public class WalletPagerAdapter extends FragmentPagerAdapter {

        public WalletPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /** Holds the wallet screen for the verification dialog's button (see VerifyTabClickListener). */
    public class WalletHolder {
        /**
         * Captures the enclosing wallet activity, so code holding only a WalletHolder can reach
         * it.
         */
        public final CCMMyWalletActivity activity = CCMMyWalletActivity.this;
    }
}
