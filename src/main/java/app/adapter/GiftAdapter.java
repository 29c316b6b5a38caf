/*
 * Grid adapter for one page of a gift panel, drawing each GiftModel as an icon, name, price and
 * optional tag. It handles two model kinds: store gifts (GetGiftListResponse.Gift), priced
 * according to their effect, and backpack items (BackpackGetResponse.BackpackGet), shown with a
 * count. Each bind installs a click listener that casts the panel callback to
 * GiftPanel.GiftClickHandler and works on its outer GiftPanel. That listener rate-limits taps
 * through the panel's shared sendTime, opens the red-bag dialog, refuses sends by room role,
 * starts a recharge check or calls sendGift. Icons load through Fresco, and each load passes on
 * the cell's previous controller.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.GiftModel;
import com.melvania.velrerex.bean.http.GetGiftListResponse;
import com.melvania.velrerex.biz.gift.panel.BackpackGetResponse;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import live.room.state.RoomState;
import app.live.roomdialog.GiftPanel;
import app.live.roomdialog.RechargeResultHandler;
import app.redbag.dialog.RedBagSendDialog;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

import java.util.ArrayList;

public class GiftAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<GiftModel> gifts;
    /**
     * May be null, in which case taps do nothing; when set, it must be a
     * GiftPanel.GiftClickHandler, because onClick casts it.
     */
    public GiftPagerAdapter.GiftPanelCallback callback;

    /**
     * Caches a cell's child views; getView stores it as the cell's tag and reads it back when the
     * cell is recycled.
     */
    public final class GiftViewHolder {
        public SimpleDraweeView icon;
        public TextView priceView;
        public TextView nameView;
        public TextView tagView;

        public GiftViewHolder() {
        }
    }

    public GiftAdapter(Context context, ArrayList<GiftModel> gifts, GiftPagerAdapter.GiftPanelCallback giftPanelCallback) {
        this.context = context;
        this.gifts = gifts;
        this.callback = giftPanelCallback;
    }

    @Override
    public int getCount() {
        // A null gift list yields zero cells, so getItem and getView are not reached for it.
        return this.gifts != null ? this.gifts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View view, ViewGroup viewGroup) {
        GiftViewHolder giftViewHolder;
        // Only a null view is inflated; any recycled view is expected to carry a GiftViewHolder
        // tag from an earlier call.
        if (view == null) {
            giftViewHolder = new GiftViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.gift_grid_item, null);
            giftViewHolder.icon = (SimpleDraweeView) view.findViewById(R.id.gift_icon);
            giftViewHolder.priceView = (TextView) view.findViewById(R.id.gift_price);
            giftViewHolder.nameView = (TextView) view.findViewById(R.id.gift_name);
            giftViewHolder.tagView = (TextView) view.findViewById(R.id.gift_tag);
            view.setTag(giftViewHolder);
        } else {
            giftViewHolder = (GiftViewHolder) view.getTag();
        }
        // Stays null unless the item is a store gift or a backpack item, which skips the icon load
        // below.
        String iconUrl = null;
        GiftModel item = this.gifts.get(position);
        /* 点击监听 */
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read when the tap happens, not when the cell is bound; if it is
                // null the tap is ignored.
                GiftPagerAdapter.GiftPanelCallback panelCallback = GiftAdapter.this.callback;
                if (panelCallback != null) {
                    GiftModel model = item;
                    // This cast throws ClassCastException for any callback that is not a
                    // GiftPanel.GiftClickHandler.
                    GiftPanel.GiftClickHandler handler = (GiftPanel.GiftClickHandler) panelCallback;
                    if (model != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        GiftPanel panel = handler.outer;
                        // ignore clicks that follow the previous one within 200 ms
                        if (currentTimeMillis - panel.sendTime >= 200L) {
                            // sendTime belongs to the shared GiftPanel, so the 200 ms window
                            // covers every cell and page: after a tap accepted at 1000 ms, one at
                            // 1150 ms is dropped and one at 1200 ms is accepted.
                            panel.sendTime = currentTimeMillis;
                            if (model instanceof GetGiftListResponse.Gift) {
                                GetGiftListResponse.Gift clickedGift = (GetGiftListResponse.Gift) model;
                                // gift id 999 opens the red-bag dialog instead of sending a gift
                                if (clickedGift.getGiftid() == 999) {
                                    GiftPanel giftPanel = handler.outer;
                                    new RedBagSendDialog(giftPanel.context, giftPanel.liveRoom).show();
                                    // The gift panel is dismissed once the red-bag dialog is
                                    // showing.
                                    handler.outer.dismiss();
                                } else {
                                    GiftPanel giftPanel = handler.outer;
                                    // liveRoom is cast to CCMRoomBaseNewActivity to read
                                    // roomHelper.role; role 2 gets a toast and no send.
                                    if (((CCMRoomBaseNewActivity) giftPanel.liveRoom).roomHelper.role == 2) {
                                        ToastUtil.showToast("\u4e0d\u80fd\u7ed9\u81ea\u5df1\u9001\u793c\u7269");
                                    } else {
                                        // Store gifts pass the gift object, its effect, id, coin
                                        // and name, with fromBag false.
                                        giftPanel.sendGift(clickedGift, clickedGift.getEffect(), clickedGift.getGiftid(),
                                                clickedGift.getCoin(), clickedGift.getName(), false);
                                    }
                                }
                            } else if (model instanceof BackpackGetResponse.BackpackGet) {
                                // Backpack items are also refused with a toast when the role is 2.
                                if (((CCMRoomBaseNewActivity) panel.liveRoom).roomHelper.role == 2) {
                                    ToastUtil.showToast("\u76f4\u64ad\u65f6\uff0c\u4e0d\u652f\u6301\u4f7f\u7528\u80cc\u5305\u7269\u54c1");
                                } else {
                                    BackpackGetResponse.BackpackGet backpackItem = (BackpackGetResponse.BackpackGet) model;
                                    // When isim is 1, nothing is sent here:
                                    // RechargeHelper.aVChatCheck runs for a video call to the
                                    // room's masterId, with the loading dialog passed to it and
                                    // the result sent to a RechargeResultHandler that wraps this
                                    // handler.
                                    if (backpackItem.getIsim() == 1) {
                                        RechargeHelper helper = new RechargeHelper();
                                        helper.setRechargeResultListener(new RechargeResultHandler(handler));
                                        LoadingDialog loadingDialog = ProgressDialogUtil.showLoading(handler.outer.context,
                                                "\u6b63\u5728\u8bf7\u6c42...", false);
                                        helper.aVChatCheck(handler.outer.context, loadingDialog,
                                                RoomState.Holder.INSTANCE.masterId, AVChatType.VIDEO, 0);
                                    } else {
                                        // Backpack sends pass no Gift object and effect 0, and use
                                        // the backpack entry id with fromBag set to true.
                                        handler.outer.sendGift(null, 0, backpackItem.getId(), backpackItem.getCoin(),
                                                backpackItem.getName(), true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // The tag is shown only when unit_name is non-empty and bg is 1 to 4; bg picks one of four
        // backgrounds, with white text for 1 and 4 and black for 2 and 3, and any other bg hides
        // the tag.
        if (TextUtils.isEmpty(item.getUnit_name())) {
            giftViewHolder.tagView.setVisibility(View.GONE);
        } else {
            giftViewHolder.tagView.setVisibility(View.VISIBLE);
            giftViewHolder.tagView.setText(item.getUnit_name());
            if (item.getBg() == 1) {
                giftViewHolder.tagView.setBackgroundResource(R.drawable.room_gift_tag1);
                giftViewHolder.tagView.setTextColor(Color.WHITE);
            } else if (item.getBg() == 2) {
                giftViewHolder.tagView.setBackgroundResource(R.drawable.room_gift_tag2);
                giftViewHolder.tagView.setTextColor(Color.BLACK);
            } else if (item.getBg() == 3) {
                giftViewHolder.tagView.setBackgroundResource(R.drawable.room_gift_tag3);
                giftViewHolder.tagView.setTextColor(Color.BLACK);
            } else if (item.getBg() == 4) {
                giftViewHolder.tagView.setBackgroundResource(R.drawable.room_gift_tag4);
                giftViewHolder.tagView.setTextColor(Color.WHITE);
            } else {
                giftViewHolder.tagView.setVisibility(View.GONE);
            }
        }
        giftViewHolder.nameView.setText(item.getName());
        if (item instanceof GetGiftListResponse.Gift) {
            GetGiftListResponse.Gift gift = (GetGiftListResponse.Gift) item;
            iconUrl = gift.getGiftUrl();
            // Gift 999 shows empty price text in the accent color; other store gifts show their
            // coin with a currency suffix chosen by effect, in gray.
            if (gift.getGiftid() == 999) {
                giftViewHolder.priceView.setText("");
                StringBuildHelper.setTextColorFromResource(context, R.color.color_ff156a, giftViewHolder.priceView);
            } else {
                // Effects other than 0 and 1 set no price text here.
                if (gift.getEffect() == 0) {
                    giftViewHolder.priceView.setText(gift.getCoin() + "\u5143\u5b9d");
                } else if (gift.getEffect() == 1) {
                    giftViewHolder.priceView.setText(gift.getCoin() + "\u91d1\u5e01");
                }
                StringBuildHelper.setTextColorFromResource(context, R.color.gray_99, giftViewHolder.priceView);
            }
        } else if (item instanceof BackpackGetResponse.BackpackGet) {
            BackpackGetResponse.BackpackGet backpackGet = (BackpackGetResponse.BackpackGet) item;
            iconUrl = backpackGet.getPic();
            // Backpack cells show the count after a multiplication sign, such as ×3 for a count of
            // 3.
            giftViewHolder.priceView.setText(StringBuildHelper.newBuilderWithString("×").append(backpackGet.getNum()).toString());
        }
        // Items of other types keep iconUrl null and leave the recycled icon untouched.
        if (iconUrl != null) {
            // Builds a Fresco controller that autoplays animated images; passing the old
            // controller lets Fresco reuse it for the recycled cell.
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder pipelineBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            pipelineBuilder.setAutoPlayAnimations(true);
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = pipelineBuilder.setUri(iconUrl);
            controllerBuilder.setOldController(giftViewHolder.icon.getController());
            giftViewHolder.icon.setController(controllerBuilder.build());
        }
        return view;
    }
}
