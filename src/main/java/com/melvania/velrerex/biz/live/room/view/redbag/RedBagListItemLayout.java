/*
 * Row view for the red-bag list dialog. The constructor inflates the row layout and gives the
 * snatch button a RedBagLayoutClickListener that holds this row. bind refills the row from one
 * RedBag each time it is reused, storing bagId and canSnatch in public fields. Only the row at
 * position 0 runs a live CountDownTimer, and that timer is cancelled both on rebind and on detach.
 * For task id 2, tapping the tips text opens the room's share dialog and closes the list dialog.
 */
package com.melvania.velrerex.biz.live.room.view.redbag;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RedBagListResponse;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import app.coroutine.context.CommonParams;
import app.live.room.RoomFragment;
import live.room.callback.RoomListener;
import app.redbag.dialog.RedBagLayoutClickListener;
import app.redbag.dialog.RedBagListDialog;

/**
 * 红包列表item布局
 */
public class RedBagListItemLayout extends RelativeLayout{

    public Context context;
    public ImageView photo;
    public TextView nickname,title,tips;
    public View snatchedView,snatchBtn;
    public TextView snatchText,timerText;
    public SnatchCallback callback;
    /**
     * Id of the bag last bound. bind sets it and never clears it.
     */
    public int bagId;
    /**
     * True when the snatch label is showing instead of the timer. Only setCanSnatch writes it.
     */
    public boolean canSnatch;
    /**
     * Set only in bind, for position 0 with a positive countdown. It stays non-null after
     * finishing until rebind or detach clears it.
     */
    public CountDownTimer countDownTimer;

    public RedBagListItemLayout(Context context) {
        this(context,null,0);
    }

    public RedBagListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RedBagListItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_red_bag_list_item_layout,this);
        photo = view.findViewById(R.id.dialog_red_bag_item_photo);
        nickname = view.findViewById(R.id.dialog_red_bag_item_nickname);
        title = view.findViewById(R.id.dialog_red_bag_item_title);
        tips = view.findViewById(R.id.dialog_red_bag_item_tips);
        snatchedView = (View) view.findViewById(R.id.dialog_red_bag_item_snatched);
        snatchBtn = (View) view.findViewById(R.id.dialog_red_bag_item_btn);
        snatchText = (TextView) view.findViewById(R.id.dialog_red_bag_item_snatch);
        timerText = (TextView) view.findViewById(R.id.dialog_red_bag_item_timer);
        // The listener gets this row itself, so it sees whatever bagId and canSnatch the latest
        // bind left.
        snatchBtn.setOnClickListener(new RedBagLayoutClickListener(this));
    }

    /**
     * Carries no methods. The tips click casts it to
     * RedBagListDialog.RedBagPagerAdapter.SnatchHandler to reach the owning dialog.
     */
    public interface SnatchCallback {
    }

    public void bind(RedBagListResponse.RedBag redBag, int position, SnatchCallback callback) {
        // Rows are recycled, so an old timer must stop before rebinding. Otherwise it would keep
        // writing another bag's time into timerText. It is cleared even when redBag is null and
        // bind returns early.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (redBag == null) {
            return;
        }
        this.callback = callback;
        bagId = redBag.getId();
        CommonParams.loadImage(context, redBag.getAppface(), 0, photo);
        if (!TextUtils.isEmpty(redBag.getNickname())) {
            nickname.setText(redBag.getNickname());
        }
        if (!TextUtils.isEmpty(redBag.getTitle())) {
            title.setText(redBag.getTitle());
        }
        if (!TextUtils.isEmpty(redBag.getTasktitle())) {
            tips.setText(redBag.getTasktitle());
        }
        // A bag with snatched == 1 shows only the snatched mark and no button or timer.
        if (redBag.getSnatched() == 1) {
            snatchedView.setVisibility(VISIBLE);
            snatchBtn.setVisibility(GONE);
        } else {
            snatchedView.setVisibility(GONE);
            snatchBtn.setVisibility(VISIBLE);
            int countdown = redBag.getCountdown();
            // Only the first row counts down live. For example, a row at position 1 with countdown
            // 30 shows formatTime(30000) and stays unsnatchable until it is rebound.
            if (position == 0) {
                if (countdown <= 0) {
                    setCanSnatch(true);
                } else {
                    setCanSnatch(false);
                    // countdown is in seconds and is scaled to milliseconds with one tick per
                    // second. For example, 5 becomes 5000 ms.
                    countDownTimer = new CountDownTimer(countdown*1000, 1000) {
                        public void onTick(long millisUntilFinished){
                            // The remaining time is shifted up by one second before formatting.
                            // For example, 4300 ms left is passed as 5300.
                            timerText.setText(TimeUtil.formatTime(millisUntilFinished+1000));
                        }
                        public void onFinish() {
                            timerText.setText(TimeUtil.formatTime(1000));
                            // When the countdown ends, the row switches from the timer to the
                            // snatch label.
                            setCanSnatch(true);
                        }
                    }.start();
                }
            } else {
                timerText.setText(TimeUtil.formatTime(countdown*1000));
                setCanSnatch(false);
            }
        }

        if (redBag.getTaskid() == 2) {
            tips.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so the callback from the most recent bind
                    // is the one used.
                    SnatchCallback callback = RedBagListItemLayout.this.callback;
                    if (callback != null) {
                        RedBagListDialog redBagDialog = ((RedBagListDialog.RedBagPagerAdapter.SnatchHandler) callback).getDialog();
                        RoomListener listener = redBagDialog.listener;
                        if (listener != null) {
                            ((RoomFragment) listener).showShareDialog();
                        }
                        // The dialog is dismissed even when it has no listener and no share dialog
                        // was shown.
                        redBagDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Keeps snatchText and timerText mutually exclusive, showing exactly one of them.
     */
    private void setCanSnatch(boolean canSnatch) {
        this.canSnatch = canSnatch;
        if (canSnatch) {
            snatchText.setVisibility(VISIBLE);
            timerText.setVisibility(GONE);
        } else {
            snatchText.setVisibility(GONE);
            timerText.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A row that leaves the window stops its countdown so the timer no longer updates it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
