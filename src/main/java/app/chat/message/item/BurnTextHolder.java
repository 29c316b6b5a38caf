/*
 * Shows a text message that is hidden after a countdown. bindView mirrors the bubble for incoming
 * or outgoing messages, works out the seconds left from the attachment and the message time, and
 * passes that to startCountdown. startCountdown either shows the destroyed placeholder, or shows
 * the text and runs a one-second timer from the adapter. The timer updates the side time label
 * and, when it finishes, calls startCountdown with zero to switch to the placeholder. Incoming
 * messages also store a zeroed burn time when the timer finishes.
 */
package app.chat.message.item;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.avchat.AVChatHelper;
import app.chat.attachment.ContentAttachment;
import app.chat.input.emoji.EmojiRenderer;
import app.chat.p2p.MessageAdapter;
import app.login.LoginTimestamps;

@Deprecated
public class BurnTextHolder extends MessageViewHolder {
    public TextView rightTime;
    public RelativeLayout textLayout;
    public TextView leftTime;
    public TextView bodyText;
    public TextView destroyText;

   public ContentAttachment attachment;

    @Override
    public int getContentLayoutId() {
        return R.layout.nim_message_item_bar_text;
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public void findViews() {
        textLayout = (RelativeLayout) findView(R.id.nim_message_item_bar_text_layout);
        bodyText = (TextView) findView(R.id.nim_message_item_bar_text_body);
        destroyText = (TextView) findView(R.id.nim_message_item_bar_text_destory);
        leftTime = (TextView) findView(R.id.nim_message_item_bar_left_time);
        rightTime = (TextView) findView(R.id.nim_message_item_bar_right_time);
    }

    @Override
    public void bindView() {
        // Incoming bubbles show the countdown on the right label and have no left margin. Outgoing
        // bubbles use the left label and a 12dp left margin, and their padding is mirrored.
        if (isIncoming()) {
            leftTime.setVisibility(View.GONE);
            rightTime.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) bodyText
                    .getLayoutParams()).leftMargin = 0;
            bodyText.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            bodyText.setPadding(ScreenUtil.dip2px(20),
                    ScreenUtil.dip2px(8),
                    ScreenUtil.dip2px(10f),
                    ScreenUtil.dip2px(8));
            destroyText.setBackgroundResource(R.drawable.im_bar_destory_left);
        } else {
            leftTime.setVisibility(View.VISIBLE);
            rightTime.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) bodyText
                    .getLayoutParams()).leftMargin = ScreenUtil
                    .dip2px(12);
            bodyText.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            bodyText.setPadding(ScreenUtil.dip2px(10f),
                    ScreenUtil.dip2px(8),
                    ScreenUtil.dip2px(15f),
                    ScreenUtil.dip2px(8));
            destroyText.setBackgroundResource(R.drawable.im_bar_destory_right);
        }
        updateLayout();
        //获取attachment
        attachment = (ContentAttachment) message.getAttachment();

        if(attachment!=null){
            // Incoming messages count from the message time, and outgoing ones from the send time
            // carried in the attachment.
            long sendTime = isIncoming()?message.getTime():attachment.sendTime;
            // Seconds left are the burn time minus the whole seconds elapsed. For example, a burn
            // time of 30 and a difference of 12,500 ms gives 30 - 12 = 18. The long quotient is
            // cast to int before the subtraction.
            startCountdown(attachment.time-(int)((SystemClock.elapsedRealtime()+LoginTimestamps.lastLoginTime- LoginTimestamps.lastSyncTime-sendTime)/1000));
        }
    }
    /**
     * Shows the text with a live countdown only when countDownTime lies in 1..burn time; otherwise
     * it shows the destroyed view. A null attachment counts as burn time 0.
     */
    public final void startCountdown(int countDownTime){
        int burnTime = attachment==null?0:attachment.time;
        //时间在指定范围内才显示倒计时
        if(burnTime==0||countDownTime<=0||countDownTime>burnTime){
            // Any value out of range lands here and hides the text, including a remaining time
            // above the burn time (such as 40 with a burn time of 30) and any value of zero or
            // below.
            destroyText.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);

            return;
        }
        destroyText.setVisibility(View.GONE);
        textLayout.setVisibility(View.VISIBLE);
        bodyText.setTextColor(isIncoming() ? Color.BLACK : Color.WHITE);
        // An empty click listener makes the text clickable but does nothing on a plain tap.
        bodyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The content is rendered with emoji, then the link movement method lets links in that
        // text respond to taps.
        EmojiRenderer.render(ContextApplication.appContext,bodyText,attachment.content,0);
        bodyText.setMovementMethod(LinkMovementMethod.getInstance());
        bodyText.setOnLongClickListener(longClickListener);
        // The timer is keyed by the message uuid and runs one extra second. For example, 18
        // seconds left gives 19,000 ms with 1,000 ms ticks, so the labels count down from about
        // 18s.
        CountDownTimer timer = ((MessageAdapter)adapter).startCountdown(message.getUuid(), (countDownTime+1)*1000, 1000L, new MessageAdapter.CountDownListener() {
            @Override
            public void onFinish() {
                //倒数计时结束,接收方同步销毁消息
                if (isIncoming()) {
                    // Zeroing the burn time and storing the message makes later binds take the
                    // destroyed branch, because startCountdown treats a burn time of 0 as
                    // destroyed.
                    attachment.time = 0;
                    message.setAttachment(attachment);
                    AVChatHelper.updateMessageStatus(message);
                }
                // Zero is out of range, so this call switches the view to the destroyed
                // placeholder for both directions.
                startCountdown(0);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // 当前正在倒数计时的消息，界面会更新，不需要更新消息
                if (isIncoming()) {
                    rightTime.setText(millisUntilFinished / 1000 + "s");
                } else {
                    leftTime.setText(millisUntilFinished / 1000 + "s");
                }
            }
        });
        // The label is given its starting value before the timer starts, so it is filled before
        // the first tick arrives.
        if (isIncoming()) {
            rightTime.setText(countDownTime + "s");
            timer.start();
        } else {
            leftTime.setText(countDownTime + "s");
            timer.start();
        }
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getBubbleStyle() {
        return 0;
    }
}
