/*
 * Chat-up notice built from CommonSystemNoticeData, showing its tips, message, button text and an
 * optional avatar. A countdown label is driven by DialogCountDownTimer, which dismisses the dialog
 * when the notice's timeout ends. The close icon and action button get TargetDismissListener and
 * AwardClickListener, each built with this dialog. sendChatUpMessage is a static helper that sends
 * a custom P2P message carrying a SystemTipsAttachment with the notice's uid and timestamp. This
 * class extends Dialog directly, so BaseDialog's scene updates do not apply.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.CommonSystemNoticeData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Objects;

import app.avchat.AVChatHelper;
import app.chat.attachment.SystemTipsAttachment;
import im.message.MessageSender;
import app.coroutine.context.CommonParams;
import app.support.Logger;

public class ChatUpNoticeDialog extends Dialog {

    public CommonSystemNoticeData noticeData;
    public CountDownTimer countDownTimer;//倒计时
    public Activity activity;

    public ChatUpNoticeDialog(Activity activity, CommonSystemNoticeData noticeData) {
        super(activity, R.style.msDialogTheme);
        this.activity = activity;
        this.noticeData = noticeData;
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_chatup_notify);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            findViewById(R.id.closeIv).setOnClickListener(new TargetDismissListener(this));
            ImageView headImg = findViewById(R.id.headImg);
            TextView tv1 = findViewById(R.id.tv1);
            TextView tv2 = findViewById(R.id.tv2);
            TextView countDownTv = findViewById(R.id.countDownTv);
            TextView actionTv = findViewById(R.id.actionTv);
            tv1.setText(this.noticeData.getTips());
            tv2.setText(this.noticeData.getMessage());
            actionTv.setText(this.noticeData.getBtn_txt());
            if (!TextUtils.isEmpty(this.noticeData.getAppface())) {
                CommonParams.loadImage(this.activity, this.noticeData.getAppface(), R.drawable.default_newblogfaceico, headImg);
            }
            actionTv.setOnClickListener(new AwardClickListener(this));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // getTimeout() is treated as seconds; a timeout of 30 gives a 30000 ms timer ticking
            // every 1000 ms. The timer starts here in the constructor, so time counts down even
            // before show() is called.
            countDownTimer = new DialogCountDownTimer(this, this.noticeData.getTimeout() * 1000, 1000, countDownTv);
            countDownTimer.start();
        }
    }

    public static void sendChatUpMessage(String type, CommonSystemNoticeData data) {
        SystemTipsAttachment attachment = new SystemTipsAttachment(233);
        // Common fields are filled in first; the type, sender uid and timestamp set next come from
        // the caller and the notice.
        MessageSender.fillCommonFields(attachment);
        attachment.payloadType = type;
        attachment.fromUid = data.getUid();
        attachment.timestamp = data.getTimestamp();
        IMMessage msg = MessageBuilder.createCustomMessage("10014",
                SessionTypeEnum.P2P, attachment);
        // The config keeps the message in history, turns off self-sync and leaves it out of the
        // unread count.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = true;
        config.enableSelfSync = false;
        config.enableUnreadCount = false;
        msg.setConfig(config);
        AVChatHelper.sendMessage(msg, false);
        Objects.requireNonNull(Logger.instance);
    }

    @Override
    public void show() {
        // A destroyed activity's window cannot host the dialog, so show returns without doing
        // anything.
        if (activity.isDestroyed()) {
            return;
        }
        super.show();
        this.setCancelable(false);
        // Order matters: setCanceledOnTouchOutside(true) also makes a dialog cancelable again. So
        // when isClose() is true, both back and outside touches close it; when it is false,
        // neither does.
        this.setCanceledOnTouchOutside(noticeData.isClose());
    }

    @Override
    public void dismiss() {
        // The timer is cancelled before the destroyed check, so it stops even when the dismissal
        // itself is skipped; DialogCountDownTimer.onFinish calls into this method.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (activity.isDestroyed()) {
            return;
        }
        super.dismiss();
    }
}
