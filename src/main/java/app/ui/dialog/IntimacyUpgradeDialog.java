/*
 * Shows a reward popup after an intimacy level-up. The constructor sizes the window and takes its
 * background drawable from the caller. It fills the price, unit, button label and a tips line from
 * the RewardPopup, and enlarges the levelTip part of the tips. The confirm button and the close
 * view both only dismiss the dialog.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.attachment.RewardPopup;
import app.core.async.ScreenMetrics;
import app.util.span.SpanHelper;

import com.melvania.velrerex.R;

import java.util.List;

public class IntimacyUpgradeDialog extends BaseDialog implements View.OnClickListener {

    public Button confirmButton;
    public TextView tipsView;
    public ConstraintLayout rootLayout;
    public TextView priceView;
    public TextView unitView;

    public IntimacyUpgradeDialog(Context context, RewardPopup rewardPopup, Drawable drawable) {
        super(context, R.style.msDialogTheme);

        Window win = getWindow();
        if (win != null) {
            win.setContentView(R.layout.dialog_intimacy_upgrade);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = (int) ScreenMetrics.dialogWidth;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            findViewById(R.id.dialog_close).setOnClickListener(this);

            confirmButton = findViewById(R.id.dialog_btn_ok);
            confirmButton.setOnClickListener(this);
            tipsView = findViewById(R.id.dialog_tips);
            priceView = findViewById(R.id.dialog_award_price);
            unitView = findViewById(R.id.dialog_award_unit);
            rootLayout = findViewById(R.id.dialog_root);
        }
        rootLayout.setBackground(drawable);
        String text = rewardPopup.reward;
        // An empty or null reward leaves the layout's own text in place. The same applies to the
        // unit below.
        if (!TextUtils.isEmpty(text)) {
            priceView.setText(text);
        }
        String rewardUnit = rewardPopup.rewardUnit;
        if (!TextUtils.isEmpty(rewardUnit)) {
            unitView.setText(rewardUnit);
        }

        String buttonText = rewardPopup.buttonText;
        // Set without a check, so a null buttonText clears the label.
        confirmButton.setText(buttonText);
        String levelTip = rewardPopup.levelTip;
        List<String> tipContents = rewardPopup.tipContents;

        StringBuilder builder = new StringBuilder();
        // Tip pieces are joined with no separator. For example, ["Reach ", "LV.3", " now"] gives
        // "Reach LV.3 now".
        for (int i = 0; i < tipContents.size(); i++) {
            builder.append(tipContents.get(i));
        }

        String color = rewardPopup.color;
        if (!TextUtils.isEmpty(color)) {
            // A color string that Color.parseColor cannot read is only logged, and the tips keep
            // their current color.
            try {
                int parseColor = Color.parseColor(color);
                tipsView.setTextColor(parseColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String tipsText = builder.toString();
        // With the example above and levelTip "LV.3", start is 6 and end is 10. If levelTip is
        // absent, start is -1.
        int start = tipsText.indexOf(levelTip);
        int end = start + levelTip.length();
        SpannableString spannableString = SpanHelper.highlight(context, tipsText, start, end, null);
        // The size is in dip, since the second argument is true.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(25, true);
        // Like the highlight, the size span applies only when levelTip is found in the tips.
        if (start >= 0) {
            spannableString.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tipsView.setText(spannableString);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_btn_ok || id == R.id.dialog_close) {
            dismiss();
        }
    }

}
