/*
 * A two-row scrolling comment view: it inflates two containers, each forced to the screen's width.
 * createBarrageItem builds a detached item view from level, honor, VIP, nick and message data. A
 * caller then sends that view to messageHandler as msg.obj, and msg.what picks the row. The
 * handler adds the item and slides it from just past the right edge to just past the left edge
 * over 8 seconds at constant speed. When the slide ends, the item is removed from whichever row
 * holds it.
 */
package com.melvania.velrerex.biz.live.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.HonorRoom;
import com.melvania.velrerex.bean.RoomHonor;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.core.async.ScreenMetrics;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RoomBarrageLayout extends LinearLayout {

    /**
     * The two rows; messageHandler chooses between them by the message's what value.
     */
    public RelativeLayout barrageContainer1, barrageContainer2;
    public Context context;

    public int queuedCount = 0;
    /**
     * Cached once in init and used as the start translation, so every item begins just off the
     * right edge.
     */
    public int screenWidth;

    public RoomBarrageLayout(Context context) {
        super(context);

        init(context);
    }

    public RoomBarrageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomBarrageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * Both constructors that take a context run this; the two-argument constructor reaches it
     * through the three-argument one, so it runs once per instance.
     */
    public final void init(Context context) {
        this.context = context;
        // With a non-null root the layout is attached to this view and the returned view is this
        // layout, so findViewById searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.room_barrage_layout, this);
        screenWidth = (int)ScreenMetrics.screenWidth;
        barrageContainer1 = view.findViewById(R.id.room_barrage_container1);
        // The width from the layout XML is overwritten so each row spans the full screen; this
        // needs layout params from inflation, otherwise getLayoutParams returns null here.
        barrageContainer1.getLayoutParams().width = (int)ScreenMetrics.screenWidth;
        barrageContainer2 = view.findViewById(R.id.room_barrage_container2);
        barrageContainer2.getLayoutParams().width = (int)ScreenMetrics.screenWidth;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread running this field initializer,
     * which is the thread constructing the view. Each message must carry the item View in obj.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int which = msg.what;
            final View item = (View)msg.obj;

            // what == 0 puts the item in the second row; every other value, negatives included,
            // goes to the first.
            if(which == 0) {
                barrageContainer2.addView(item);
            } else {
                barrageContainer1.addView(item);
            }

            // A spec of 0 is UNSPECIFIED, so the item reports its natural width before any layout
            // pass, when getWidth would still be 0.
            item.measure(0, 0);
            int itemWidth = item.getMeasuredWidth();
            // Example: screen 1080 px and item 400 px give a move from 1080 to -400, so 1480 px in
            // 8000 ms; because the duration is fixed, wider items travel faster.
            ValueAnimator anim = ObjectAnimator
                    .ofFloat(item, "translationX", screenWidth, -itemWidth);

            anim.setInterpolator(new LinearInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        // the item lives in one of the containers, not in this layout
                        ViewParent parent = item.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(item);
                        }
                    } catch (Exception e) {
                        // the item may already be gone
                    }

                    super.onAnimationEnd(animation);
                }
            });

            anim.setDuration(8000);
            anim.start();
        }
    };

    /**
     * Returns an unattached item; nothing is animated until it is posted to messageHandler.
     * Inflating with a null root drops the root's layout_ attributes from the item XML.
     */
    public final View createBarrageItem(int type, int isVip, RoomHonor honors, int costLevel, int userLevel, int serviceLevel, String nick, String msg, OnClickListener onclick) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View item = inflater.inflate(R.layout.room_barrage_item_layout, null);
        LinearLayout itemLayout = item.findViewById(R.id.room_barrage_item_layout);
        LinearLayout itemHonor = item.findViewById(R.id.room_barrage_item_honor_layout);
        TextView barrageCostLevel = item.findViewById(R.id.room_barrage_item_cost_level);
        TextView barrageRcostLevel = item.findViewById(R.id.room_barrage_item_rcost_level);
        TextView barrageNick = item.findViewById(R.id.room_barrage_item_nickname);
        TextView barrageMsg = item.findViewById(R.id.room_barrage_item_msg);

        // Type 1 hides both level badges; any other type shows the cost-level badge filled by
        // bindLevel.
        if(type == 1) {
            barrageRcostLevel.setVisibility(GONE);
            barrageCostLevel.setVisibility(GONE);
        } else {
            barrageCostLevel.setVisibility(VISIBLE);

            // The second badge appears only for costLevel 2 and shows serviceLevel as plain
            // digits.
            if(costLevel == 2) {
                barrageRcostLevel.setVisibility(VISIBLE);
                barrageRcostLevel.setText(String.valueOf(serviceLevel));
            } else {
                barrageRcostLevel.setVisibility(GONE);
            }

            CommonParams.bindLevel(barrageCostLevel, costLevel, userLevel, getContext());
        }

        barrageNick.setText(nick + ": ");
        barrageMsg.setText(msg);

        String nickColor = null;

        // With null honors the badge row is hidden and nickColor stays null, so the nick falls
        // back to the gray_de color.
        if(honors != null) {
            if(honors.getU() != null && honors.getU().size() > 0) {
                itemHonor.setVisibility(View.VISIBLE);
                // Clears the badge row before one ImageView per honor is added.
                itemHonor.removeAllViews();

                for(HonorRoom honor : honors.getU()) {
                    // Each badge is half the honor's width in dp, 15 dp tall, with a 4 dp right
                    // gap; a width of 60 gives a 30 dp slot.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(honor.getWidth() / 2), ScreenUtil.dip2px(15));
                    params.rightMargin = ScreenUtil.dip2px(4);
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    itemHonor.addView(imageView);
                    // A placeholder id of 0 means no placeholder drawable is shown while the badge
                    // image loads.
                    ToastUtil.glideWith(context).load(ServerUrls.getHonorImageUrl("user", honor.getHid()))
                            .placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
                }
            } else {
                itemHonor.setVisibility(View.GONE);
            }

            // The color is read even when the honor list is empty, so the nick can be tinted
            // without any badges.
            nickColor = honors.getColor();
        } else {
            itemHonor.setVisibility(View.GONE);
        }

        // VIP items get the VIP background and a white message. Other items get no background, the
        // color_f3ff32 message color and overlayTextStyle. In both branches Color.parseColor
        // throws IllegalArgumentException for a malformed color string.
        if(isVip == 1) {
            itemLayout.setBackgroundResource(R.drawable.room_danmu_vip_bg);

            if(!TextUtils.isEmpty(nickColor)) {
                barrageNick.setTextColor(Color.parseColor(nickColor));
            } else {
                StringBuildHelper.setTextColorFromResource(context, R.color.gray_de, barrageNick);
            }

            barrageMsg.setTextColor(Color.WHITE);
        } else {
            itemLayout.setBackgroundResource(0);

            if(!TextUtils.isEmpty(nickColor)) {
                barrageNick.setTextColor(Color.parseColor(nickColor));
            } else {
                StringBuildHelper.setTextColorFromResource(context, R.color.gray_de, barrageNick);
            }

            StringBuildHelper.setTextColorFromResource(context, R.color.color_f3ff32, barrageMsg);
            // setTextAppearance runs after the color calls, so any text color the style defines
            // replaces the colors set just above.
            barrageNick.setTextAppearance(context, R.style.overlayTextStyle);
            barrageMsg.setTextAppearance(context, R.style.overlayTextStyle);
        }

        // Measured after the style is applied, so the paint reflects its text size; a message
        // measuring 212.7 px gets a fixed width of 222 px.
        float msgWidth = barrageMsg.getPaint().measureText(msg);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)barrageMsg.getLayoutParams();
        params.width = (int)msgWidth + 10;
        // The click listener covers the whole item, badges and nick included.
        item.setOnClickListener(onclick);

        return item;
    }
}
