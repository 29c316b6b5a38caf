/*
 * A bottom chat input popup for a live room. Typing into inputEdit, then tapping the send button
 * or pressing Enter (handled by EnterSendListener), runs sendMessage. sendMessage sends the
 * trimmed text through the room activity's sendBarrage, using mode 1 or 0 depending on the
 * danmakuOn toggle. InputLengthWatcher cuts input past 30 characters, and PassThroughInputFilter
 * accepts every edit unchanged. Closing goes through hideInputAndDismiss, which hides the keyboard
 * first and dismisses after a delay. showAtLocation creates an AnchorPopupHelper while none
 * exists, and dismiss releases it.
 */
package app.live.roomdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import app.core.async.AnchorPopupHelper;
import live.room.callback.RoomController;
import app.util.text.StringBuildHelper;

import app.util.ToastUtil;

import java.lang.ref.WeakReference;

public class ChatInputPopup extends PopupWindow implements View.OnClickListener  {

    /**
     * Null before the first show and after each dismiss; created in showAtLocation and cleared
     * together with its listener in dismiss.
     */
    public AnchorPopupHelper anchorPopup;
    public Context context;
    public RoomController roomHost;
    public EditText inputEdit;
    /**
     * False by default; the danmu icon toggles it, and sendMessage reads it to pick barrage mode 1
     * (on) or 0 (off).
     */
    public boolean danmakuOn;
    public View topView;
    public Button sendButton;
    public RelativeLayout sendLayout;
    public ImageView danmuIcon;
    /**
     * Optional hint set from outside; it is shown only while danmaku mode is on, and otherwise the
     * live_msg_hint1 string is used.
     */
    public String hintText;
    public View rootView;

    public ChatInputPopup(Context context, RoomController roomHost, WeakReference<Activity> activityRef) {
        super(context);
        setContentView(rootView = LayoutInflater.from(context).inflate(R.layout.dialog_room_input, null));
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: full screen width and the height of the
        // input bar.
        setHeight(-2);
        setWidth(-1);
        // ADJUST_RESIZE together with a focusable window lets the EditText take keyboard input and
        // keeps the bar above the soft keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        // A background is set so the PopupWindow handles outside touches and the back key on older
        // Android versions; transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.FlowerAnimBottom);

        this.roomHost = roomHost;
        this.context = context;
        topView = rootView.findViewById(R.id.live_conversation_top);
        topView.setOnClickListener(this);
        sendLayout = rootView.findViewById(R.id.live_conversation_send_layout);

        danmuIcon = rootView.findViewById(R.id.live_danmu_ico);
        danmuIcon.setOnClickListener(this);

        inputEdit = rootView.findViewById(R.id.live_conversation_send_input);
        inputEdit.setOnClickListener(this);

        // This is the only filter installed, and it returns null, so any length limit comes from
        // InputLengthWatcher.
        inputEdit.setFilters(new InputFilter[] {
                new PassThroughInputFilter(this)
        });

        inputEdit.addTextChangedListener(new InputLengthWatcher(this));
        inputEdit.setOnEditorActionListener(new EnterSendListener(this));
        sendButton = rootView.findViewById(R.id.live_conversation_send_btn);
        sendButton.setOnClickListener(this);
    }

    /**
     * Hides the keyboard, then after 225 ms dismisses the popup if it is still showing. The
     * dismiss() called from here re-enters this method, but by then super.dismiss() has run, so
     * the second posted check finds isShowing() false and stops.
     */
    public final void hideInputAndDismiss() {
        Activity activity = roomHost.getActivity();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When isActive() is false, no view is active in the input method, so there is no keyboard
        // to hide.
        if (imm != null && imm.isActive()) {
            try {
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The delay gives the keyboard time to hide before the window closes; the isShowing()
        // check skips a second dismissal if the popup was already closed.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    ChatInputPopup.this.dismiss();
                }
            }
        }, 225L);
    }

    /**
     * Empty or whitespace-only text only shows a toast and leaves the popup open. Otherwise, for
     * example "  hi " with danmakuOn true sends sendBarrage(1, "hi"), clears the field and closes
     * the popup. roomHost must be a CCMRoomBaseNewActivity, or the cast throws.
     */
    public final void sendMessage() {
        String text = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast("消息内容不能为空");
            return;
        } else {
            if (danmakuOn) {
                ((CCMRoomBaseNewActivity) roomHost).sendBarrage(1, text);
            }
            else {
                ((CCMRoomBaseNewActivity) roomHost).sendBarrage(0, text);
            }

            inputEdit.setText("");
            hideInputAndDismiss();
        }
    }

    @Override
    public void dismiss() {
        // Runs first so the keyboard is hidden and a delayed check is queued; super.dismiss()
        // below then closes the window at once.
        hideInputAndDismiss();
        // Dropping the listener and the helper lets showAtLocation build a fresh one on the next
        // show.
        if (anchorPopup != null) {
            anchorPopup.listener = null;
            anchorPopup = null;
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_conversation_send_btn:
                sendMessage();
                break;
            case R.id.live_conversation_top:
                dismiss();
                break;
            case R.id.live_danmu_ico:
                // The icon and hint change together: turning off always restores live_msg_hint1,
                // and turning on uses hintText when it is non-empty.
                if (danmakuOn) {
                    StringBuildHelper.setDrawableFromResource(context, R.drawable.live_danmaku_close, danmuIcon);
                    inputEdit.setHint(context.getResources().getString(R.string.live_msg_hint1));
                    danmakuOn = false;
                }
                else {
                    StringBuildHelper.setDrawableFromResource(context, R.drawable.live_danmaku_open, danmuIcon);
                    if (!TextUtils.isEmpty(hintText)) {
                        inputEdit.setHint(hintText);
                    }
                    else {
                        inputEdit.setHint(context.getResources().getString(R.string.live_msg_hint1));
                    }
                    danmakuOn = true;
                }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A helper is created only when none exists, so repeated calls while shown reuse it;
        // OwnerRef wraps this popup as the helper's listener.
        if (anchorPopup == null) {
            Activity activity = roomHost.getActivity();
            OwnerRef ownerRef = new OwnerRef(this);
            AnchorPopupHelper helper = new AnchorPopupHelper(activity);
            helper.listener = ownerRef;
            anchorPopup = helper;
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
