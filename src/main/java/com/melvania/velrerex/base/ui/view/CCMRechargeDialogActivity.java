/*
 * Runs a recharge dialog screen. It reads a scenario and a source user id from the launching
 * intent and posts them to /pay/pay_cfg. The reply fills the price grid and rebuilds a row of
 * payment-method radio buttons. A WeChat order is requested from /pay/newWxPay and handed to the
 * WeChat SDK through wxApi. Alipay results arrive as messages on messageHandler, which reloads the
 * config and asks /pay/isverify to confirm success. The fields scenario and fromUid must be read
 * from the intent before a request is built, and rebates and rebateAdapter must exist before any
 * config reply arrives.
 */
package com.melvania.velrerex.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.util.ToastUtil;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.PayResult;
import com.melvania.velrerex.bean.http.recharge.AlipayResponse;
import com.melvania.velrerex.bean.http.recharge.WeChatResponse;
import com.melvania.velrerex.biz.anim.big.InitCfgResponse;
import com.melvania.velrerex.biz.recharge.RechargeRebate;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;
import com.melvania.velrerex.my.view.NoScrollGridView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.adapter2.RechargeDialogAdapter;
import app.login.LoginManager;
import app.coroutine.context.CommonParams;
import app.dating.card.ClearSignCallback;
import app.dating.card.RechargeItemClickListener;
import app.dating.card.RechargeRadioListener;
import app.flags.FlagHolder;
import live.room.state.LiveFlags;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCMRechargeDialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passes 0 as the uid, so the intent carries at most the scenario and never a fromUid.
     */
    public static Intent createIntentForScenario(final Context context,
                                                 final String scenario) {
        return createIntentWithUid(context, scenario, 0);
    }

    /** Same as createIntentFromUidString. */
    public static Intent newIntent(Context context, String scenario, String fromUidString) {
        return createIntentFromUidString(context, scenario, fromUidString);
    }

    /** Same as createIntentFromUidString. */
    public static Intent createIntent(Context context, String scenario, String fromUidString) {
        return createIntentFromUidString(context, scenario, fromUidString);
    }

    /** Same as createIntentForScenario. */
    public static Intent createIntent(Context context, String scenario) {
        return createIntentForScenario(context, scenario);
    }

    public static Intent createIntentWithUid(final Context context,
                                             final String scenario,
                                             final int fromUid) {
        final Intent intent = new Intent(context, CCMRechargeDialogActivity.class);
        // The scenario and uid are only added together. A null or empty scenario gives a bare
        // intent even when fromUid is positive. A uid of 0 or below is dropped, so
        // readIntentExtras later reads 0.
        if (scenario != null && !"".equals(scenario)) {
            intent.putExtra("scenario", scenario);
            if (fromUid > 0) {
                intent.putExtra("fromUid", fromUid);
            }
        }
        return intent;
    }

    /**
     * @param fromUidString 来源用户 id 的文本形式，不是数字时不带来源用户 id
     */
    public static Intent createIntentFromUidString(final Context context,
                                                   final String scenario,
                                                   final String fromUidString) {
        int fromUid = 0;
        // Any parse failure, including a null or non-numeric string, falls back to the
        // scenario-only intent. For example, "42" gives fromUid 42, while "-5" parses but is then
        // dropped by createIntentWithUid.
        try {
            fromUid = Integer.parseInt(fromUidString);
        } catch (Exception e) {
            return createIntentForScenario(context, scenario);
        }
        return createIntentWithUid(context, scenario, fromUid);
    }

    // 充值底部信息条的点击事件
    public RelativeLayout rechargeMenu;
    //支付方式
    public RadioGroup payRadioGroup;
    /**
     * Passed to setButtonDrawable as resource id 0, which removes the radio circle so only the
     * text and selector background show.
     */
    public static final int zeroValue = 0;
    //支付类型
    public int payType = 0;
    /**
     * Created and registered in onCreate. payWeChat sends its pay requests through this handle.
     */
    public IWXAPI wxApi;
    /**
     * 充值场景
     */
    public String scenario;
    /**
     * 来源用户 id
     */
    public int fromUid;
    /**
     * 从服务器获取的首充价格
     */
    public int firstPay = -1;
    public ImageView closeIcon;
    public NoScrollGridView rechargeGrid;
    //金额
    public ArrayList<RechargeRebate> rebates;
    /**
     * Wraps the same rebates list that loadPayConfig clears and refills, so changes appear after
     * notifyDataSetChanged.
     */
    public RechargeDialogAdapter rebateAdapter;
    //金币比例
    public int rate;
    // 阿里支付用
    public String payOrderSign = "";
    /**
     * Built without a Looper argument, so it runs on the thread that constructs the activity. It
     * expects msg.what 1 with obj as a Map<String, String> of the Alipay result; other codes are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                // 获取交易状态
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则通知服务器校验支付结果
                if (TextUtils.equals(resultStatus, "9000")) {
                    LiveFlags.defaultEnabled = false;
                    ToastUtil.showToast("支付成功");
                    // Reloads the config, which replaces the payment buttons in payRadioGroup.
                    loadPayConfig();
                    // The raw result string goes to the server together with payOrderSign.
                    verifyAlipayResult(payResult.getResult());

                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showToast("支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtil.showToast("订单支付失败");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showToast("取消支付");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtil.showToast("网络连接出错");
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    // Unknown status codes also reach this line and close the dialog.
                    finishWithAnimation();
                }
            }
        }
    };

    /**
     * finish is called first and the transition is overridden afterwards, so the closing uses
     * alpha_in and slide_out_to_bottom.
     */
    public final void finishWithAnimation() {
        this.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_to_bottom);
    }

    /**
     * 加载支付配置信息
     */
    public final void loadPayConfig() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("isdialog", "1");
        // The scenario is only sent when it is non-empty, using the same rule as the intent
        // factories.
        if (this.scenario != null && !"".equals(this.scenario)) {
            params.put("scenario", this.scenario);
        }
        StringBuildHelper.putBuilderEntry(new StringBuilder(), LoginManager.getInstance().channel, "", params, "channel");
        RequestParams requestParams = new RequestParams(params);
        // The reply changes the grid and buttons only when result is 1 and data is non-null.
        // Otherwise they keep their previous contents.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/pay/pay_cfg"), requestParams, new LegacyJsonResponseHandler(InitCfgResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                // The progress dialog is dismissed on both success and network failure.
                dismissProgerssDialog();
                int result = response.getResult();

                if (result == 1) {
                    //解析
                    final InitCfgResponse cfgResponse = (InitCfgResponse) response;
                    if (cfgResponse.getData() != null) {
                        // firstPay stays -1 until a config reply arrives. After that it holds the
                        // server's first-pay price, which is used here for preselection and
                        // checked again in onResume.
                        firstPay = cfgResponse.getData().getFirst_pay();
                        rate = cfgResponse.getData().getRate();
                        // The list is cleared before refilling so repeated loads do not duplicate
                        // entries. If price_list is null, the grid ends up empty.
                        rebates.clear();
                        List<RechargeRebate> rebatesTemp = cfgResponse.getData().getPrice_list();
                        if (rebatesTemp != null) {
                            for (RechargeRebate rebate : rebatesTemp) {
                                // Marks every rebate whose price equals firstPay. For example,
                                // with firstPay 6 and prices 6, 30 and 68, only the 6 entry is
                                // selected; the others keep their own flags.
                                if (firstPay == rebate.getPrice()) {
                                    rebate.setSelect(true);
                                }
                            }
                            rebates.addAll(rebatesTemp);
                        }

                        // The adapter's multiplier is taken from the same rate the rate field
                        // holds.
                        rebateAdapter.multiplier = cfgResponse.getData().getRate();
                        rebateAdapter.notifyDataSetChanged();

                        InitCfgResponse.InitCfgData cfgData = cfgResponse.getData();
                        List<String> paymethods = cfgData.getPaymethod();
                        // Old buttons are removed first because this runs again after an Alipay
                        // success, after onNewIntent and from onResume. Without the removal, the
                        // buttons would pile up.
                        payRadioGroup.removeAllViews();
                        for (int i = 0; i < paymethods.size(); i++) {
                            final String paymethod = paymethods.get(i);
                            RadioButton entryPayButton = new RadioButton(CCMRechargeDialogActivity.this);
                            // Button ids are list positions 0, 1, …, so the checked-change
                            // listener receives an index into paymethod rather than a resource id.
                            entryPayButton.setId(i);
                            entryPayButton.setTextColor(ContextCompat.getColorStateList(CCMRechargeDialogActivity.this, R.color.pay_dialog_text_color));
                            entryPayButton.setTextSize(12);
                            entryPayButton.setBackground(CCMRechargeDialogActivity.this.getDrawable(R.drawable.pay_dialog_selector_bg));
                            entryPayButton.setGravity(Gravity.CENTER);
                            entryPayButton.setButtonDrawable(zeroValue);
                            // Only "wechatpay" and "alipay" get a label. Any other method name
                            // produces a button with no text.
                            if (TextUtils.equals("wechatpay", paymethod)) {
                                entryPayButton.setText("微信");
                            } else if (TextUtils.equals("alipay", paymethod)) {
                                entryPayButton.setText("支付宝");
                            }

                            // A button is checked only if its method equals default_pay. If none
                            // matches, no button starts checked.
                            entryPayButton.setChecked(TextUtils.equals(paymethod, cfgData.getDefault_pay()));
                            // Each button is 56 by 22 dp. The first button has no left margin and
                            // each later one sits 20 dp after its neighbour.
                            RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(ScreenUtil.dip2px(56), ScreenUtil.dip2px(22));

                            if (i > 0) {
                                params1.leftMargin = ScreenUtil.dip2px(20);
                            }
                            payRadioGroup.addView(entryPayButton, params1);
                        }
                        // payType becomes 1 when the default is wechatpay, and 0 for alipay, for
                        // any other value or when no default is given.
                        payType = "wechatpay".equals(cfgData.getDefault_pay()) ? 1 : 0;
                    }

                }
            }

            @Override
            public void onFailure(Throwable error) {

                dismissProgerssDialog();
                // On a network failure only a toast is shown, and the grid and buttons keep what
                // they had.
                ToastUtil.showToast(getString(R.string.fail_to_net));
            }
        });
    }

    /**
     * 支付宝支付成功后请服务器校验结果
     */
    private void verifyAlipayResult(String result) {
        HashMap<String, String> params = CommonParams.getCommonParams();
        // payOrderSign is sent as "sign" and the raw Alipay result as "content". The reply goes to
        // a ClearSignCallback built with this activity.
        params.put("sign", this.payOrderSign);
        params.put("content", result);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/pay/isverify"), new RequestParams(params), new ClearSignCallback(this, AlipayResponse.class));
    }

    /** Same as requestWeChatPay. */
    public void startWechatPay(int money, int coin) {
        // The int arguments widen to long on the way through.
        requestWeChatPay(money, coin);
    }

    public void requestWeChatPay(long money, long coin) {

        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("roomid", "" + SessionState.getInstance().uid);
        // coin is multiplied by 100 before sending, so coin 60 becomes "6000". money is sent
        // unchanged as total_fee, and roomid is the session uid.
        params.put("coin", String.valueOf(coin * 100));
        params.put("total_fee", String.valueOf(money));
        params.put("deviceSystemName", "android");

        params.put("paytype", "0");//默认
        if (this.scenario != null && !"".equals(this.scenario)) {
            params.put("scenario", this.scenario);
        }
        // fromUid is only sent when positive, matching how the intent factories store it.
        if (this.fromUid > 0) {
            params.put("fromUid", String.valueOf(this.fromUid));
        }
        RequestParams rp = new RequestParams(params);

        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/pay/newWxPay"), rp, new LegacyJsonResponseHandler(WeChatResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {

                int result = response.getResult();
                // A result of 1 with data starts payWeChat. A result of 1 without data shows a
                // generic error toast, and any other result shows the server's message.
                if (result == 1) {
                    WeChatResponse weChatResponse = (WeChatResponse) response;
                    if (weChatResponse.getData() != null) {
                        payWeChat(weChatResponse.getData());
                    } else {
                        Toast.makeText(CCMRechargeDialogActivity.this, "服务器请求错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {

                ToastUtil.showToast(getString(R.string.fail_to_net));
            }
        });
    }

    public final void readIntentExtras() {
        // Runs in onCreate and onNewIntent before loadPayConfig. A missing fromUid reads as 0 and
        // a missing scenario as null.
        Intent intent = this.getIntent();
        this.scenario = intent.getStringExtra("scenario");
        this.fromUid = intent.getIntExtra("fromUid", 0);
    }

    @Override
    public void onBackPressed() {
        // Back uses the same animated close as the close icon.
        this.finishWithAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rechargemoney_menu:
                // Reads the extras from the current intent, which onNewIntent replaces, and opens
                // the full recharge screen with them. The dialog stays open underneath.
                Intent intent = this.getIntent();
                String scenario = intent.getStringExtra("scenario");
                int fromUid = intent.getIntExtra("fromUid", 0);
                startActivity(CCMRechargeActivity.createIntentWithUid(this, scenario, fromUid));
                break;
            case R.id.close_ico:
                finishWithAnimation();
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge_layout);
        // The SDK handle is created and registered before any WeChat order can be requested.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        rechargeGrid = (NoScrollGridView) findViewById(R.id.recharge_grid);
        closeIcon = (ImageView) findViewById(R.id.close_ico);
        rechargeMenu = (RelativeLayout) findViewById(R.id.rechargemoney_menu);
        payRadioGroup = (RadioGroup) findViewById(R.id.pay_radio_group);

        // The radio and grid listeners receive this activity so they can act on its fields.
        payRadioGroup.setOnCheckedChangeListener(new RechargeRadioListener(this));

        this.closeIcon.setOnClickListener(this);
        this.rechargeMenu.setOnClickListener(this);                // 充值底部信息条的点击事件

        final Drawable moneyTextDrawable = new DrawableCreator.Builder()
                .setCornersRadius(ScreenUtil.dip2px(2))
                .setSolidColor(ContextCompat.getColor(this, R.color.main_color)).build();
        final Drawable goDepositUnderVipLevelingDrawable = new DrawableCreator.Builder()
                .setCornersRadius(ScreenUtil.dip2px(2))
                .setSolidColor(ContextCompat.getColor(this, R.color.transparent))
                .setStrokeColor(ContextCompat.getColor(this, R.color.grey))
                .setStrokeWidth(ScreenUtil.dip2px(1)).build();
        final Drawable displayRechargeDrawable = new DrawableCreator.Builder()
                .setCornersRadius(ScreenUtil.dip2px(5))
                .setSolidColor(ContextCompat.getColor(this, R.color.main_color)).build();

        // The list and adapter must exist before loadPayConfig, because its reply clears and
        // refills them.
        rebates = new ArrayList<>();
        rebateAdapter = new RechargeDialogAdapter(this, 0, rebates);
        this.rechargeGrid.setAdapter(rebateAdapter);
        this.rechargeGrid.setOnItemClickListener(new RechargeItemClickListener(this));
        // The extras are read before the config load, so the first request already includes the
        // scenario.
        readIntentExtras();

        loadPayConfig();

    }

    private void payWeChat(WeChatResponse.WeChatData payData) {
        //判断data
        if (payData.getReturn_msg().equals("OK")) {
            PayReq request = new PayReq();
            request.appId = payData.getAppid();
            request.partnerId = payData.getMch_id();
            request.prepayId = payData.getPrepay_id();
            // "Sign=WXPay" is the fixed package value the WeChat SDK expects for in-app payment.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = payData.getNonce_str();
            request.timeStamp = payData.getTimestamp();
            request.sign = payData.getSign();
            request.extData = "app data";
            wxApi.sendReq(request);


        } else {
            ToastUtil.showToast(getString(R.string.pay_result_signature));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as in onClick, see the new extras.
        setIntent(intent);
        // The new extras are read before the config is loaded, so this request uses the new
        // scenario.
        readIntentExtras();
        loadPayConfig();
    }

    @Override
    public void onResume() {

        // When FlagHolder.flag is set and no positive first-pay price has been loaded (firstPay is
        // still -1, or the server gave 0 or less), the dialog closes. The config is reloaded
        // either way, and the flag is cleared so this runs once each time the flag is set.
        if (FlagHolder.flag) {
            if (firstPay <= 0) {
                this.finishWithAnimation();
            }
            loadPayConfig();
            FlagHolder.flag = false;
        }
        super.onResume();
    }

    @Override
    public boolean showCard() {
        return false;
    }
}
