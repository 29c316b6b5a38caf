/*
 * Runs the lucky-wheel popup of a live room. Each showAtLocation loads the room's wheel state: bao
 * progress, tips, price, coin balance and the twelve panel gifts. The three type buttons set a
 * multiplier of 1, 10 or 100, which spin sends as the draw count. spin blocks overlapping
 * requests, restarts the panel's timer thread and hands the won gifts to the panel, and dismiss
 * stops that thread. The panel button reaches spin through WheelSurfPanelClickListener, which may
 * show the tips dialog first.
 */
package app.live.wheelsurf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.ui.dialog.MessageDialog;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;
import live.room.state.RoomState;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.ClickImageView;
import com.melvania.velrerex.base.ui.view.NumberSeekBar;
import com.melvania.velrerex.bean.http.GetGiftListResponse;
import com.melvania.velrerex.bean.http.WheelSurfGetResponse;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.biz.live.room.view.wheelsurf.WheelSurfItemView;
import com.melvania.velrerex.biz.live.room.view.wheelsurf.WheelSurfPanelView;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.HashMap;
import java.util.List;

public class WheelSurfDialog extends PopupWindow implements View.OnClickListener {

    /**
     * Draws per spin for the selected type, 1, 10 or 100; only selectType sets it, and spin sends
     * it as num.
     */
    public  int      multiplier;
    /**
     * Price of one lucky bean from the last successful fetch; it stays 0 until then and is passed
     * to the tips dialog.
     */
    public  int      price;
    /**
     * True while a run request is outstanding; spin returns early while it is set, and both run
     * callbacks clear it.
     */
    public  boolean  requesting;

    public  Context  context;
    public  View     contentView;
    public  TextView tipsText;
    public  View     helpButton;
    public  TextView baoMaxText;
    public  NumberSeekBar baoSeekBar;
    public  TextView priceText;
    /**
     * Type buttons indexed by type minus one, so type 2 maps to typeViews[1].
     */
    public  TextView[]  typeViews = new TextView[3];
    /**
     * Selected type from 1 to 3; it starts at 0, so the first selectType has no old button to
     * reset.
     */
    public  int      currentType;
    public  ImageView typeTipsImage;
    public  TextView coinNumText;
    public  TextView rechargeButton;
    public  View     ruleButton;
    public  WheelSurfPanelView panelView;
    public  ClickImageView panelButton;

    /**
     * Hides the type tips image; selectType posts it 2000 ms after each call.
     */
    public  Runnable hideTipsTask = new Runnable() {

        @Override
        public void run() {
            typeTipsImage.setVisibility(View.GONE);
        }
    };

    /**
     * selectType(1) runs only after typeTipsImage and typeViews are looked up, since it uses both;
     * the popup therefore opens on type 1 with multiplier 1.
     */
    public WheelSurfDialog(Context context) {
        super(context);

        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_surf, null);
        tipsText = (TextView) contentView.findViewById(R.id.dialog_wheel_surf_tips);
        helpButton = contentView.findViewById(R.id.dialog_wheel_surf_bao_help);
        helpButton.setOnClickListener(this);
        baoMaxText = (TextView) contentView.findViewById(R.id.dialog_wheel_surf_bao_max);
        baoSeekBar = (NumberSeekBar) contentView.findViewById(R.id.dialog_wheel_surf_bao_seekbar);
        baoSeekBar.setTextSize(ScreenUtil.dip2px(10));
        baoSeekBar.setTextColor(0xffffffff);
        baoSeekBar.setMyPadding(0, ScreenUtil.dip2px(3),
            0, ScreenUtil.dip2px(1));
        baoSeekBar.setImagePadding(-ScreenUtil.dip2px(3), 0);
        // The bar only displays bao values set from server replies; touch input is switched off.
        baoSeekBar.setCanTouch(false);
        priceText = (TextView) contentView.findViewById(R.id.dialog_wheel_surf_price);
        typeViews[0] = (TextView) contentView.findViewById(R.id.dialog_wheel_surf_type1);
        typeViews[1] = (TextView) contentView.findViewById(R.id.dialog_wheel_surf_type2);
        typeViews[2] = (TextView) contentView.findViewById(R.id.dialog_wheel_surf_type3);
        typeTipsImage = (ImageView) contentView.findViewById(R.id.dialog_wheel_surf_type_tips);
        coinNumText = (TextView) contentView.findViewById(R.id.dialog_wheel_surf_coin_num);
        rechargeButton = (TextView) contentView.findViewById(R.id.dialog_wheel_surf_recharge);
        ruleButton = contentView.findViewById(R.id.dialog_wheel_surf_rule);
        panelView = (WheelSurfPanelView) contentView.findViewById(R.id.dialog_wheel_surf_panel);
        panelButton = (ClickImageView) contentView.findViewById(R.id.dialog_wheel_surf_panel_btn);
        // Panel button taps go to WheelSurfPanelClickListener, which either spins at once or asks
        // first through the tips dialog.
        panelButton.setClickListener(new WheelSurfPanelClickListener(this, context));

        typeViews[0].setOnClickListener(this);
        typeViews[1].setOnClickListener(this);
        typeViews[2].setOnClickListener(this);

        rechargeButton.setOnClickListener(this);
        ruleButton.setOnClickListener(this);

        selectType(1);

        setContentView(contentView);
        // The popup is as tall as its content and as wide as the screen.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes focus while it is open.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.FlowerAnimBottom);
    }

    /**
     * Posts the common params plus the current room id to /live/wheelsurf/get and fills the views
     * from the reply. Nothing changes unless result is 1 and data is present, and no failure
     * handler is given.
     */
    public void fetchWheelData() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("roomid", RoomState.Holder.INSTANCE.roomId);

        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/wheelsurf/get"),
                new RequestParams(params), new LegacyJsonResponseHandler(WheelSurfGetResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    WheelSurfGetResponse wheelResponse = (WheelSurfGetResponse) response;
                    if (wheelResponse.getData() != null) {
                        baoSeekBar.setMax(wheelResponse.getData().getFull_bao_val());
                        // The max label mirrors the bar's maximum, the full bao value.
                        baoMaxText.setText(String.valueOf(wheelResponse.getData().getFull_bao_val()));
                        baoSeekBar.setProgress(wheelResponse.getData().getBao_val());
                        if (!TextUtils.isEmpty(wheelResponse.getData().getTips())) {
                            // Tips come as HTML and are rendered with Html.fromHtml; empty tips
                            // clear the text, so tips from an earlier fetch don't linger.
                            tipsText.setText(Html.fromHtml(wheelResponse.getData().getTips()));
                        }
                        else {
                            tipsText.setText("");
                        }
                        // Kept for the tips dialog, which shows the cost before a spin.
                        price = wheelResponse.getData().getPrice();
                        priceText.setText(wheelResponse.getData().getPrice() + "元宝可购买一个幸运豆");
                        coinNumText.setText(String.valueOf(wheelResponse.getData().getCoin()));
                        // The panel is refilled only when exactly 12 gifts come back; any other
                        // count leaves its items as they were.
                        if (wheelResponse.getData().getList() != null
                                && wheelResponse.getData().getList().size() == 12) {
                            // Fill the panel with the gifts and move the focus back to the first item.
                            WheelSurfPanelView panel = panelView;
                            List<GetGiftListResponse.Gift> gifts = wheelResponse.getData().getList();
                            WheelSurfItemView[] itemViews = panel.items;
                            // Item i takes the id, picture, name and type of gift i.
                            for (int i = 0; i < itemViews.length; i++) {
                                itemViews[i].setInfo(gifts.get(i).getGiftid(), gifts.get(i).getPic(),
                                        gifts.get(i).getName(), gifts.get(i).getType());
                            }
                            // Moves the focus back to item 0; with focusIndex 5, item 5 loses
                            // focus first. At index 0 that step is skipped, since item 0 gets
                            // focus again anyway.
                            if (panel.focusIndex > 0) {
                                itemViews[panel.focusIndex].setFocus(false);
                            }
                            panel.items[0].setFocus(true);
                            panel.focusIndex = 0;
                            panel.resultShowing = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the type tips image for 2000 ms on every call, even for the type already selected. For
     * a new type, it restyles the old button as unselected and styles the new one. It also sets
     * the multiplier and the tips alignment: type 1 gives 1 and FIT_START, 2 gives 10 and
     * FIT_CENTER, and 3 gives 100 and FIT_END. newType must be 1 to 3, or typeViews is indexed out
     * of bounds.
     */
    public final void selectType(int newType) {
        // Cancelling the pending hide first keeps an older post from hiding the image early after
        // quick repeated taps.
        typeTipsImage.removeCallbacks(hideTipsTask);
        typeTipsImage.setVisibility(View.VISIBLE);
        typeTipsImage.postDelayed(hideTipsTask, 2000);

        if (currentType == newType) {
            // Same type, do nothing.
            return;
        }

        if (currentType > 0) {
            typeViews[currentType - 1].setBackgroundResource(R.drawable.shape_rect_corners_50_560cb7);
            StringBuildHelper.setTextColorFromResource(context, R.color.gray_cc, typeViews[currentType - 1]);
        }

        currentType = newType;
        typeViews[currentType - 1].setBackgroundResource(R.drawable.wheel_surf_btn_select);
        StringBuildHelper.setTextColorFromResource(context, R.color.white, typeViews[currentType - 1]);

        if (currentType == 1) {
            multiplier = 1;
            typeTipsImage.setImageResource(R.drawable.dialog_wheel_surf_type1_tips);
            typeTipsImage.setScaleType(ImageView.ScaleType.FIT_START);
        }
        else if (currentType == 2) {
            multiplier = 10;
            typeTipsImage.setImageResource(R.drawable.dialog_wheel_surf_type2_tips);
            typeTipsImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        else if (currentType == 3) {
            multiplier = 100;
            typeTipsImage.setImageResource(R.drawable.dialog_wheel_surf_type3_tips);
            typeTipsImage.setScaleType(ImageView.ScaleType.FIT_END);
        }
    }

    /**
     * Returns at once while a request is pending or the panel is still running, so taps during a
     * spin send nothing. Otherwise it posts the room id and num, the current multiplier, to
     * /live/wheelsurf/run while a loading dialog shows.
     */
    public final void spin() {
        if (requesting || panelView.isRunning()) {
            return;
        }

        // Set before the post, so a second tap during the request is ignored.
        requesting = true;
        final LoadingDialog loading = ProgressDialogUtil.showLoading(context, "正在请求...", false);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("roomid", RoomState.Holder.INSTANCE.roomId);
        params.put("num", String.valueOf(multiplier));

        DeviceRestClient.post(loading,
                ServerUrls.buildHttpsUrl("/live/wheelsurf/run"),
                new RequestParams(params), new LegacyJsonResponseHandler(WheelSurfGetResponse.class) {

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        // Clearing the flag and closing the loading dialog lets the user try again
                        // after a network failure.
                        requesting = false;
                        if (loading != null) {
                            ProgressDialogUtil.dismissLoading(loading);
                        }
                        ToastUtil.showToast(context.getResources().getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        // Cleared before the result is checked, so refusals such as -5 also allow
                        // another try.
                        requesting = false;
                        if (loading != null) {
                            ProgressDialogUtil.dismissLoading(loading);
                        }

                        if (response.getResult() == 1) {
                            final WheelSurfGetResponse wheelResponse = (WheelSurfGetResponse) response;
                            if (wheelResponse.getData() != null) {
                                // Only the bao progress is updated here; the coin balance and
                                // gifts follow after the panel restart.
                                baoSeekBar.setProgress(wheelResponse.getData().getBao_val());
                            }
                            // The panel state is reset and a fresh timer thread started only when
                            // the panel is not running.
                            if (!panelView.isRunning()) {
                                // Reset the result state and restart the spin thread.
                                WheelSurfPanelView panel = panelView;
                                panel.resultShowing = true;
                                panel.targetIndex = 0;
                                panel.gifts = null;
                                panel.ready = false;
                                panel.interruptTime = 30;
                                // The old thread is asked to stop through its running flag and is
                                // not waited on; the new thread replaces it at once.
                                WheelSurfPanelView.PanelSpinTimer oldThread = panel.timerThread;
                                if (oldThread != null) {
                                    oldThread.running = false;
                                }
                                panel.timerThread = null;
                                panel.timerThread = new WheelSurfPanelView.PanelSpinTimer(panel, panel.handler);
                                panel.timerThread.start();
                                // The start time is taken right after the new thread starts.
                                panel.lastUpdateTime = System.currentTimeMillis();
                            }

                            if (wheelResponse.getData() != null) {
                                coinNumText.setText(String.valueOf(wheelResponse.getData().getCoin()));
                                // A non-empty list goes to prepareGifts with the total; an empty
                                // list or missing data passes null and 0, so prepareGifts is
                                // called on every result-1 reply.
                                if (wheelResponse.getData().getList() != null && wheelResponse.getData().getList().size() > 0) {
                                    panelView.prepareGifts(wheelResponse.getData().getList(), wheelResponse.getData().getTotal());
                                }
                                else {
                                    panelView.prepareGifts(null, 0);
                                }
                            }
                            else {
                                panelView.prepareGifts(null, 0);
                            }
                        }
                        else if (response.getResult() == -5) {
                            final MessageDialog dialog = new MessageDialog(context);
                            dialog.setContentText("你当前幸运豆不足，无法抽奖，请先去充值。");
                            View.OnClickListener neg = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            };
                            dialog.negativeButton.setText("再想想");
                            dialog.showNegativeButton(neg);

                            View.OnClickListener pos = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent intent = CCMRechargeActivity.createIntentWithUidText(
                                            context, "live", RoomState.Holder.INSTANCE.roomId);
                                    context.startActivity(intent);
                                }
                            };
                            dialog.positiveButton.setText("去充值");
                            dialog.showPositiveButton(pos);

                            dialog.show();
                        }
                        else {
                            // Any other result shows the server's message as a toast.
                            ToastUtil.showToast(response.getMsg());
                        }
                    }
                }, true);
    }

    /**
     * Besides closing the popup, it tells the panel's timer thread to stop and clears ready; the
     * next successful spin starts a new thread. panelView is null-checked because this can run
     * when the panel is absent.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (panelView != null) {
            WheelSurfPanelView.PanelSpinTimer thread = panelView.timerThread;
            if (thread != null) {
                thread.running = false;
            }
            panelView.timerThread = null;
            panelView.ready = false;
        }
    }

    /**
     * Routes the type, help, recharge and rule buttons; the panel button has its own listener.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch(view.getId()) {
            case R.id.dialog_wheel_surf_type1:
                selectType(1);
                break;
            case R.id.dialog_wheel_surf_type2:
                selectType(2);
                break;
            case R.id.dialog_wheel_surf_type3:
                selectType(3);
                break;
            case R.id.dialog_wheel_surf_bao_help:
                intent = new Intent(context, CCMBannerWebViewActivity.class);
                intent.putExtra("title","暴奖值玩法");
                // The page URL is the "news" host from ServerUrls.apiHosts plus a page query; help
                // uses p=1490 and the rules use p=1351.
                intent.putExtra("hall_master_data", ((String) ServerUrls.apiHosts.get("news")) + "p=1490");
                context.startActivity(intent);
                break;
            case R.id.dialog_wheel_surf_recharge:
                intent = CCMRechargeActivity.createIntentWithUidText(
                        context, "live",RoomState.Holder.INSTANCE.roomId);
                // Parses the balance text; it is left out when the text is not a plain integer,
                // as before fetchWheelData fills it.
                try {
                    intent.putExtra("coin", Integer.parseInt(coinNumText.getText().toString()));
                } catch (NumberFormatException e) {
                    // no readable balance yet; recharge opens without it
                }
                context.startActivity(intent);
                // The popup closes after recharge starts, and through dismiss the panel's timer
                // thread is told to stop too.
                dismiss();
                break;
            case R.id.dialog_wheel_surf_rule:
                intent = new Intent(context, CCMBannerWebViewActivity.class);
                intent.putExtra("title","抽奖规则");
                intent.putExtra("hall_master_data", ((String) ServerUrls.apiHosts.get("news")) + "p=1351");
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void showAtLocation(View view, int gravity, int x, int y) {
        // Every show refreshes the wheel data, so the balance and bao value are current each time
        // the popup opens.
        super.showAtLocation(view, gravity, x, y);
        fetchWheelData();
    }
}
