/*
 * Bottom-anchored dialog that shows a paged gift panel for a target user, lets the user pick a
 * quantity and passes the chosen gift to a selection listener. The constructor sets up the window
 * and views, then fills the panel from the shared gift cache or, when the cache holds no list,
 * asks the server, whose callback fills the cache and calls loadGifts. The quantity popup and
 * recharge button are driven by one click listener. Dismissing resets the checked flags in the
 * cached list.
 */
package app.gift.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.gift.cache.IMGiftBean;
import com.melvania.velrerex.biz.gift.panel.BackpackGetResponse;
import com.melvania.velrerex.biz.gift.panel.GiftSelectNumItemLayout;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;
import com.netease.nim.uikit.bean.IMGiftBeanResponse;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.gift.cache.GiftCache;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 通用礼物弹窗，可显示上方用户的信息
 */

public class GiftDialog extends Dialog {

    public Context context;
    /**
     * Set true by loadGifts once the panel has been bound to a gift list.
     */
    public boolean loaded = false;
    public View topLayout;
    public ImageView topAvatar;
    public View topLine;
    public RelativeLayout bottomLayout;
    public TextView numText;
    public TextView coinText;
    public TextView rechargeBtn;
    public GiftBottomPanel panel;
    public GiftNumPopupWindow numPopup;
    /**
     * Quantity sent with every selected gift; starts at 1 and changes only through the number
     * popup.
     */
    public int giftNum = 1;

    /**
     * Must be set by the caller before a gift is tapped, because gridListener calls it without a
     * null check.
     */
    public GiftSelectListener giftListener;
    public String targetUid;
    /**
     * When false, tapping a backpack item whose isim is 1 does nothing.
     */
    public boolean videoEnabled;

    /**
     * showTop shows the header row; when it is false the background dim is also turned off.
     */
    public GiftDialog(Context context, String targetUid, boolean showTop, boolean videoEnabled) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        this.targetUid = targetUid;
        this.context = context;
        this.videoEnabled = videoEnabled;
        Window window = getWindow();
        // Without a window the method stops here, so no view field is set and no gifts are loaded.
        if (window == null) return;
        window.setContentView(R.layout.dialog_gift_layout);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width, content height and bottom gravity lay the dialog out as a sheet along the
        // bottom edge of the screen.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);

        topLayout = findViewById(R.id.im_gift_top_layout);
        topAvatar = (ImageView) findViewById(R.id.im_gift_top_appface);
        topLine = findViewById(R.id.im_gift_top_line);
        bottomLayout = (RelativeLayout) findViewById(R.id.im_gift_bottom_layout);
        numText = (TextView) findViewById(R.id.im_gift_bottom_num);
        coinText = (TextView) findViewById(R.id.im_gift_bottom_coin);
        rechargeBtn = (TextView) findViewById(R.id.im_gift_bottom_recharge_btn);

        numText.setOnClickListener(clickListener);
        rechargeBtn.setOnClickListener(clickListener);


        if (showTop) {
            topLayout.setVisibility(View.VISIBLE);
            topLine.setVisibility(View.VISIBLE);
        } else {
            window.setDimAmount(0);
            topLayout.setVisibility(View.GONE);
            topLine.setVisibility(View.GONE);
        }
        // The empty area above the panel closes the dialog on tap.
        findViewById(R.id.im_gift_empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (!loaded && !loaded) {
            if (panel == null) {
                panel = new GiftBottomPanel();
            }
            //如果缓存内存有数据就直接显示否则请求网络
            if (GiftCache.getInstance().getImGifts() != null) {
                loadGifts();
            } else {
                // The callback calls loadGifts on both success and failure, so the panel is bound
                // either way, with an empty list if the request failed.
                HashMap<String, String> params = CommonParams.getCommonParams();
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/gift/giftlist"), new RequestParams(params), new GiftListCallback(this, IMGiftBeanResponse.class));
            }
        }
        // Refreshes the backpack only when the panel already has a backpack pager that is visible.
        if (panel != null && panel.backpackPager != null && panel.backpackPager.getVisibility() == View.VISIBLE) {
            panel.loadBackpack();
        }
    }

    /**
     * Copies the cached list into a new ArrayList and binds it to the bottom layout with
     * gridListener; a null cache gives an empty panel. Called from the constructor or from
     * GiftListCallback after the request ends.
     */
    public final void loadGifts() {
        ArrayList imGiftList = new ArrayList<>();
        List<IMGiftBean.IMGift> cachedGifts = GiftCache.getInstance().getImGifts();
        if (cachedGifts != null) {
            imGiftList.addAll(cachedGifts);
        }
        panel.bind(context, bottomLayout, imGiftList, gridListener);
        loaded = true;
    }

    /**
     * Passes balance and charge to the panel; does nothing if no panel was created.
     */
    public void updatePanel(int balance, int charge) {
        if (panel != null) {
            panel.updateNum(balance, charge);
        }
    }

    /**
     * isBackpackGift is true for backpack items, and then giftId holds the entry's getId value as
     * a string.
     */
    public interface GiftSelectListener {
        void onGiftSelected(String giftId, int giftNum, int coin, String giftName, boolean isBackpackGift);
    }

    public void setCoinText(int coin) {
        StringBuildHelper.setTextIntString(coin, "", coinText);
    }

    /**
     * Receives taps from the panel's grids; the item at position is cast by grid kind, so regular
     * grids must hold IMGift items and backpack grids BackpackGet items.
     */
    public GiftBottomPanel.GiftPanelListener gridListener = new GiftBottomPanel.GiftPanelListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position) {
            GiftGridAdapter adapter = (GiftGridAdapter) parent.getAdapter();
            IMGiftBean.IMGift gift = (IMGiftBean.IMGift) adapter.gifts.get(position);
            if (gift != null) {
                giftListener.onGiftSelected(gift.getGiftid(), giftNum, gift.getCoin(), gift.getName(), false);
            }
        }

        @Override
        public void onBackpackItemSelected(AdapterView<?> parent, View view, int position) {
            GiftGridAdapter adapter = (GiftGridAdapter) parent.getAdapter();
            BackpackGetResponse.BackpackGet gift = (BackpackGetResponse.BackpackGet) adapter.gifts.get(position);
            if (gift != null) {
                // A backpack item with isim equal to 1 starts a video-call check with the target
                // user instead of sending a gift, and the dialog closes once the check starts.
                if (gift.getIsim() == 1) {
                    if(videoEnabled){
                        RechargeHelper helper = new RechargeHelper();
                        // The listener only shows toasts for a missing or unsuccessful response;
                        // the loading dialog is handed to the helper.
                        helper.setRechargeResultListener(new GiftRechargeListener(GiftDialog.this));
                        LoadingDialog dialog = ProgressDialogUtil.showLoading(context, "正在请求...", false);
                        helper.aVChatCheck(context, dialog, targetUid, AVChatType.VIDEO, 0);
                        dismiss();
                    }
                } else {
                    giftListener.onGiftSelected(String.valueOf(gift.getId()), giftNum, gift.getCoin(), gift.getName(), true);
                }
            }
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == numText) {
                // The popup is created on the first tap with the current quantity and reused on
                // later taps.
                if (numPopup == null) {
                    numPopup = new GiftNumPopupWindow(context, new GiftNumPopupWindow.GiftNumSelectListener() {
                        @Override
                        public void onNumSelected(int position, GiftSelectNumItemLayout item) {
                            // The chosen quantity updates the popup's mark, the stored giftNum and
                            // the label, so later selections send this amount.
                            numPopup.setSelectIndex(item.getGiftNum());
                            giftNum = item.getGiftNum();
                            numText.setText("" + giftNum);
                            numPopup.dismiss();
                        }
                    }, giftNum);
                }
                numPopup.showAtLocation(numText, Gravity.BOTTOM | Gravity.RIGHT, 20, 105);
            } else if (v == rechargeBtn) {
                // Closes the dialog before opening the recharge screen for the target user.
                dismiss();
                //去充值
                Intent intent = CCMRechargeActivity.createIntentWithUidText(context, "1v1", targetUid);
                context.startActivity(intent);
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        //礼物内存 重置为初始状态
        List<IMGiftBean.IMGift> gifts = GiftCache.getInstance().imGifts;
        if (gifts != null) {
            for (IMGiftBean.IMGift gift : gifts) {
                gift.setChecked(false);
            }
            List<IMGiftBean.IMGift> currentGifts = GiftCache.imGifts;
            if (currentGifts != null && currentGifts.size() > 0) {
                GiftCache.imGifts.get(0).setChecked(true);
            }
        }
    }
}
