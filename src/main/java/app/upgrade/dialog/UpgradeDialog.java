/*
 * Builds all views once in the constructor and keeps references to them. showBoyUpgrade and
 * showGirlUpgrade both go through bindHeader, which stores the link and fills the level texts, and
 * then each one picks which of the two button layouts is visible and fills it. All four buttons
 * share onClick. It opens the stored link for either first button and then dismisses. Every show
 * call overwrites url, so a click always uses the link of the tip bound last.
 */
package app.upgrade.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.UpgradeGirlFunction;

import app.ui.dialog.BaseDialog;

/**
 * The level-up dialog of system tips 208 (a male user: the upgrade message and a look at the new
 * privileges) and 209 (a female user: the function the level unlocks). The first button opens the
 * tip's link and closes the dialog, the second only closes it. One dialog is reused: each show
 * call rebinds its content.
 */
public class UpgradeDialog extends BaseDialog implements View.OnClickListener {

    private TextView levelView;
    private TextView titleView;
    private TextView tipsView;
    private View boyLayout;
    private TextView boyBtn1Title;
    private TextView boyBtn1Tips;
    private TextView boyBtn2Title;
    private TextView boyBtn2Tips;
    private View girlLayout;
    private TextView girlBtn1Title;
    private TextView girlBtn1Tips;
    private TextView girlBtn2Title;
    /**
     * The link of the tip bound last. When it is null or empty, the first button only closes the
     * dialog.
     */
    private String url;

    public UpgradeDialog(Context context) {
        super(context);
        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_upgrade);
        levelView = findViewById(R.id.dialog_user_upgrade_top_level);
        titleView = findViewById(R.id.dialog_user_upgrade_title);
        tipsView = findViewById(R.id.dialog_user_upgrade_tips);
        boyLayout = findViewById(R.id.dialog_user_upgrade_boy_layout);
        boyBtn1Title = findViewById(R.id.dialog_user_upgrade_boy_btn1_title);
        boyBtn1Tips = findViewById(R.id.dialog_user_upgrade_boy_btn1_tips);
        boyBtn2Title = findViewById(R.id.dialog_user_upgrade_boy_btn2_title);
        boyBtn2Tips = findViewById(R.id.dialog_user_upgrade_boy_btn2_tips);
        girlLayout = findViewById(R.id.dialog_user_upgrade_girl_layout);
        girlBtn1Title = findViewById(R.id.dialog_user_upgrade_girl_btn1_title);
        girlBtn1Tips = findViewById(R.id.dialog_user_upgrade_girl_btn1_tips);
        girlBtn2Title = findViewById(R.id.dialog_user_upgrade_girl_btn2_title);
        // All four buttons go to this dialog's onClick, which tells them apart by id.
        findViewById(R.id.dialog_user_upgrade_boy_btn1).setOnClickListener(this);
        findViewById(R.id.dialog_user_upgrade_boy_btn2).setOnClickListener(this);
        findViewById(R.id.dialog_user_upgrade_girl_btn1).setOnClickListener(this);
        findViewById(R.id.dialog_user_upgrade_girl_btn2).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** A male user reached level: succ is the upgrade message, mask the hint of the link's button. */
    public void showBoyUpgrade(int level, String mask, String succ, String url) {
        bindHeader(level, url);
        tipsView.setText(succ);
        boyLayout.setVisibility(View.VISIBLE);
        // Each show call sets both layouts, so only one of them is visible at a time.
        girlLayout.setVisibility(View.GONE);
        boyBtn1Title.setText(R.string.upgrade_dialog_go);
        // A null or empty mask hides the hint under the first button.
        setTextOrHide(boyBtn1Tips, mask);
        boyBtn2Title.setText(R.string.upgrade_dialog_ok);
        boyBtn2Tips.setVisibility(View.GONE);
    }

    /** A female user reached level and unlocked function. */
    public void showGirlUpgrade(int level, UpgradeGirlFunction function, String url) {
        bindHeader(level, url);
        boyLayout.setVisibility(View.GONE);
        girlLayout.setVisibility(View.VISIBLE);
        // A null function gives null for all three values: the body is cleared, the first button
        // gets the default label, and its hint is hidden.
        String content = function != null ? function.getContent() : null;
        String title = function != null ? function.getTitle() : null;
        String button = function != null ? function.getButton() : null;
        tipsView.setText(content);
        if (TextUtils.isEmpty(button)) {
            girlBtn1Title.setText(R.string.upgrade_dialog_go);
        } else {
            girlBtn1Title.setText(button);
        }
        setTextOrHide(girlBtn1Tips, title);
        girlBtn2Title.setText(R.string.upgrade_dialog_ok);
    }

    private void bindHeader(int level, String url) {
        this.url = url;
        // The same level number fills both format strings; for example, level 5 goes into both
        // upgrade_dialog_level and upgrade_dialog_title.
        levelView.setText(getContext().getString(R.string.upgrade_dialog_level, level));
        titleView.setText(getContext().getString(R.string.upgrade_dialog_title, level));
    }

    private static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        // The text is set even when the view is hidden, so the view does not keep an older tip's
        // text.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two first buttons open the link. The second buttons, or an empty url, fall
        // through to dismiss.
        if ((id == R.id.dialog_user_upgrade_boy_btn1 || id == R.id.dialog_user_upgrade_girl_btn1)
                && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Lets the view intent start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                // No app handles the link: the dialog just closes.
            }
        }
        // Every button closes the dialog, whether or not the link opened.
        dismiss();
    }
}
