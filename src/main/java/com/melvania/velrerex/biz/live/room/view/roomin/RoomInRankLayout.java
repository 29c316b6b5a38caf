/*
 * Room entrance banner for a ranked user or an honor holder. showRank packs its arguments into a
 * RoomIn and calls showItem, which fills either the rank panel (showType 0) or the honor panel
 * (showType 1). showItem then slides the banner in from the left. When the slide starts,
 * dismissRunnable is posted for duration ms. It then shows the next RoomIn taken from queue, or
 * hides the banner when queue is empty. This class only removes entries from queue.
 */
package com.melvania.velrerex.biz.live.room.view.roomin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.RoomHonor;
import com.melvania.velrerex.bean.RoomIn;

import app.util.ToastUtil;
import app.avchat.AVChatHelper;
import app.core.async.ScreenMetrics;
import app.config.ServerUrls;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Deque;
import java.util.LinkedList;

/**
 * 房间进场动画
 */
public class RoomInRankLayout extends LinearLayout {

    public Context context;
    public RelativeLayout parentLayout;
    public LinearLayout rankLayout;
    public TextView rankTips,rankNickname;
    public ImageView rankImg;
    public RelativeLayout honorParent;
    public ImageView honorBg,honorImg;
    public TextView honorTips,honorNickname;
    /**
     * Display time per entry in milliseconds: 3 × 1000 = 3000.
     */
    public int duration = 3*1000;
    /**
     * Entries waiting to be shown, taken from the front one per dismissal.
     */
    public Deque<RoomIn> queue;

    public RoomInRankLayout(Context context) {
        super(context);
        init(context);
    }

    public RoomInRankLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomInRankLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.roomin_rank_layout,this,true);
        parentLayout = view.findViewById(R.id.room_in_rank_parent);
        rankLayout =  view.findViewById(R.id.room_in_rank_playout);
        rankTips = view.findViewById(R.id.room_in_rank_tips);
        rankNickname = view.findViewById(R.id.room_in_rank_nickname);
        rankImg = (ImageView) view.findViewById(R.id.room_in_rank_img);
        honorParent = view.findViewById(R.id.room_in_honor_parent);
        honorBg = view.findViewById(R.id.room_in_honor_bg);
        honorImg = view.findViewById(R.id.room_in_honor_img);
        honorTips = view.findViewById(R.id.room_in_honor_tips);
        honorNickname = view.findViewById(R.id.room_in_honor_nickname);
        queue = new LinkedList<>();
    }

    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // pollFirst returns null on an empty queue, so that case hides the banner.
            RoomIn roomIn =queue.pollFirst();
            if (roomIn != null) {
                showItem(roomIn);
            } else {
                setVisibility(GONE);
            }
        }
    };

    public final void showItem(RoomIn roomIn) {
        //显示真个layout
        setVisibility(VISIBLE);
        //将不必要的消息从消息队列中删除
        removeCallbacks(dismissRunnable);
        // A showType other than 0 or 1 leaves both panels as they were but still animates.
        if (roomIn.getShowType() == 0) {
            parentLayout.setVisibility(VISIBLE);
            honorParent.setVisibility(GONE);
            // A rank outside 1 to 3 keeps whatever image the view held before.
            if (roomIn.getRank() == 1) {
                rankImg.setImageResource(R.drawable.roomin_rank_no1);
            } else if (roomIn.getRank() == 2) {
                rankImg.setImageResource(R.drawable.roomin_rank_no2);
            } else if (roomIn.getRank() == 3) {
                rankImg.setImageResource(R.drawable.roomin_rank_no3);
            }
            rankTips.setText(roomIn.getTips());
            rankNickname.setText(roomIn.getNickname());
            // A bgType outside 1 to 3 likewise keeps the previous background.
            if (roomIn.getBgType() == 1) {
                rankLayout.setBackgroundResource(R.drawable.roomin_rank_boy);
            } else if (roomIn.getBgType() == 2) {
                rankLayout.setBackgroundResource(R.drawable.roomin_rank_girl);
            } else if (roomIn.getBgType() == 3) {
                rankLayout.setBackgroundResource(R.drawable.roomin_rank_local);
            }
            rankNickname.setTextColor(context.getResources().getColor(R.color.color_fff608));
        } else if (roomIn.getShowType() == 1) {
            parentLayout.setVisibility(GONE);
            honorParent.setVisibility(VISIBLE);
            //前景图
            ToastUtil.glideWith(context).load(ServerUrls.getHonorImageUrl("room",roomIn.getHonorId())).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(honorImg);
            //背景图
            ToastUtil.glideWith(context).load(ServerUrls.buildHonorImageUrl("room",roomIn.getHonorId()+"_bg")).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(honorBg);
            honorTips.setText(roomIn.getHonorTitle());
            honorNickname.setText(roomIn.getNickname());
            // The honor's own color is used when present, otherwise the default color.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (roomIn.getHonor() != null && !TextUtils.isEmpty(roomIn.getHonor().getColor())) {
                honorNickname.setTextColor(Color.parseColor(roomIn.getHonor().getColor()));
            } else {
                honorNickname.setTextColor(context.getResources().getColor(R.color.color_fff608));
            }

        }
        // Moves translationX from minus the screen width to 0 over 350 ms. The overshoot
        // interpolator makes the banner pass its rest position slightly before settling.
        ObjectAnimator xAnimator = AVChatHelper.createTranslationXAnimator(this, -ScreenMetrics.width, 0, 350, new OvershootInterpolator());
        xAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setAlpha(1.0f);
                // The timer starts when the slide starts, so the 350 ms slide counts within the
                // 3000 ms display time.
                postDelayed(dismissRunnable, duration);
            }
        });
        xAnimator.start();
    }

    /**
     *
     * @param showType  显示类型(0排名1荣誉)
     * @param uid 用户ID
     * @param rank 排名(1,2,3)
     * @param tips 提示语
     * @param nickname 昵称
     * @param bgType 样式(1,2,3)
     * @param roomHonor 荣誉
     */
    public void showRank(int showType, String uid,int rank,String tips,String nickname,int bgType, RoomHonor roomHonor) {
        // honorId and honorTitle are set only when roomHonor and its room are both non-null.
        // Otherwise the honor images load with whatever default honorId RoomIn holds.
        RoomIn roomIn = new RoomIn();
        roomIn.setShowType(showType);
        roomIn.setUid(uid);
        roomIn.setTips(tips);
        roomIn.setNickname(nickname);
        roomIn.setRank(rank);
        roomIn.setBgType(bgType);
        if (roomHonor != null) {
            roomIn.setHonor(roomHonor);
            if (roomHonor.getRoom() != null) {
                roomIn.setHonorId(roomHonor.getRoom().getHid());
                roomIn.setHonorTitle(roomHonor.getRoom().getTitle());
            }
        }
        // Shows at once rather than enqueuing, replacing the current banner and restarting its
        // timer.
        showItem(roomIn);
    }

}
