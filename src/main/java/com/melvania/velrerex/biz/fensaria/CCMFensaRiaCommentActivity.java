/*
 * Shows a bottom-anchored comment input window that combines a text field with the BQMM sticker
 * and emoji keyboard. onCreate sizes and places the window, wires the edit view, configures BQMM
 * before calling load(), and then reads the target dynamic, its list position and the receiver ID
 * from the intent. The showKeyboardRunnable and the selectionDone flag share state with finish().
 * finish() cancels any pending keyboard request and hides the keyboard before the window closes.
 * updateSendButton is static so that outside listeners can re-evaluate whether the send button
 * should show.
 */
package com.melvania.velrerex.biz.fensaria;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.commonLib.ContextApplication;
import com.google.gson.Gson;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.ixdetec.bqmmsdk.widget.BQMMEditView;
import com.ixdetec.bqmmsdk.widget.BQMMSendButton;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;

import app.avchat.AVChatHelper;
import app.fensaria.CommentEmojiProvider;
import app.fensaria.CommentFocusListener;
import app.fensaria.CommentMessageSendListener;
import app.fensaria.CommentTouchListener;
import app.fensaria.EditTextWatcher;
import app.coroutine.context.CommonParams;

/**
 * 编辑评论（贴图输入）独立页面
 */
public class CCMFensaRiaCommentActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public Handler handler;

    /* 输入框发送按钮 */
    public BQMMSendButton sendButton;
    /* 贴图输入框 */
    public BQMMEditView editView;
    /* 用户头像 */
    public ImageView topAppfaceView;
    /* bqmm贴图管理器 */
    public BQMM bqmm;
    /* 评论用动态 */
    public FensaRiaDynamic dynamic;
    /* 评论对应的动态位置 */
    public int position;

    /* 被评论者ID */
    public String receiverId;

    public RechargeHelper rechargeHelper;

    @Override
    public void finish() {
        // Resetting the flag means that if showKeyboardRunnable runs again, it moves the cursor to
        // the end of the text once more.
        selectionDone = false;
        // Removing the pending runnable stops a delayed keyboard request from reopening the
        // keyboard while the activity is closing.
        handler.removeCallbacks(showKeyboardRunnable);
        // Hiding the keyboard is wrapped so that any exception here cannot stop the activity from
        // finishing.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editView.clearFocus();
        // The comment container is hidden before super.finish() so it is no longer visible while
        // the exit animation plays.
        findViewById(R.id.sweet_circle_comment_parent).setVisibility(View.INVISIBLE);
        super.finish();
        // This is called after super.finish() so the push_bottom_in and push_bottom_out resources
        // replace the default closing transition.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the overridden finish(), so the keyboard cleanup and the animation
        // also apply here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.activity_sweet_circle_comment_layout);
            WindowManager.LayoutParams wlp = window.getAttributes();
            //设置content的宽高
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window takes the full width but only the height of its content, and the gravity
            // on the next line anchors it to the bottom of the screen.
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(wlp);
            // A touch outside the window calls finish(), which runs the same cleanup as the back
            // key.
            setFinishOnTouchOutside(true);

            handler = new Handler();

            topAppfaceView = (ImageView) findViewById(R.id.im_top_appface);
            ImageView bottomExpressionBtn = (ImageView) findViewById(R.id.im_bottom_expression_btn);
            sendButton = (BQMMSendButton) findViewById(R.id.buttonSendMessage);
            editView = (BQMMEditView) findViewById(R.id.editTextMessage);
            // The text-class input type with the multi-line flag lets a comment wrap over several
            // lines.
            editView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editView.setOnTouchListener(new CommentTouchListener(this));
            editView.setOnFocusChangeListener(new CommentFocusListener(this));

            bqmm = BQMM.getInstance();
            bqmm.setEditView(editView);
            bqmm.setKeyboard(new BQMMKeyboard(getApplicationContext()));
            bqmm.setSendButton(sendButton);
            AVChatHelper.initEmoji(this);
            bqmm.setUnicodeEmojiProvider(new CommentEmojiProvider(this));

            /* 监听输入框文字变化，用于控制发送按钮的显示 */
            editView.addTextChangedListener(new EditTextWatcher(this));
            // BQMM is told to leave clearing the edit view to this app's own code.
            bqmm.setIsManualClearBQMMEditView(true);
            //note:请在调用load()之前，先把相关的设置项准备好
            bqmm.load();
            // 设置贴图发送监听器， 当发送贴图时该监听器会被调用
            bqmm.setBqmmSendMsgListener(new CommentMessageSendListener(this));
        }

        rechargeHelper = new RechargeHelper();

        // The position defaults to -1 when the extra is absent.
        position = getIntent().getIntExtra("position", -1);
        receiverId = getIntent().getStringExtra("receiverId");
        String dynamicStr = getIntent().getStringExtra("fensaRiaDynamic");
        // Gson returns null for a null JSON string, so dynamic can be null here and the check
        // below is needed.
        dynamic = new Gson().fromJson(dynamicStr, FensaRiaDynamic.class);

        if (dynamic != null) {
            //用户头像
            CommonParams.loadImage(ContextApplication.appContext, dynamic.getAppface(), R.drawable.default_newblogfaceico, topAppfaceView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The send listener is cleared before destroy() so BQMM holds no callback into this
        // finished activity.
        if (bqmm != null) {
            bqmm.setBqmmSendMsgListener(null);
            bqmm.destroy();
        }
    }

    /**
     * Starts true, so showKeyboardRunnable moves the cursor only after finish() has set the flag
     * to false.
     */
    public boolean selectionDone = true;

    public static void updateSendButton(CCMFensaRiaCommentActivity active, EditText editView) {
        // The button is shown only when the filtered text is non-empty and the field has focus. If
        // either condition fails, for example the text is only characters that the filter removes,
        // the button is made invisible, keeping its layout space.
        if (!TextUtils.isEmpty(CommonParams.filterText(editView.getText().toString())) && editView.hasFocus()) {
            active.sendButton.setVisibility(View.VISIBLE);
        } else {
            active.sendButton.setVisibility(View.INVISIBLE);
        }
    }

    public Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            EditText editView = CCMFensaRiaCommentActivity.this.editView;
            // Focus is requested before the keyboard is shown, because showSoftInput acts on the
            // focused view.
            editView.requestFocus();
            if (!selectionDone) {
                // Placing the cursor at the text length puts it after the last character, and the
                // flag then stops later runs from moving it again.
                editView.setSelection(editView.getText().length());
                selectionDone = true;
            }
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editView, 0);
        }
    };

    public long lastTime = 0L;
}
