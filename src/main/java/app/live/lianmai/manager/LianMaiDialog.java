/*
 * Non-cancelable two-button dialog with a header area (nickname, photo, age) above a content text.
 * The constructor puts the layout into the window, sizes it to wrap its content and finds the
 * views. The negative button dismisses the dialog until a caller replaces its listener. Callers
 * then fill the dialog through setContentAndButtons, or through setMessageWithMargins, which first
 * hides the header and widens the text margins.
 */
package app.live.lianmai.manager;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class LianMaiDialog extends Dialog {
    public Context context = null;

    public View topView;
    public TextView contentText;

    public TextView nicknameText;
    public //用户照片
            ImageView photoView;

    public TextView ageText;

    public Button negativeButton;

    public Button positiveButton;

    /**
     * When getWindow() returns null every view field stays null, so both setters below would throw
     * a NullPointerException. The dialog is made non-cancelable either way.
     */
    public LianMaiDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        Window window = getWindow();
        if (null != window) {
            window.setContentView(R.layout.dialog_lianmai);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            topView = findViewById(R.id.dialog_lianmai_top);
            nicknameText = (TextView) findViewById(R.id.dialog_lianmai_nickname);
            photoView = (ImageView) findViewById(R.id.dialog_lianmai_photo);
            ageText = (TextView) findViewById(R.id.dialog_lianmai_age);
            contentText = (TextView) findViewById(R.id.dialog_lianmai_content);
            positiveButton = (Button) findViewById(R.id.dialog_lianmai_positive_button);
            negativeButton = (Button) findViewById(R.id.dialog_lianmai_negative_button);

            negativeButton.setOnClickListener(new LianMaiDismissClickListener(this));
        }

        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * The content text is always replaced, but each button's text and listener change only when
     * supplied. An empty or null text keeps the current label, and a null listener keeps the
     * current one, so a null negative listener leaves the default dismiss in place.
     */
    public final void setContentAndButtons(String content, String positiveButton_text, View.OnClickListener positiveButton_onClickListener,
                                      String negativeButton_text, View.OnClickListener negativeButton_onClickListener)
    {
        contentText.setText(content);
        if (!TextUtils.isEmpty(positiveButton_text))
            positiveButton.setText(positiveButton_text);

        if (null != positiveButton_onClickListener)
            positiveButton.setOnClickListener(positiveButton_onClickListener);

        if (!TextUtils.isEmpty(negativeButton_text))
            negativeButton.setText(negativeButton_text);

        if (null != negativeButton_onClickListener)
            negativeButton.setOnClickListener(negativeButton_onClickListener);
    }

    public void setMessageWithMargins(String content, String positiveButton_text, View.OnClickListener positiveButton_onClickListener,
                                      String negativeButton_text, View.OnClickListener negativeButton_onClickListener)
    {
        topView.setVisibility(View.GONE);
        // The margins are written into the content text's existing layout params. These are cast
        // to LinearLayout.LayoutParams, so the text's parent must be a LinearLayout. The 50 and 55
        // dp values are converted to pixels by ScreenUtil.dip2px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentText.getLayoutParams();
        params.setMargins(ScreenUtil.dip2px(50), ScreenUtil.dip2px(55), ScreenUtil.dip2px(50), ScreenUtil.dip2px(55));

        setContentAndButtons(content, positiveButton_text, positiveButton_onClickListener,
            negativeButton_text, negativeButton_onClickListener);
    }

}
