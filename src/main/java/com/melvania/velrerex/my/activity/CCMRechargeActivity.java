/*
 * Runs the recharge screen: it shows the coin balance, a grid of rebate amounts and a choice of
 * payment method, and hands each user action to helper listener and handler classes that receive
 * this activity. onCreate binds the views, restores the agreement flag and last payment type from
 * the "file_settings" preferences, and checks the matching radio button. Each onResume reloads the
 * wallet and asks /pay/pay_cfg for the payment config, which RechargeInitCallback handles.
 * payHandler reads payment result maps; on success it refreshes the balance and sends the result
 * with the current sign to /pay/isverify. The public fields are the state shared with the helper
 * classes.
 */
package com.melvania.velrerex.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.PayResult;
import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.bean.http.UserWalletResponse;
import com.melvania.velrerex.bean.http.recharge.AlipayResponse;
import com.melvania.velrerex.biz.anim.big.InitCfgResponse;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.biz.h5.CCMKeFuActivity;
import com.melvania.velrerex.biz.recharge.RechargeRebate;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.view.NoScrollGridView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.login.LoginManager;
import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.support.PrefsStore;
import app.flags.FlagHolder;
import app.chat.ui.ConvertBeanDialog;
import live.room.state.LiveFlags;
import app.velrerex.my.ui.RechargeAgreementListener;
import app.velrerex.my.ui.RechargeAmountItemClickListener;
import app.velrerex.my.ui.RechargeDialogCallback;
import app.velrerex.my.ui.RechargeInitCallback;
import app.velrerex.my.ui.RechargePayClickListener;
import app.velrerex.my.ui.RechargePayTypeListener;
import app.velrerex.my.ui.RechargeSignResetHandler;
import app.velrerex.my.ui.WalletRateHandler;
import app.adapter2.RechargeRebateAdapter;
import app.core.async.Scene;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CCMRechargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Zero is used in three ways: it means "no uid" for createIntent, it is the initial value
     * passed to the rebate adapter, and it is the payment type that checks zhifubaoRb in onCreate.
     */
    private static final int DEFAULT_VALUE = 0;
    public RelativeLayout topBackLayout;
    public RelativeLayout topRightLayout;
    public TextView myEnergyNumTv, agreementText, customerServiceText, payNowText;
    public CheckBox agreementCheckBox;
    public IWXAPI wxApi;
    public NoScrollGridView rechargeGrid;
    public ArrayList<RechargeRebate> rebates;
    public RechargeRebateAdapter rebateAdapter;
    public ConvertBeanDialog exchangeDialog;
    /**
     * A value of -1 means the rate has not been fetched yet; the top-right click fetches it
     * through WalletRateHandler while it is -1, and otherwise opens the exchange dialog with the
     * stored rate.
     */
    public float exchangeRate = -1;
    /**
     * Holds the current payment type; setRechargeType changes it, saves it under "recharge_type"
     * and redraws the grid.
     */
    public int rechargeType = 0;
    public RadioGroup payRadioGroup;
    /**
     * Sent as the "sign" parameter when a completed payment is verified in pay_isverify; it starts
     * empty.
     */
    public String sign = "";
    public int lastSelectedType = -1;
    /**
     * Mirrors the agreement checkbox; onCreate replaces this value with the stored
     * "recharge_agreement" preference, which defaults to true.
     */
    public boolean agreed = true;

    public int pendingFlag;
    public int pendingCoin = -1;

    /**
     * readIntentExtras fills scenario and fromUid from the launching intent; fromUid is 0 when no
     * uid extra was given.
     */
    public String scenario;
    public int fromUid;
    /**
     * Holds the bean balance as text from the last successful wallet load and is passed to
     * ConvertBeanDialog; it stays "" until a load succeeds.
     */
    public String beanCount = "";

    /**
     * Created on the thread that builds the activity, so messages are handled on the main thread;
     * only what == 1 is acted on, and every other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // This is an unchecked cast, so a what == 1 message must carry a Map<String,
                    // String> or handling fails here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 同步返回需要验证的信息
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the code clears LiveFlags.defaultEnabled, reloads the coin
                        // balance and then sends the raw result for server verification.
                        LiveFlags.defaultEnabled = false;
                        ToastUtil.showToast("支付成功");
                        loadWallet();
                        pay_isverify(resultInfo);
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (TextUtils.equals(resultStatus, "4000")) {
                                ToastUtil.showToast("订单支付失败");
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtil.showToast("取消支付");
                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                ToastUtil.showToast("网络连接出错");
                            } else {
                                ToastUtil.showToast("支付失败");
                            }

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Passes DEFAULT_VALUE (0) as the uid, so createIntentWithUid adds no fromUid extra.
     */
    public static Intent createIntent(Context context, String scenario) {
        return createIntentWithUid(context, scenario, DEFAULT_VALUE);
    }

    /**
     * The scenario extra is added only when sc is non-null and non-empty, and fromUid only when a
     * scenario is present and uid > 0; for example ("gift", 0) adds just the scenario, and (null,
     * 5) adds no extras.
     */
    public static Intent createIntentWithUid(Context context, String sc, int uid) {
        Intent intent = new Intent(context, CCMRechargeActivity.class);
        if (sc != null && !"".equals(sc)) {
            intent.putExtra("scenario", sc);
            if (uid > 0) intent.putExtra("fromUid", uid);
        }
        return intent;
    }

    /**
     * Integer.parseInt throws on null or non-numeric text such as "abc", and in that case the
     * intent is built without a uid.
     */
    public static Intent createIntentWithUidText(Context context, String sc, String uid) {
        try {
            return CCMRechargeActivity.createIntentWithUid(context, sc, Integer.parseInt(uid));
        } catch (Exception e) {
            return CCMRechargeActivity.createIntent(context, sc);
        }
    }

    @Override
    public Scene getScene() {
        return Scene.recharge;
    }

    /**
     * Reads the extras written by the createIntent helpers; a missing fromUid gives 0.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        scenario = intent.getStringExtra("scenario");
        fromUid = intent.getIntExtra("fromUid", 0);
    }

    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras();
    }

    /**
     * Posts the common params to /user/wallet. Only result == 1 updates the coin text and
     * beanCount, so any other result leaves the previous values shown.
     */
    public void loadWallet() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        DeviceRestClient.request(ServerUrls.buildHttpsUrl("/user/wallet"), new RequestParams(params), new LegacyJsonResponseHandler(CoinResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse result) {
                if (result.getResult() == 1) {
                    CoinResponse coinResponse = (CoinResponse) result;
                    int coin = coinResponse.getData().getCoin();
                    beanCount = coinResponse.getData().getBean() + "";
                    StringBuildHelper.setTextIntString(coin, "", myEnergyNumTv);
                }
            }
        });
    }

    /**
     * Sends the payment result content with the current sign to /pay/isverify;
     * RechargeSignResetHandler handles the response.
     */
    private void pay_isverify(String result) {
        Map<String, String> params = CommonParams.getCommonParams();
        params.put("sign", this.sign);
        params.put("content", result);
        String url = ServerUrls.buildHttpsUrl("/pay/isverify");
        RequestParams requestParams = new RequestParams(params);
        DeviceRestClient.request(url, requestParams, new RechargeSignResetHandler(this, AlipayResponse.class));
    }

    /**
     * Does nothing when the type is unchanged, which avoids a redraw and a preference write;
     * otherwise it refreshes the grid adapter and stores the type.
     */
    public final void setRechargeType(int type) {
        if (rechargeType == type) return;
        rechargeType = type;
        rebateAdapter.notifyDataSetChanged();
        Integer typeValue = type;
        // typeValue is always an Integer, so the putInt branch is the one that runs; the edit is
        // committed through PrefsStore.EditorCompat.
        if (typeValue != null) {
            SharedPreferences.Editor editor = getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
            if ((Object) typeValue instanceof String) {
                editor.putString("recharge_type", (String) (Object) typeValue);
            } else {
                editor.putInt("recharge_type", typeValue);
            }
            PrefsStore.EditorCompat.apply(editor);
        }
    }

    /**
     * Handles clicks for the back button, the top-right exchange button, the agreement link and
     * the customer service link.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                // Returns RESULT_OK with an empty intent, so the caller can react to the screen
                // closing.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.top_right_text:


                // On the first tap this branch only fetches the rate and shows no dialog;
                // WalletRateHandler gets this activity to act on the response.
                if (exchangeRate == -1) {
                    HashMap<String, String> params = CommonParams.getCommonParams();
                    final String url = ServerUrls.buildHttpsUrl("/wallet/exchange_rate");
                    DeviceRestClient.request(url, new RequestParams(params), new WalletRateHandler(this, UserWalletResponse.class));
                } else {
                    // beanCount may still be "" here if no wallet load has succeeded yet.
                    exchangeDialog = new ConvertBeanDialog(CCMRechargeActivity.this, beanCount, exchangeRate, new RechargeDialogCallback(this));
                    exchangeDialog.show();
                }


                break;

            case R.id.agreementTv:
                Intent agreementIntent = new Intent(this, CCMBannerWebViewActivity.class);// 用户充值协议
                agreementIntent.putExtra("hall_master_data", "http://news.example/?p=4329");
                agreementIntent.putExtra("title", "充值协议");
                startActivity(agreementIntent);
                break;


            case R.id.customerServiceTv:
                // Opens the customer service screen, tagged with "recharge" as its source.
                CCMKeFuActivity.start("recharge", this);
                break;
        }
    }

    /**
     * The order matters here: views are bound first, then the saved preferences are read, and the
     * radio group is checked last, after its listener is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Registers the WeChat API with the app id before any payment can start.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        this.payRadioGroup = (RadioGroup) findViewById(R.id.payRg);
        topBackLayout = (RelativeLayout) findViewById(R.id.top_back);
        topRightLayout = (RelativeLayout) findViewById(R.id.top_right_text);
        topRightLayout.setOnClickListener(this);
        rechargeGrid = (NoScrollGridView) findViewById(R.id.recharge_grid);
        myEnergyNumTv = (TextView) findViewById(R.id.recharge_my_energy_num);
        agreementCheckBox = (CheckBox) findViewById(R.id.agreementCb);
        agreementText = (TextView) findViewById(R.id.agreementTv);
        customerServiceText = (TextView) findViewById(R.id.customerServiceTv);
        payNowText = (TextView) findViewById(R.id.payNowTv);

        // Reads the stored value according to the type of the default value
        Boolean defaultAgreed = Boolean.TRUE;
        SharedPreferences settings = getSharedPreferences("file_settings", Context.MODE_PRIVATE);
        Object storedAgreed = null;
        if ((Object) defaultAgreed instanceof String) {
            storedAgreed = settings.getString("recharge_agreement", (String) (Object) defaultAgreed);
        } else if ((Object) defaultAgreed instanceof Integer) {
            storedAgreed = StringBuildHelper.getIntPref((Integer) (Object) defaultAgreed, settings, "recharge_agreement");
        } else if (defaultAgreed instanceof Boolean) {
            storedAgreed = settings.getBoolean("recharge_agreement", true);
        } else if ((Object) defaultAgreed instanceof Float) {
            storedAgreed = StringBuildHelper.getFloatPref((Float) (Object) defaultAgreed, settings, "recharge_agreement");
        } else if ((Object) defaultAgreed instanceof Long) {
            storedAgreed = StringBuildHelper.getLongPref((Long) (Object) defaultAgreed, settings, "recharge_agreement");
        }
        agreed = (Boolean) storedAgreed;
        agreementCheckBox.setChecked(agreed);
        // The listener is attached after setChecked, so restoring the saved state does not trigger
        // RechargeAgreementListener.
        agreementCheckBox.setOnCheckedChangeListener(new RechargeAgreementListener(this));

        agreementText.setOnClickListener(this);
        customerServiceText.setOnClickListener(this);
        clickDebounce2(payNowText, new RechargePayClickListener(this));

        payRadioGroup.setOnCheckedChangeListener(new RechargePayTypeListener(this));
        topBackLayout.setOnClickListener(this);

        // The adapter holds this same list instance, so filling rebates and notifying the adapter
        // updates the grid.
        rebates = new ArrayList<>();
        rebateAdapter = new RechargeRebateAdapter(this, DEFAULT_VALUE, rebates);
        rechargeGrid.setAdapter(rebateAdapter);
        rechargeGrid.setOnItemClickListener(new RechargeAmountItemClickListener(this));
        readIntentExtras();

        // defaultType is an Integer, so only the getIntPref branch runs, with a default of 0;
        // storedType holds the saved int when it is unboxed.
        Integer defaultType = DEFAULT_VALUE;
        SharedPreferences typeSettings = getSharedPreferences("file_settings", Context.MODE_PRIVATE);
        Object storedType = null;
        if ((Object) defaultType instanceof String) {
            storedType = typeSettings.getString("recharge_type", (String) (Object) defaultType);
        } else if (defaultType instanceof Integer) {
            storedType = StringBuildHelper.getIntPref(defaultType, typeSettings, "recharge_type");
        } else if ((Object) defaultType instanceof Boolean) {
            storedType = StringBuildHelper.getBooleanPref((Boolean) (Object) defaultType, typeSettings, "recharge_type");
        } else if ((Object) defaultType instanceof Float) {
            storedType = StringBuildHelper.getFloatPref((Float) (Object) defaultType, typeSettings, "recharge_type");
        } else if ((Object) defaultType instanceof Long) {
            storedType = StringBuildHelper.getLongPref((Long) (Object) defaultType, typeSettings, "recharge_type");
        }
        int savedType = (Integer) storedType;
        int lastType = DEFAULT_VALUE;
        // On the special channel the code writes 1 to "recharge_type" and hides the WeChat option,
        // but lastType stays 0, so zhifubaoRb is checked. On other channels the saved type is
        // used: 0 checks zhifubaoRb and any other value, such as 1, checks wechatRb.
        if (LoginManager.getInstance().isSpecialChannel()) {
            Integer specialType = 1;
            if (specialType != null) {
                SharedPreferences.Editor editor = getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
                if ((Object) specialType instanceof String) {
                    editor.putString("recharge_type", (String) (Object) specialType);
                } else {
                    editor.putInt("recharge_type", specialType);
                }
                PrefsStore.EditorCompat.apply(editor);
            }
            findViewById(R.id.wechatRb).setVisibility(View.GONE);
        } else {
            lastType = savedType;
        }
        // RechargePayTypeListener was attached earlier, so this initial check is passed to it like
        // a user selection.
        payRadioGroup.check(lastType == DEFAULT_VALUE ? R.id.zhifubaoRb : R.id.wechatRb);
    }

    /**
     * When FlagHolder.flag is set, the code does an extra wallet load and clears the flag before
     * the normal refresh below.
     */
    @Override
    public void onResume() {
        if (FlagHolder.flag) {
            loadWallet();
            FlagHolder.flag = false;
        }


        super.onResume();
        // Runs on every resume, so the balance and the payment config are fetched again, for
        // example after returning from a payment app.
        loadWallet();
        loading();
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Adds the login channel to the request params under the "channel" key before the config
        // request is sent.
        StringBuildHelper.putBuilderEntry(new StringBuilder(), LoginManager.getInstance().channel, "", params, "channel");
        final String url = ServerUrls.buildHttpsUrl("/pay/pay_cfg");
        DeviceRestClient.request(url, new RequestParams(params), new RechargeInitCallback(this, InitCfgResponse.class));
    }
}
