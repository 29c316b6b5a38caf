package app.chat.message.item;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.AVChatHelper;
import app.chat.model.ChatHelper;
import app.chat.p2p.MessageAdapter;
import app.login.LoginManager;
import app.message.ImMessageCache;

import java.util.Map;

/**
 * Base row for one chat message. It builds the shared frame (time, avatars, nickname, send status,
 * push tip, checkbox) and leaves the bubble body to subclasses through getContentLayoutId,
 * findContentViews and bindContent.
 */
public abstract class MessageViewHolder extends TViewHolder {

    public View.OnLongClickListener longClickListener;

    public LinearLayout tipsLayout;
    public CheckBox checkBox;

    public TextView timeText;
    public HeadImageView leftAvatar;
    public HeadImageView rightAvatar;
    public View alertView;
    public ProgressBar progressBar;
    public TextView nicknameText;
    public FrameLayout contentLayout;
    public TextView readText; // 已读未读标识
    public IMMessage message;

    /**
     * isNotification and shouldShowAvatars test the same class. For AvChatInviteViewHolder,
     * refresh therefore takes the INVISIBLE avatar branch first.
     */
    public boolean isNotification() {
        return this instanceof AvChatInviteViewHolder;
    }

    public boolean shouldShowAvatars() {
        return !(this instanceof AvChatInviteViewHolder);
    }

    /**
     * 每个Item对应的ViewHolder需要根据ContentLayoutId来inflate自己的内容布局。
     */
    public int getContentLayoutId() {
        return getLayoutId();
    }

    /**
     * 查找内容区域控件
     */
    public void findContentViews() {
        findViews();
    }

    /**
     * 数据绑定（消息内容）
     */
    public void bindContent() {
        bindView();
    }

    /**
     * Body layout of a holder that names it through getLayoutId rather than getContentLayoutId;
     * a holder that names neither shows the unknown-message body.
     */
    public int getLayoutId() {
        return R.layout.nim_message_item_unknown;
    }

    /** Finds the body's views, for holders that do not override findContentViews. */
    public void findViews() {
    }

    /** Shows the message in the body, for holders that do not override bindContent. */
    public void bindView() {
    }

    /** Whether the body sits in the chat bubble. */
    public boolean hasBubble() {
        return true;
    }

    /** Whether the body spans the whole row width instead of wrapping its content. */
    public boolean isFullWidth() {
        return false;
    }

    /**
     * Applies what the item declares to the frame's content area: the bubble background and the
     * width. Holders call it while binding, after the frame has set the bubble for the
     * message's side.
     */
    public void updateLayout() {
        if (!hasBubble()) {
            contentLayout.setBackground(null);
        }
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        if (params != null) {
            params.width = isFullWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            contentLayout.setLayoutParams(params);
        }
    }

    /** Whether the body has a border around it. */
    public boolean hasBorder() {
        return false;
    }

    /** Whether the message may be forwarded to another chat. */
    public boolean canForward() {
        return true;
    }

    /** Least width in px of the body; 0 for none. */
    public int getMinWidth() {
        return 0;
    }

    /** Columns the row spans in a grid list. */
    public int getSpanSize() {
        return 1;
    }

    /** Whether the message shows a special gift. */
    public boolean isSpecialGift() {
        return false;
    }

    /** Width in px the body adds to the content area beyond its own views; none by default. */
    public int getExtraWidth() {
        return 0;
    }

    /** Height in px the body adds to the content area beyond its own views; none by default. */
    public int getExtraHeight() {
        return 0;
    }

    /** View type of the row in the list; all rows share type 0 unless the holder says. */
    public int getViewType() {
        return 0;
    }

    /** Bubble style of the body; 0 is the plain chat bubble. */
    public int getBubbleStyle() {
        return 0;
    }

    /** A click on the content: the holder's click action, onItemClick. */
    public void onRecycle() {
        onItemClick();
    }

    /** What a click on the body does; nothing unless the holder says. */
    public void onItemClick() {
    }

    /**
     * 返回气泡内容区域的重心，参考属性android:gravity，可选值：<br>
     * {@link Gravity}.RIGHT {@link Gravity}.LEFT {@link Gravity}.CENTER <br>
     */
    public int getContentGravity() {
        // 0 means no preference. refresh then picks CENTER, LEFT or RIGHT from the notification
        // check and the message direction.
        return 0;
    }

    public boolean isSpecialBubble(){
        return this instanceof RichTipViewHolder;
    }

    /**
     * 获取内容呈现区域右边背景id。
     */
    public int getRightBackgroundRes() {
        return R.drawable.chat_input_bg_right;
    }

    /**
     * 获取内容呈现区域左边背景id。
     */
    public int getLeftBackgroundRes() {
        return R.drawable.nim_message_item_left_selector;
    }

    /**
     * 左右Item是否需要距离顶部18dp
     */
    public boolean hasAvatarTopMargin() {
        return false;
    }

    /**
     * Final, so every message row shares nim_message_item. Subclasses only supply the inner
     * content layout.
     */
    @Override
    public final int getResId() {
        return R.layout.nim_message_item;
    }

    /**
     * Shared views are bound before the content layout is inflated into contentLayout, and
     * findContentViews runs last, so subclass lookups see the inflated content. Keep this order.
     */
    @Override
    public final void inflate() {
        tipsLayout = (LinearLayout) findItemView(R.id.notifyOpenTipsLl);
        tipsLayout.setOnClickListener(MsgSettingClickListener.INSTANCE);

        timeText = (TextView) findItemView(R.id.message_item_time);
        leftAvatar = (HeadImageView) findItemView(R.id.message_item_portrait_left);
        rightAvatar = (HeadImageView) findItemView(R.id.message_item_portrait_right);
        alertView = findItemView(R.id.message_item_alert);
        progressBar = (ProgressBar) findItemView(R.id.message_item_progress);
        nicknameText = (TextView) findItemView(R.id.message_item_nickname);
        contentLayout = (FrameLayout) findItemView(R.id.message_item_content);
        ImageView nameIcon = (ImageView) findItemView(R.id.message_item_name_icon);
        LinearLayout nameLayout = (LinearLayout) findItemView(R.id.message_item_name_layout);
        readText = (TextView) findView(R.id.textViewAlreadyRead);
        checkBox = (CheckBox) findView(R.id.chat_message_checkbox);

        View.inflate(view.getContext(), getContentLayoutId(), contentLayout);
        findContentViews();
    }

    public void adjustAvatarMargins() {
        ((RelativeLayout.LayoutParams) leftAvatar.getLayoutParams()).topMargin = ScreenUtil.dip2px(12.0f);
        ((RelativeLayout.LayoutParams) rightAvatar.getLayoutParams()).topMargin = ScreenUtil.dip2px(12.0f);
    }

    /**
     * item must be an IMMessage. Rows are reused across messages, so each call resets every
     * visibility and listener the frame owns.
     */
    @Override
    public final void refresh(Object item) {
        message = (IMMessage) item;

        // avatar
        HeadImageView headImageView = isIncoming() ? leftAvatar : rightAvatar;
        // 在背后的头像也要设置
        HeadImageView backHeadImageView = isIncoming() ? rightAvatar : leftAvatar;
        // INVISIBLE rather than GONE keeps the opposite avatar's space in the layout.
        backHeadImageView.setVisibility(View.INVISIBLE);

        if (!shouldShowAvatars()) {
            headImageView.setVisibility(View.INVISIBLE);
        } else if (isNotification()) {
            headImageView.setVisibility(View.GONE);
        } else {
            headImageView.setVisibility(View.VISIBLE);
            // load avatar
            if (rightAvatar.getVisibility() == View.VISIBLE) {
                headImageView.loadBuddyAvatar(message.getFromAccount(), 1);
            }
            if (leftAvatar.getVisibility() == View.VISIBLE) {
                headImageView.loadBuddyAvatar(message.getFromAccount(), 0);
            }
        }

        // nickname
        boolean isTeam = message.getSessionType() == SessionTypeEnum.Team;
        // Nicknames show only on incoming team messages, never on notifications.
        boolean showName = isTeam && isIncoming() && !isNotification();
        if (!showName) {
            nicknameText.setVisibility(View.GONE);
        } else {
            nicknameText.setVisibility(View.VISIBLE);
            String name = message.getSessionType() == SessionTypeEnum.Team ?
                    TeamHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()) : "";
            nicknameText.setText(name);
        }

        // time
        MessageAdapter messageAdapter = (MessageAdapter) adapter;
        // The adapter decides per message whether the time header is shown.
        boolean needShowTime = messageAdapter.isTimeShown(message);
        if (needShowTime) {
            timeText.setVisibility(View.VISIBLE);
            String timeShowString = TimeUtil.getTimeShowString(message.getTime(), false);
            timeText.setText(timeShowString);
        } else {
            timeText.setVisibility(View.GONE);
        }

        // status
        switch (message.getStatus()) {
            case fail:
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.VISIBLE);

                // This runs on every bind of a failed message, not once per failure.
                LoginManager.getInstance().reportNeteaseFail();
                break;
            case sending:
                progressBar.setVisibility(View.VISIBLE);
                alertView.setVisibility(View.GONE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.GONE);
                break;
        }

        // 重发/重收按钮响应
        if (messageAdapter.sessionHolder != null) {
            alertView.setOnClickListener(new ResendClickListener(this));
        }

        // 内容区域点击事件处理
        contentLayout.setOnClickListener(new DelayedClickListener(this, messageAdapter.audioPlayer));

        // 头像点击事件处理
        if (ChatHelper.sessionManager != null) {
            UserInfoClickListener personalInfoClickLister = new UserInfoClickListener(this);
            leftAvatar.setOnClickListener(personalInfoClickLister);
            rightAvatar.setOnClickListener(personalInfoClickLister);
        }

        longClickListener = new MessageLongClickListener(this);
        contentLayout.setOnLongClickListener(longClickListener);

        checkBox.setOnCheckedChangeListener(null);

        if (ChatHelper.sessionManager != null) {
            UserInfoLongClickListener personalInfoLongClickLister = new UserInfoLongClickListener(this);
            leftAvatar.setOnLongClickListener(personalInfoLongClickLister);
            rightAvatar.setOnLongClickListener(personalInfoLongClickLister);

        }

        // layout
        LinearLayout messageBody = (LinearLayout) view.findViewById(R.id.message_item_body);

        // The bubble goes to child 0 for incoming and index 3 for outgoing. It is moved only when
        // it is not already at that index, which avoids a remove/add on every bind.
        int index = isIncoming() ? 0 : 3;
        if (messageBody.getChildAt(index) != contentLayout) {
            messageBody.removeView(contentLayout);
            messageBody.addView(contentLayout, index);
        }

        // Gravity
        if (getContentGravity() != 0) {
            setLayoutGravity(messageBody, getContentGravity());
        } else if (isNotification()) {
            setLayoutGravity(messageBody, Gravity.CENTER);
        } else if (isIncoming()) {
            setLayoutGravity(messageBody, Gravity.LEFT);
            contentLayout.setBackgroundResource(getLeftBackgroundRes());
        } else {
            setLayoutGravity(messageBody, Gravity.RIGHT);
            contentLayout.setBackgroundResource(getRightBackgroundRes());
        }

        //支持消息的时候隐藏提示打开推送
        Map<String, Object> map = message.getLocalExtension();
        // The push tip shows only on an outgoing message whose local extension carries
        // lastIndexTag, and only when the check returns false. Every other row hides it, so a
        // reused row drops an earlier tip.
        if (map != null && map.get("lastIndexTag") != null) {
            if (androidx.core.app.NotificationManagerCompat.from(ContextApplication.appContext).areNotificationsEnabled() || isIncoming()) {
                //如果开启了通知或者是别人发来的消息时，则隐藏提示框
                tipsLayout.setVisibility(View.GONE);
            }else {
                tipsLayout.setVisibility(View.VISIBLE);
            }
        }else {
            tipsLayout.setVisibility(View.GONE);
        }

        // Reset before bindContent so a subclass can show the read marker again for this message.
        readText.setVisibility(View.GONE);
        bindContent();
        // Only the avatar on the message's own side gets the margin: 18dp converted to pixels.
        if (hasAvatarTopMargin()) {
            HeadImageView avatar = isIncoming() ? leftAvatar : rightAvatar;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) avatar.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.dip2px(18);
            avatar.setLayoutParams(layoutParams);
        }

        // The checked-change listener is installed after these setChecked calls, so they do not
        // reach MessageSelectListener. A message counts as checked when it is among the selected
        // messages.
        if (ImMessageCache.loaded){
            checkBox.setVisibility(View.VISIBLE);
            if (ImMessageCache.messages.contains(message)){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
        }else {
            checkBox.setVisibility(View.GONE);
        }
        checkBox.setOnCheckedChangeListener(new MessageSelectListener(this));
    }

    /**
     * The view must sit directly in a FrameLayout, or the cast throws. The params object is
     * changed in place.
     */
    public final void setLayoutGravity(View view, int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
    }

    public boolean isIncoming() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** Whether the list is in multi-select mode, where rows show their checkboxes. */
    public boolean isSelectMode() {
        return ImMessageCache.loaded;
    }

    /** Same as isIncoming: the message came from the other side. */
    public boolean isReceivedMessage() {
        return isIncoming();
    }

    /**
     * Does nothing unless the attachment is a FileAttachment.
     */
    public void markFileAttachmentRead() {
        MsgAttachment attachment = message.getAttachment();
        if (message.getAttachment() == null || !(attachment instanceof FileAttachment)) {
            return;
        }
        AVChatHelper.downloadAttachment(message, true);
    }

    // 子类通过此接口方便地查找 View，不用类型转换
    public <T extends View> T findItemView(int id) {
        // Unchecked cast: a wrong T surfaces as ClassCastException at the caller's assignment.
        return (T) view.findViewById(id);
    }

    @Override
    public TAdapter getAdapter() {
        return (MessageAdapter) adapter;
    }
}
