/*
 * Builds a long-press popup menu whose visible rows depend on where it was opened from, and
 * reports the tapped row to one listener as an int action code. The constructor inflates the
 * layout, looks up every row, wires clicks to onClick and then calls visible(), which hides or
 * shows rows from the origin code, the message type, the report flag and the pinned state. Both
 * setters change that state and call visible() again, so labels and rows follow the latest values.
 * onClick maps the view id to an action code, passes it to the listener if one is set, and
 * dismisses the popup.
 */
package com.netease.nim.uikit.popuwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.business.preference.UserPreferences;

import app.event.popup.PopupTouchDismissListener;
import app.util.text.StringBuildHelper;

public class RecentConstactsItemLongClickPopuWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Action codes passed to OnPopuItemclickListener.click; onClick sends one per row, and the
     * cancel row sends none.
     */
    public final static int CLEAR_CURRENT_ITEM = 0;
    public final static int UNMATCH_FRIEND = 1;
    public final static int MESSAGE_CORY = 2;
    public final static int MESSAGE_DELETE = 3;
    public final static int MESSAGE_MORE = 4;

    public final static int TAKE_PIC = 5;
    public final static int SELECT_FROM_PHOTOS = 6;
    public final static int PULL_BACK = 7;

    public final static int CLEAR_OFFICIAL_MESSAGE = 8;
    public final static int CLEAR_MATCH_MESSAGE = 9;
    public final static int CLEAR_FANS_MESSAGE = 10;

    public final static int PULL_CANCEL = 11;
    public final static int AUDIO_PLAY_MODE = 12;
    public final static int REPORT_MODE = 13;
    public final static int STICK_TOP_MODE = 14;

    /**
     * Origin codes for the constructor's from argument; they start at 100, so they never equal an
     * action code. An origin not listed here makes visible() change nothing, leaving every row as
     * the layout defines it.
     */
    public final static int FROM_MATCH_LIST = 100;
    public final static int FROM_SESSION_CHAT_LIST = 101;
    public final static int FROM_MESSAGE_LONG_CLICK = 102;
    public final static int FROM_ACTION_SELECT_PIC = 103;
    public final static int FROM_PULL_BACK = 104;
    public final static int FROM_PULL_CANCEL = 105;
    public final static int FROM_STRANGER_CHAT_LIST = 106;

    public View clearItem;
    public View cancel;
    public View unmatch;
    public View messageCopy;
    public View messageDelete;

    public View messageMore;
    public View takePic;
    public View selectPic;

    public View picAboutContainer;
    public View messageContainer;

    /**
     * Chooses which branch of visible() runs; it is set only in the constructor.
     */
    private int mFrom;

    public OnPopuItemclickListener onPopuItemclickListener;

    public View pullBackContainer;
    public View pullCancelContainer;

    public View audioPlayModeContainer;
    public View reportModelContainer;

    public TextView audioPlayModeText;

    public View stickTop;
    public TextView stickTopTv;

    /**
     * Checked only for FROM_MESSAGE_LONG_CLICK, where it decides whether the copy, audio play mode
     * and report rows appear.
     */
    private int mMessageType;

    /**
     * Report is offered only when this is true and the origin and message type also allow it.
     */
    private boolean enableShowReport;

    /**
     * 当前会话是否已置顶
     */
    private boolean isStickUpNow;

    /**
     * The lint suppression covers the touch listener set on the root view at the end of the
     * constructor.
     */
    @SuppressLint("ClickableViewAccessibility")
    public RecentConstactsItemLongClickPopuWindow(Context contextt, int from, int messageType, boolean cEnableShowReport) {
        // Inflated with no parent, then used as the popup's whole content view.
        View view = LayoutInflater.from(contextt).inflate(R.layout.recentconstacts_long_click_popu_layout, null);
        setContentView(view);
        // Zero passes no animation style resource.
        setAnimationStyle(0);
        mMessageType = messageType;
        enableShowReport = cEnableShowReport;
        mFrom = from;
        clearItem = view.findViewById(R.id.popu_long_click_item_clear);
        stickTop = view.findViewById(R.id.popu_long_click_item_stick_top);
        stickTopTv = (TextView) view.findViewById(R.id.popu_long_click_item_stick_top_tv);
        cancel = view.findViewById(R.id.popu_long_click_item_cancel);
        unmatch = view.findViewById(R.id.popu_long_click_item_unmatch);
        pullBackContainer = view.findViewById(R.id.popu_long_click_item_pullback);
        pullCancelContainer = view.findViewById(R.id.popu_long_click_item_pull_cancel);
        audioPlayModeContainer = view.findViewById(R.id.popu_long_click_item_audio_play_mode);
        reportModelContainer = view.findViewById(R.id.popu_long_click_item_report_mode);
        audioPlayModeText = view.findViewById(R.id.popu_long_click_item_audio_play_mode_text);
        // The report row is absent from this list; it gets a click listener only inside visible(),
        // and only when it is shown.
        stickTop.setOnClickListener(this);
        clearItem.setOnClickListener(this);
        unmatch.setOnClickListener(this);
        cancel.setOnClickListener(this);
        pullBackContainer.setOnClickListener(this);
        pullCancelContainer.setOnClickListener(this);
        audioPlayModeContainer.setOnClickListener(this);

        /**
         * 和消息相关的按钮
         */
        messageContainer = view.findViewById(R.id.popu_long_click_message_about);
        messageCopy = view.findViewById(R.id.popu_long_click_item_copy);
        messageDelete = view.findViewById(R.id.popu_long_click_item_delete_message);
        messageMore = view.findViewById(R.id.popu_long_click_item_more);
        messageCopy.setOnClickListener(this);
        messageDelete.setOnClickListener(this);
        messageMore.setOnClickListener(this);

        /**
         * 和图片相关的两个按钮
         */
        picAboutContainer = view.findViewById(R.id.popu_long_click_item_pic_about_container);
        takePic = view.findViewById(R.id.popu_long_click_item_take_pic);
        selectPic = view.findViewById(R.id.popu_long_click_item_select_pic);
        takePic.setOnClickListener(this);
        selectPic.setOnClickListener(this);
        // Runs after every row field is assigned, because visible() reads all of them.
        visible();
        // Touches on the root view go to PopupTouchDismissListener, built from this popup and the
        // view.
        view.setOnTouchListener(new PopupTouchDismissListener(this, view));
    }

    /**
     * Only sets visibility and labels, so it can run again after state changes. Each origin branch
     * hides rows that belong to other origins. Rows a branch does not touch keep whatever state
     * they had before.
     */
    public void visible() {
        // The match-list origin keeps unmatch and stickTop as the layout sets them and returns
        // early, before any branch that reads the message type.
        if (mFrom == FROM_MATCH_LIST) {
            clearItem.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            pullBackContainer.setVisibility(View.GONE);
            pullCancelContainer.setVisibility(View.GONE);
            audioPlayModeContainer.setVisibility(View.GONE);
            reportModelContainer.setVisibility(View.GONE);
            return;
        }
        // Both chat-list origins show clear and hide unmatch; the pin row is handled only for the
        // session list.
        if (mFrom == FROM_SESSION_CHAT_LIST || mFrom == FROM_STRANGER_CHAT_LIST) {
            unmatch.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            pullBackContainer.setVisibility(View.GONE);
            pullCancelContainer.setVisibility(View.GONE);
            audioPlayModeContainer.setVisibility(View.GONE);
            reportModelContainer.setVisibility(View.GONE);

            if (mFrom == FROM_SESSION_CHAT_LIST) {
                stickTop.setVisibility(View.VISIBLE);
                // Called again from setIsStickUpNow, so the label flips once the pinned state is
                // known.
                stickTopTv.setText(isStickUpNow ? "取消置顶" : "置顶");
            }
        } else if (mFrom == FROM_MESSAGE_LONG_CLICK) {
            unmatch.setVisibility(View.GONE);
            clearItem.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            if (mMessageType == 0 || mMessageType == 1004) {
                messageCopy.setVisibility(View.VISIBLE);
            } else {
                messageCopy.setVisibility(View.GONE);
            }

            // The audio row is hidden first and then set again by the type check below, so the
            // check alone decides its final state.
            pullBackContainer.setVisibility(View.GONE);
            pullCancelContainer.setVisibility(View.GONE);
            audioPlayModeContainer.setVisibility(View.GONE);

            if (mMessageType == 2 || mMessageType == 1009) {
                audioPlayModeContainer.setVisibility(View.VISIBLE);
                // With earphone mode enabled the label reads speaker playback, otherwise earpiece
                // playback. The label names the mode opposite to the stored preference.
                String playModeInfo = UserPreferences.isEarPhoneModeEnable() ? "扬声器播放" : "听筒播放";
                audioPlayModeText.setText(playModeInfo);
            } else {
                audioPlayModeContainer.setVisibility(View.GONE);
            }

            /**
             * 代表可以展示举报
             */
            if (enableShowReport
                    && (mMessageType == 0 || mMessageType == 1 || mMessageType == 2)) {
                reportModelContainer.setVisibility(View.VISIBLE);
                // Attached here rather than in the constructor, so a hidden report row never has a
                // click handler unless an earlier call to visible() showed it.
                reportModelContainer.setOnClickListener(this);
            } else {
                reportModelContainer.setVisibility(View.GONE);
            }

        } else if (mFrom == FROM_ACTION_SELECT_PIC) {
            messageCopy.setVisibility(View.GONE);
            unmatch.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            clearItem.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.VISIBLE);
            pullBackContainer.setVisibility(View.GONE);
            pullCancelContainer.setVisibility(View.GONE);
            audioPlayModeContainer.setVisibility(View.GONE);
            reportModelContainer.setVisibility(View.GONE);
        } else if (mFrom == FROM_PULL_BACK) {
            messageCopy.setVisibility(View.GONE);
            unmatch.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            clearItem.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            pullBackContainer.setVisibility(View.VISIBLE);
            pullCancelContainer.setVisibility(View.GONE);
            audioPlayModeContainer.setVisibility(View.GONE);
            reportModelContainer.setVisibility(View.GONE);
        } else if (mFrom == FROM_PULL_CANCEL) {
            messageCopy.setVisibility(View.GONE);
            unmatch.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            clearItem.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            pullBackContainer.setVisibility(View.GONE);
            pullCancelContainer.setVisibility(View.VISIBLE);
            audioPlayModeContainer.setVisibility(View.GONE);
            reportModelContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Every branch except cancel reports its code before calling dismiss(). The popup closes even
     * when no listener is set, so a missing listener silently drops the tap.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popu_long_click_item_cancel) {
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_clear) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(CLEAR_CURRENT_ITEM);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_unmatch) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(UNMATCH_FRIEND);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_copy) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(MESSAGE_CORY);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_delete_message) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(MESSAGE_DELETE);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_more) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(MESSAGE_MORE);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_take_pic) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(TAKE_PIC);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_select_pic) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(SELECT_FROM_PHOTOS);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_select_pic) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(SELECT_FROM_PHOTOS);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_pullback) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(PULL_BACK);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_pull_cancel) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(PULL_CANCEL);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_audio_play_mode) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(AUDIO_PLAY_MODE);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_report_mode) {
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(REPORT_MODE);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_stick_top) {
            StringBuildHelper.newBuilderWithString("onClick STICK_TOP_MODE ,onPopuItemclickListener:").append(onPopuItemclickListener).toString();
            if (onPopuItemclickListener != null) {
                onPopuItemclickListener.click(STICK_TOP_MODE);
            }
            dismiss();
        }
    }

    /**
     * Re-runs visible() so a popup reused for another message updates its copy, audio and report
     * rows. The type has an effect only for the message long-click origin.
     */
    public void setmMessageType(int mMessageType) {
        this.mMessageType = mMessageType;
        visible();
    }

    /**
     * Only the session chat-list origin uses this value, to pick the pin or unpin label.
     */
    public void setIsStickUpNow(boolean isStickUpNow) {
        this.isStickUpNow = isStickUpNow;
        visible();
    }

    /**
     * Replaces any previous listener; there is a single listener slot.
     */
    public void setOnPopuItemclickListener(OnPopuItemclickListener onPopuItemclickListener) {
        this.onPopuItemclickListener = onPopuItemclickListener;
    }

    /**
     * The int argument is one of the action codes defined at the top of the class, despite the
     * parameter name.
     */
    public interface OnPopuItemclickListener {
        void click(int photoChanged);
    }
}
