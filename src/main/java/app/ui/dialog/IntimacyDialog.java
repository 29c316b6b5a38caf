/*
 * Shows the intimacy level between the signed-in user and another account. The constructor
 * inflates the layout and styles the backgrounds. It reads a stored setting to choose between a
 * single dismiss button and the voice/video buttons. It then fills the level title, the score gap,
 * the progress bar and both avatars from the Intimacy data. The voice and video buttons do nothing
 * here until a caller passes listeners to the two setters. Close and the single button both go
 * through onClick, which dismisses. View lookups happen only when the dialog has a window.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.IntimacyProgressBar;
import com.melvania.velrerex.bean.http.IntimacyResponse;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.util.text2.AccountChecker;
import app.core.async.ScreenMetrics;
import app.state.SessionState;
import app.util.span.SpanHelper;
import app.util.text.StringBuildHelper;

import java.math.BigDecimal;

public class IntimacyDialog extends BaseDialog implements View.OnClickListener {

    public HeadImageView leftPortrait;
    public HeadImageView rightPortrait;
    public IntimacyProgressBar progressBar;
    public TextView title;
    public TextView tips;
    public View close;
    public View callButton;
    public View callLayout; // 语音、视频布局
    public View audioButton;
    public View videoButton;
    /**
     * True when the stored hide_audio_and_video_calls setting is true. In that case the call
     * layout is hidden and inowBtn is shown instead.
     */
    public boolean isCallButtonShow;

    public IntimacyDialog(Context ownerContext, IntimacyResponse.Intimacy intimacy, String accountId) {
        super(ownerContext, R.style.msDialogTheme);

        Window win = getWindow();
        if (win != null) {
            win.setContentView(R.layout.dialog_intimacy_new);
            WindowManager.LayoutParams lp = win.getAttributes();
            // Width comes from the shared dialog width, truncated to whole pixels. Height wraps
            // the content.
            lp.width = (int) ScreenMetrics.dialogWidth;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);

            View content = findViewById(R.id.dialog_content_group);
            // The main theme color at the top fades to white at the bottom, and the corners are
            // rounded by 5dp.
            int[] colors = {ContextCompat.getColor(getContext(), R.color.main_color), Color.WHITE};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setCornerRadius(ScreenUtil.dip2px(5));
            content.setBackground(gradientDrawable);

            // Each group gets its own drawable from a separate call, so a change to one
            // background's alpha or bounds does not reach the other.
            findViewById(R.id.dialog_progress_group).setBackground(createGradientBackground());
            findViewById(R.id.dialog_level_group).setBackground(createGradientBackground());

            ((ImageView) findViewById(R.id.dialog_top_heart)).setColorFilter(ContextCompat.getColor(getContext(), R.color.main_color));

            leftPortrait = findViewById(R.id.dialog_portrait_left);
            rightPortrait = findViewById(R.id.dialog_portrait_right);
            progressBar = findViewById(R.id.dialog_progress);
            close = findViewById(R.id.dialog_intimacy_close);
            close.setOnClickListener(this);

            title = findViewById(R.id.dialog_intimacy_title);
            tips = findViewById(R.id.dialog_intimacy_tips);

            callLayout = findViewById(R.id.callLl);
            callButton = findViewById(R.id.inowBtn);
            audioButton = findViewById(R.id.dialog_intimacy_audio_btn);
            videoButton = findViewById(R.id.dialog_intimacy_video_btn);

            Context appContext = ContextApplication.appContext;
            // Falls back to MainApplication's context when ContextApplication has none yet.
            Context prefsContext = appContext == null ? MainApplication.appContext : appContext;
            Boolean defaultValue = Boolean.FALSE;
            SharedPreferences preferences = prefsContext.getSharedPreferences("file_settings", Context.MODE_PRIVATE);
            // Generic preference read inlined for a Boolean default value
            isCallButtonShow = (Boolean) ((Object) defaultValue instanceof String
                    ? preferences.getString("hide_audio_and_video_calls", (String) (Object) defaultValue)
                    : (Object) defaultValue instanceof Integer
                    ? StringBuildHelper.getIntPref((Integer) (Object) defaultValue, preferences, "hide_audio_and_video_calls")
                    : defaultValue instanceof Boolean
                    ? Boolean.valueOf(preferences.getBoolean("hide_audio_and_video_calls", false))
                    : (Object) defaultValue instanceof Float
                    ? StringBuildHelper.getFloatPref((Float) (Object) defaultValue, preferences, "hide_audio_and_video_calls")
                    : (Object) defaultValue instanceof Long
                    ? StringBuildHelper.getLongPref((Long) (Object) defaultValue, preferences, "hide_audio_and_video_calls") : null);
            // Because defaultValue is a Boolean, only the getBoolean branch of the chain above
            // runs, so a missing key reads as false. The single button dismisses through onClick.
            // The audio and video buttons get no listener here.
            if (isCallButtonShow) {
                callLayout.setVisibility(View.GONE);
                callButton.setVisibility(View.VISIBLE);
                callButton.setOnClickListener(this);
            } else {
                callLayout.setVisibility(View.VISIBLE);
                callButton.setVisibility(View.GONE);
            }
        }

        if (intimacy != null) {
            StringBuilder levelStringBuilder = StringBuildHelper.newBuilderWithString("密友等级 LV.");
            levelStringBuilder.append(intimacy.getLevel());

            String levelString = "LV." + intimacy.getLevel();
            // Level 5 gives "密友等级 LV.5". "LV.5" is found at index 5, so end is 9, and only that
            // part is highlighted and sized to 17dip.
            int start = levelStringBuilder.indexOf(levelString);
            int end = start + levelString.length();
            SpannableString spannableString = SpanHelper.highlight(ownerContext, levelStringBuilder.toString(), start, end, null);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(17, true);
            spannableString.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);

            // Points still missing for the next level, shown in the tips. For example, nextscore
            // 200 and score 150 show 50.
            int distance = intimacy.getNextscore() - intimacy.getScore();
            tips.setText("距离密友" + intimacy.getNextlevel() + "级还差" + distance + "元宝");

            // Progress counts points earned since the current level began, divided by the points
            // the level spans (nextscore minus level_score). The quotient is rounded half-up to two
            // decimals and then scaled to a percentage. For example, score 150, level_score 100 and
            // nextscore 200 give 50 / 100 = 0.5, so the bar shows 50. An empty span keeps the
            // bar's current progress.
            int position = intimacy.getScore() - intimacy.getLevel_score();
            int span = intimacy.getNextscore() - intimacy.getLevel_score();
            if (span > 0) {
                progressBar.setProgress(new BigDecimal(StringBuildHelper.concatStringInt("", position)).divide(new BigDecimal(StringBuildHelper.newBuilderWithString("").append(span).toString()), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).intValue());
            }
            // Both labels come from nextlevel alone. Nextlevel 3 labels the right end LV.3 and the
            // left end LV.2.
            progressBar.setRightStr(StringBuildHelper.newBuilderWithString("LV.").append(intimacy.getNextlevel()).toString());
            progressBar.setLeftStr(StringBuildHelper.newBuilderWithString("LV.").append(intimacy.getNextlevel() - 1).toString());
        }

        // Avatars load only while a user is signed in. isMan decides which side holds the
        // other party and which holds the current account.
        if (SessionState.getInstance().signedIn) {
            if (SessionState.getInstance().isMan()) {
                // When isMan is true, the other account goes on the left.
                leftPortrait.loadBuddyAvatar(accountId);
                rightPortrait.loadBuddyAvatar(AccountChecker.expected);
            } else {
                rightPortrait.loadBuddyAvatar(accountId);
                leftPortrait.loadBuddyAvatar(AccountChecker.expected);
            }
        }
    }

    /**
     * Builds a new drawable on each call. It uses one flat theme color at alpha (int)(0.06*255) =
     * 15 out of 255. The radii array lists top-left, top-right, bottom-right and bottom-left as
     * x,y pairs, so the top corners stay square and the bottom corners are rounded by 3dp.
     */
    public final Drawable createGradientBackground() {
        int themeColor = ContextCompat.getColor(getContext(), R.color.main_color);
        int transparentColor = themeColor;
        int[] colors = {transparentColor, transparentColor}; // Use the theme color for both colors
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setAlpha((int) (0.06 * 255));
        float cornerRadius = ScreenUtil.dip2px(3); // Convert dp to pixels
        gradientDrawable.setCornerRadii(new float[]{0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        return gradientDrawable;
    }

    /** What the voice call button does; the caller decides. */
    public void setAudioClickListener(View.OnClickListener listener) {
        // audioButton is null if the window was missing at construction, and then this call does
        // nothing. The same holds for videoButton below.
        if (audioButton != null) {
            audioButton.setOnClickListener(listener);
        }
    }

    /** What the video call button does; the caller decides. */
    public void setVideoClickListener(View.OnClickListener listener) {
        if (videoButton != null) {
            videoButton.setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // inowBtn reaches here only when isCallButtonShow set up its listener. Either way the
        // dialog just closes.
        if (id == R.id.dialog_intimacy_close || id == R.id.inowBtn) {
            dismiss();
        }
    }

}
