/*
 * Bottom popup for sending gifts in a live room, with a gift tab and a backpack tab. Each tab
 * pages its items eight at a time through a GiftPagerAdapter, with a row of dots built by
 * setupPageIndicator. The constructor inflates the layout and requests the gift list, which
 * GiftListHandler installs later; loadBackpack fetches the backpack when its tab is picked or when
 * the popup is shown with that tab active. The balance labels filled by CoinInfoHandler and the
 * giftNum picked in the number popup feed sendGift, which checks the balance and hands the send to
 * the room activity.
 */
package app.live.roomdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.GiftModel;
import com.melvania.velrerex.bean.http.GetGiftListResponse;
import com.melvania.velrerex.biz.gift.panel.BackpackGetResponse;
import com.melvania.velrerex.biz.gift.panel.GiftSelectNumItemLayout;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.adapter.GiftPagerAdapter;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.core.async.Analytics;
import app.coroutine.context.CommonParams;
import app.gift.dialog.GiftNumPopupWindow;
import app.live.room.RoomFragment;
import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;
import app.util.text.StringBuildHelper;
import live.room.callback.RoomController;
import live.room.callback.RoomListener;
import live.room.state.RoomState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftPanel extends PopupWindow implements View.OnClickListener{

    /**
     * Replaced on each gift-list response by GiftListHandler.
     */
    public GiftPagerAdapter giftAdapter;
    /**
     * Rebuilt on each successful backpack load, so it stays null until the first load finishes.
     * The backpack tab click uses that null to tell "not loaded yet" apart from "loaded but
     * empty".
     */
    public GiftPagerAdapter backpackAdapter;
    /**
     * Shared by both adapters. It is created at field initialisation, so it already exists before
     * the constructor posts the gift-list request.
     */
    public GiftPagerAdapter.GiftPanelCallback adapterCallback = new GiftClickHandler();
    public View contentView;
    public Context context;
    public RoomController liveRoom;

    public TextView topTipsText;
    public ImageView topIcon;

    // gift list state
    public View giftMenu;
    public ImageView giftMenuIcon;
    public TextView giftMenuText;
    public ViewPager giftPager;
    public LinearLayout giftPointContainer;
    /**
     * Number of eight-gift pages, rounded up; it stays 0 until the gift list arrives.
     */
    public int giftPageCount;
    
    // backpack state
    public View backpackMenu;
    public ImageView backpackMenuIcon;
    public TextView backpackMenuText;
    public ViewPager backpackPager;
    public LinearLayout backpackPointContainer;
    public View backpackEmptyView;
    public View backpackEmptyButton;
    public int backpackPageCount;
    /**
     * Cleared and refilled in place by each backpack load rather than replaced.
     */
    public List<GiftModel> backpackItems = new ArrayList<GiftModel>();
    /**
     * True while the backpack tab is active; showAtLocation reads it to reload the backpack on
     * every show.
     */
    public boolean backpackSelected;
    /**
     * Page that updateBackpackVisibility restores after a reload, as long as the dot count still
     * fits the adapter's count.
     */
    public int backpackPage;
    
    /**
     * Coin balance shown as text; the recharge click and sendGift both parse it as an integer.
     */
    public TextView goldNumText;
    /**
     * Score balance text, parsed by sendGift for pay type 1.
     */
    public TextView scoreNumText;
    public TextView flowerRechargeText;
    public LinearLayout flowerBottomLayout;

    public TextView flowerBottomNumText;
    /**
     * Created on the first tap of the number label and reused after that.
     */
    public GiftNumPopupWindow numSelectPopup;

    /**
     * Last gift sent; it is set only after a send has been handed to the room activity.
     */
    public GetGiftListResponse.Gift selectedGift;

    /**
     * Quantity per send, which multiplies the price in sendGift; it is 1 until the user picks
     * another number in numSelectPopup.
     */
    public int giftNum = 1;
    public long sendTime;

    public View anchorView;
    /**
     * Decides both how the top banner looks and where a tap on it leads.
     */
    public boolean firstCharge;

    @SuppressLint("InflateParams")
    public GiftPanel(Context context, View anchorView, boolean firstCharge) {
        super(context);
        this.firstCharge = firstCharge;
        this.context = context;
        this.anchorView = anchorView;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, which is why InflateParams is suppressed; the popup window
        // gives the view its parent once it is shown.
        contentView = inflater.inflate(R.layout.dialog_gift, null);


        topTipsText = (TextView) contentView.findViewById(R.id.dialog_gift_top_tips);
        topIcon = (ImageView) contentView.findViewById(R.id.dialog_gift_top_icon);

        topTipsText.setOnClickListener(this);

        if (firstCharge) {
            topTipsText.setText("首充尊享返利 >");
            topIcon.setImageResource(R.drawable.room_gift_pw_first);
        }else {
            topTipsText.setText("");
            topIcon.setImageResource(R.drawable.room_gift_pw_noble);
        }

        initGiftView();
        initBackpackView();

        goldNumText = (TextView) contentView.findViewById(R.id.live_gold_num);
        scoreNumText = (TextView) contentView.findViewById(R.id.live_score_num);
        flowerRechargeText = (TextView) contentView.findViewById(R.id.live_flower_recharge);
        flowerBottomLayout = (LinearLayout) contentView.findViewById(R.id.live_flower_bottom_num_layout);

        flowerBottomNumText = (TextView) contentView.findViewById(R.id.live_flower_bottom_num);


        flowerRechargeText.setOnClickListener(this);
        flowerBottomNumText.setOnClickListener(this);


        // The gift list is requested on every construction. Because the response installs the gift
        // pager asynchronously, the pager stays empty until it arrives.
        HashMap<String, String> params = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/gift/gift_list"), new RequestParams(params),
                new GiftListHandler(this, GetGiftListResponse.class));

        this.setContentView(contentView);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so that the popup itself receives key input, such as back to dismiss it.
        this.setFocusable(true);
        // A background drawable is needed for outside-touch dismissal to work; this one is
        // fully transparent.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.FlowerAnimBottom);
    }
    
    private void initGiftView() {
        
        // menu
        giftMenu = contentView.findViewById(R.id.live_gift_menu);
        giftMenu.setOnClickListener(this);
        
        giftMenuIcon = (ImageView) contentView.findViewById(R.id.live_gift_menu_icon);
        giftMenuText = (TextView) contentView.findViewById(R.id.live_gift_menu_text);
        
        // content
        giftPager = (ViewPager) contentView.findViewById(R.id.live_gift_pager);
        giftPointContainer = (LinearLayout) contentView.findViewById(R.id.live_gift_point);
        
        giftPager.setOnPageChangeListener(new PropAdapter(this));
    }
    
    private void initBackpackView() {
        
        backpackMenu = contentView.findViewById(R.id.live_backpack_menu);
        backpackMenu.setOnClickListener(this);
        
        backpackMenuIcon = (ImageView) contentView.findViewById(R.id.live_backpack_menu_icon);
        backpackMenuText = (TextView) contentView.findViewById(R.id.live_backpack_menu_text);
        
        backpackPager = (ViewPager) contentView.findViewById(R.id.live_backpack_pager);
        backpackPointContainer = (LinearLayout) contentView.findViewById(R.id.live_backpack_point);
        backpackPager.setOnPageChangeListener(new PageChangeListener(this));
        
        backpackEmptyView = contentView.findViewById(R.id.live_backpack_pager_empty);
        backpackEmptyButton = contentView.findViewById(R.id.live_backpack_pager_empty_btn);
        
        backpackEmptyButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // Passes the shown coin balance to recharge. The balance is left out if goldNumText holds
            // an empty or non-numeric string, for example before CoinInfoHandler has filled it.
            case R.id.live_flower_recharge:
                Intent intent = CCMRechargeActivity.createIntentWithUidText(context,
                        "live", RoomState.Holder.INSTANCE.roomId);
                try {
                    intent.putExtra("coin", Integer.parseInt(goldNumText.getText().toString()));
                } catch (NumberFormatException e) {
                    // no readable balance yet; recharge opens without it
                }

                context.startActivity(intent);
                dismiss();
                break;

            case R.id.live_flower_bottom_num:

                // Built lazily, only once. Its listener keeps giftNum, the number label and the
                // popup's selected index in step with each other.
                if (numSelectPopup == null){
                    numSelectPopup = new GiftNumPopupWindow(context, new GiftNumPopupWindow.GiftNumSelectListener() {
                        @Override
                        public void onNumSelected(int positionIndex, GiftSelectNumItemLayout giftSelectNumItemLayout) {

                            numSelectPopup.setSelectIndex(giftSelectNumItemLayout.getGiftNum());
                            giftNum = giftSelectNumItemLayout.getGiftNum();
                            StringBuildHelper.setTextIntString(giftNum, "", flowerBottomNumText);
                            numSelectPopup.dismiss();
                        }
                    }, giftNum);
                }
                // Shown against anchorView rather than this popup, offset 20 and 116 pixels from
                // the bottom-right corner.
                numSelectPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.RIGHT, 20, 116);
                break;

            case R.id.dialog_gift_top_tips:

                // First-charge users go to recharge, and everyone else gets the noble web page
                // built from the server's event path. In both cases the panel is dismissed
                // afterwards.
                if (firstCharge){
                    Intent iChargeIntent = CCMRechargeActivity.createIntentWithUidText(context,
                            "live", RoomState.Holder.INSTANCE.roomId);
                    context.startActivity(iChargeIntent);
                }else {

                    Intent  nobleIntent = new Intent(context, CCMBannerWebViewActivity.class);

                    nobleIntent.putExtra("title", "贵族中心");
                    nobleIntent.putExtra("hall_master_data", ServerUrls.buildHttpsUrl("/event/royal"));

                    context.startActivity(nobleIntent);
                }

                dismiss();

                break;

            case R.id.live_gift_menu:
                
                // Clearing the flag stops showAtLocation from reloading the backpack the next time
                // the popup is shown.
                backpackSelected = false;
                
                giftMenuIcon.setImageResource(R.drawable.gift_menu_white);
                StringBuildHelper.setTextColorFromResource(context, R.color.white, giftMenuText);
                giftPager.setVisibility(View.VISIBLE);
                giftPointContainer.setVisibility(View.VISIBLE);
                
                backpackMenuIcon.setImageResource(R.drawable.backpack_menu_gray);
                StringBuildHelper.setTextColorFromResource(context, R.color.gray_99, backpackMenuText);
                backpackPager.setVisibility(View.GONE);
                backpackPointContainer.setVisibility(View.GONE);
                backpackEmptyView.setVisibility(View.GONE);
                
                break;
                
            case R.id.live_backpack_menu:
                
                backpackSelected = true;
                // The load is asynchronous, so the visibility set below is only provisional. The
                // response then calls updateBackpackVisibility to settle the empty view and the
                // pager.
                loadBackpack();
                
                giftMenuIcon.setImageResource(R.drawable.gift_menu_gray);
                StringBuildHelper.setTextColorFromResource(context, R.color.gray_99, giftMenuText);
                giftPager.setVisibility(View.GONE);
                giftPointContainer.setVisibility(View.GONE);
                
                backpackMenuIcon.setImageResource(R.drawable.backpack_menu_white);
                StringBuildHelper.setTextColorFromResource(context, R.color.white, backpackMenuText);
                backpackPager.setVisibility(View.VISIBLE);
                backpackPointContainer.setVisibility(View.VISIBLE);
                
                // A non-null adapter with no items means an earlier load came back empty, so the
                // empty view can show right away. Before any load has finished, this decision
                // waits for the response.
                if (backpackAdapter != null && backpackItems.size() == 0)
                    backpackEmptyView.setVisibility(View.VISIBLE);
                
                break;
                
            case R.id.live_backpack_pager_empty_btn:
                
                // Dismisses first, then asks the room's fragment to open the wheel. liveRoom must
                // be a CCMRoomBaseNewActivity whose presenter is a RoomFragment, or the casts
                // throw ClassCastException.
                dismiss();
                if (liveRoom != null) {
                    RoomListener roomListener = ((CCMRoomBaseNewActivity) liveRoom).presenter;
                    if (roomListener != null) {
                        ((RoomFragment)roomListener).openWheelSurf();
                    }
                }
                
                break;
        }
    }

    /**
     * Returning true consumes every long press, so the adapter views get no further long-click
     * handling.
     */
    public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            //do nothing
            return true;
        }
    };
    
    /**
     * giftPayType 0 spends coins from goldNumText behind a confirmation dialog, and 1 spends score
     * from scoreNumText with no dialog; any other value does nothing. Both paths hand the actual
     * send to the room activity's sendGiftFromBag, passing the total price and giftNum.
     */
    public final void sendGift(final GetGiftListResponse.Gift gift, int giftPayType, final int giftId, final int price, final String giftName, final boolean fromBag) {
        // Example: a price of 20 with giftNum 10 gives a totalPrice of 200.
        final long totalPrice = price * giftNum;

        if (giftPayType == 0) {

            int hascoin = 0;
            // Backpack gifts skip the balance check entirely, so hascoin stays 0 for them. An empty
            // label also counts as 0, which means the user is sent to recharge.
            if (!fromBag && !TextUtils.isEmpty(goldNumText.getText().toString())){
                hascoin = Integer.valueOf(goldNumText.getText().toString());
            }

            // With a balance of 150 and a total of 200, the user is sent to the recharge dialog
            // and nothing is sent. Backpack gifts never reach this branch because fromBag
            // short-circuits the check.
            if (!fromBag && hascoin < totalPrice){
                Analytics.getInstance().onEvent("1v1", "send_gift_energy_shortage");
                //礼物能量不足
                Intent lightIntent = CCMRechargeDialogActivity.createIntentFromUidString(context, "live", RoomState.Holder.INSTANCE.roomId);
                context.startActivity(lightIntent);

                return;
            }


            // The dialog shows the total and the count, and only onConfirm sends. Cancelling
            // therefore leaves everything as it was, including selectedGift.
            GiftTipsDialog dlg = new GiftTipsDialog(context, price * giftNum, giftName, giftNum, new GiftTipsDialog.GiftTipsCallback() {
                @Override
                public void onConfirm(boolean isSelected) {

                    ((CCMRoomBaseNewActivity)liveRoom).sendGiftFromBag(giftId, totalPrice, giftNum, giftName, fromBag);
                    selectedGift = gift;
                }

                public void onCancel() {

                }
            });

            dlg.show();
        } else if (giftPayType == 1) {
            int hasScore = 0;
            if (!TextUtils.isEmpty(scoreNumText.getText().toString())){
                hasScore = Integer.valueOf(scoreNumText.getText().toString());
            }
            // A score shortfall only shows the activity's loading dialog. The send happens only
            // when the score covers price times giftNum.
            if (hasScore < price * giftNum){
                ((CCMRoomBaseNewActivity)liveRoom).showLoadingDialog();
            }else {
                ((CCMRoomBaseNewActivity)liveRoom).sendGiftFromBag(giftId, price * giftNum, giftNum, giftName, fromBag);
                selectedGift = gift;
            }
        }
    }
    
    /**
     * Posts the bag request with the common parameters. On result 1 it replaces the backpack
     * contents, adapter, page count and dots, then settles visibility. On any other result it
     * toasts the server message and leaves the old backpack showing.
     */
    public final void loadBackpack() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/u/bag/get"), new RequestParams(params),
                new LegacyJsonResponseHandler(BackpackGetResponse.class) {

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    BackpackGetResponse backpackGetResponse = (BackpackGetResponse) response;
                    


                    List<BackpackGetResponse.BackpackGet> listItems = backpackGetResponse.getData();
                    
                    // Cleared even when the response has no items, so an empty or null list yields
                    // an empty backpack and the empty view.
                    backpackItems.clear();
                    
                    if (listItems != null && listItems.size() > 0) {
                        backpackItems.addAll(listItems);
                    }
                    
                    // 加载背包礼物
                    backpackAdapter = new GiftPagerAdapter(context, backpackItems, adapterCallback, itemLongClickListener);
                    // Uses the same eight-per-page ceiling as the gift list: 0 items give 0 pages
                    // and a hidden dot row, and 9 items give 2 pages.
                    backpackPageCount = (backpackItems.size() + 8 - 1) / 8;
                    backpackPager.setOffscreenPageLimit(backpackPageCount - 1);
                    setupPageIndicator(backpackPointContainer, backpackPageCount, 0);
                    backpackPager.setAdapter(backpackAdapter);
                    backpackAdapter.notifyDataSetChanged();
                    
                    // Must run after the adapter is assigned, because it reads
                    // backpackAdapter.getCount() whenever items exist.
                    updateBackpackVisibility();
                    
                } else {
                    app.util.ToastUtil.showToast(response.getMsg());
                }
            }
        });
    }
    
    /**
     * Swaps the pager for the empty view when there are no items. Otherwise it restores
     * backpackPage if the dot count is no larger than the adapter's count, and falls back to the
     * first page if it is.
     */
    public final void updateBackpackVisibility() {
        if (backpackItems.size() == 0) {
            backpackEmptyView.setVisibility(View.VISIBLE);
            backpackPager.setVisibility(View.GONE);
        } else {
            backpackEmptyView.setVisibility(View.GONE);
            if (backpackPointContainer.getChildCount() <= backpackAdapter.getCount()) {
                backpackPager.setCurrentItem(backpackPage);
            } else {
                backpackPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Rebuilds the dot row from scratch on each call. With one page or none, the row is cleared
     * and made INVISIBLE, which keeps its space in the layout. Otherwise it adds one 6dp dot per
     * page, spaced 11dp apart, with the dot at currentItem drawn white and the rest grey.
     */
    public final void setupPageIndicator(ViewGroup vg, int pageCount, int currentItem) {
        if (pageCount <= 1) {
            vg.removeAllViews();
            vg.setVisibility(View.INVISIBLE);
        } else {
            // 礼物里面的小点
            
            vg.removeAllViews();
            vg.setVisibility(View.VISIBLE);
            
            for (int i = 0; i < pageCount; ++i) {
                ImageView box = new ImageView(vg.getContext());
                LinearLayout.LayoutParams box_params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(6), ScreenUtil.dip2px(6));
                if (i != 0) {
                    box_params.leftMargin = ScreenUtil.dip2px(11);
                }
                
                box.setLayoutParams(box_params);
                // Each dot's id is its page index, from 0 to pageCount - 1.
                box.setId(i);
                if (i == currentItem) {
                    box.setBackgroundResource(R.drawable.shape_oval_white);
                } else {
                    box.setBackgroundResource(R.drawable.shape_oval_666666);
                }
                vg.addView(box);
            }
        }
    }
    
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (backpackSelected)
            loadBackpack();
    }

    /**
     * The adapters' callback for this panel; the gift adapter and the recharge result handler
     * reach the panel through outer.
     */
    public class GiftClickHandler extends GiftAdapterCallback {
        /**
         * Refers to the same panel as owner; this is a second reference held by the inner class.
         */
        public final GiftPanel outer = GiftPanel.this;

        public GiftClickHandler() {
            super(GiftPanel.this);
        }
    }
}
