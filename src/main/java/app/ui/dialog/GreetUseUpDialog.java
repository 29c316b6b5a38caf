/*
 * Builds a dialog that back press and outside touches cannot close. Both constructors store their
 * fields and then call initView, and the longer one also keeps extra. initView shows greetText and
 * applyText, loads the imageUrl background, and wires the close icon and the apply button. The
 * greet button is wired only when canGreet is true.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;

/**
 * 打招呼额度用完时弹框.
 */
public class GreetUseUpDialog extends Dialog {
    public static final int NO_FLAG = 0;
    
    // 网址
    public String imageUrl;
    public String title;
    // 领取使用字符串
    public String applyText;
    // 能否打招呼
    public boolean canGreet;
    // 打招呼文字
    public String greetText;
    public String extra;

    public Context context;
    
    public GreetUseUpDialog(Context context, String imageUrl, String title, String applyText, boolean canGreet, String greetText) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.imageUrl = imageUrl;
        this.title = title;
        this.applyText = applyText;
        this.canGreet = canGreet;
        this.greetText = greetText;
        
        // The fields must be set before this call, since initView reads them.
        initView();
    }

    public GreetUseUpDialog(Context context, String imageUrl, String title, String applyText, boolean canGreet, String greetText, String extra) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.imageUrl = imageUrl;
        this.title = title;
        this.applyText = applyText;
        this.canGreet = canGreet;
        this.greetText = greetText;
        this.extra = extra;

        initView();
    }

    /**
     * Reads context, imageUrl, greetText, applyText and canGreet, so it must run after they are
     * set. Calling it again would replace the content view and rebind the listeners.
     */
    public final void initView() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_greet_use_up);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            findViewById(R.id.closeIv).setOnClickListener(new CloseDialogClickListener(this));

            ImageView bgIv = (ImageView) findViewById(R.id.bgIv);
            ImageView actionArrowIv = (ImageView) findViewById(R.id.actionArrowIv);
            TextView greetTv = (TextView) findViewById(R.id.greetTv);
            RelativeLayout greetBtn = (RelativeLayout) findViewById(R.id.greetBtn);
            TextView applyBtn = (TextView) findViewById(R.id.applyBtn);

            greetTv.setText(greetText);
            applyBtn.setText(applyText);
            // With canGreet true, the arrow shows, the greet text is opaque and the greet button
            // gets ShowNextDialogClickListener. Otherwise the arrow is gone, the text takes the
            // same color at alpha 0x4F instead of 0xFF, and the greet button gets no click
            // handler.
            if (canGreet) {
                actionArrowIv.setVisibility(View.VISIBLE);
                greetTv.setTextColor(Color.parseColor("#FFF7430A"));
                greetBtn.setOnClickListener(new ShowNextDialogClickListener(this));
            } else {
                actionArrowIv.setVisibility(View.GONE);
                greetTv.setTextColor(Color.parseColor("#4FF7430A"));
            }
            // The apply button is wired in both cases.
            applyBtn.setOnClickListener(new InterestedRecommendClickListener(this));

            // Glide loads imageUrl into the background with animations turned off and caches the
            // decoded resource on disk.
            app.util.ToastUtil.glideWith(context)
                    .load(imageUrl)
                    .dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .into(bgIv);

            // Back press and outside touches are ignored, which leaves the close icon and the
            // buttons as the only controls.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }


}
