/*
 * Floating topic card for the call: it inflates a layout holding a text view and a close button.
 * setMsg fills in the text. Close removes the float view held by AvChatManager from the window
 * manager and clears that shared reference.
 */
package com.melvania.velrerex.biz.p2p.av.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;

import app.avchat.ui.AvChatManager;

public class AVChatHuatiFloatView extends RelativeLayout {
    public TextView contentView;

    public AVChatHuatiFloatView(Context context) {
        super(context);
        initView(context);
    }

    public AVChatHuatiFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AVChatHuatiFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.avchat_huati_layout, this);
        contentView = findViewById(R.id.chatting_huati_content);
        // closeClickListener is a field initializer, so it has already run before any constructor
        // body calls initView, and the listener is not null here.
        findViewById(R.id.chatting_huati_close).setOnClickListener(closeClickListener);
    }


    /**
     * 关闭按钮点击
     */
    public OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Removes the float view held by AvChatManager, not necessarily this view. If
            // removeView throws, the exception is swallowed and the shared reference is left
            // unchanged, because the clearing step is skipped.
            try {
                if (AvChatManager.getInstance().floatView != null) {
                    WindowManager windowManager = (WindowManager) ContextApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
                    if(windowManager!=null){
                        windowManager.removeView(AvChatManager.getInstance().floatView);
                    }
                    AvChatManager.getInstance().floatView = null;
                }
            } catch (Exception e) {
                // 忽略
            }

        }
    };

    public void setMsg(String msg){
        // Null or empty text is ignored, so the previous text stays shown.
        if(!TextUtils.isEmpty(msg)&&contentView!=null){
            contentView.setText(msg);
        }
    }
}
