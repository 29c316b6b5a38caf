/*
 * Builds a fixed-width, non-cancelable dialog with an image, a title, a subtitle and two action
 * texts, all supplied by the caller. The withCoin flag picks the header image and the text
 * styling. Clicks on the action and close texts reach their handlers through throttled Rx streams,
 * and each handler is bound to this dialog. The constructor arguments are also kept in public
 * fields.
 */
package app.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.async.ScreenMetrics;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.internal.functions.Functions;

public class UnverifyDialog extends BaseDialog {
    public Window window;
    public boolean withCoin;
    public String title;
    public String subtitle;
    public String actionText;
    public String closeText;
    public Activity activity;
    public Map<String, Object> params;
    public TextView actionView;
    public TextView closeView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView topImage;

    public UnverifyDialog(Activity activity, boolean withCoin, String title, String subtitle, String actionText, String closeText, Map<String, Object> params) {
        super(activity, R.style.msDialogTheme);
        this.withCoin = withCoin;
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.closeText = closeText;
        this.activity = activity;
        this.params = params;

        // Back and outside taps are disabled, which leaves the two texts as the user's controls.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        this.window = this.getWindow();
        this.window.setContentView(R.layout.dialog_video_check_unverify);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width comes from the shared dialog width, and the height wraps the content.
        layoutParams.width = (int) ScreenMetrics.dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // Views are looked up on the window after setContentView, so they exist for the setText
        // calls below.
        this.topImage = window.findViewById(R.id.topIv);
        this.titleView = window.findViewById(R.id.tv1);
        this.subtitleView = window.findViewById(R.id.tv2);
        this.actionView = window.findViewById(R.id.actionTv);
        this.closeView = window.findViewById(R.id.closeTv);

        this.titleView.setText(title);
        this.subtitleView.setText(subtitle);
        this.actionView.setText(actionText);
        this.closeView.setText(closeText);

        // With a coin, the title is 14sp in #222222 and the subtitle is 16sp in #ff5971. Without a
        // coin, both are 16sp in #222222. setTextSize without a unit uses scaled pixels.
        if (withCoin) {
            this.topImage.setImageResource(R.drawable.video_unverify_top_with_coin);
            this.titleView.setTextSize(14);
            this.titleView.setTextColor(Color.parseColor("#222222"));
            this.subtitleView.setTextSize(16);
            this.subtitleView.setTextColor(Color.parseColor("#ff5971"));
        } else {
            this.topImage.setImageResource(R.drawable.video_unverify_top);
            this.titleView.setTextSize(16);
            this.titleView.setTextColor(Color.parseColor("#222222"));
            this.subtitleView.setTextSize(16);
            this.subtitleView.setTextColor(Color.parseColor("#222222"));
        }

        // throttleFirst passes a click and drops any others within the next second, so a double
        // tap runs the handler once. ON_ERROR_MISSING sends a stream error to RxJavaPlugins as
        // OnErrorNotImplementedException.
        RxView.clicks(actionView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new VideoVerifyHandler(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        RxView.clicks(closeView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new DismissResultHandler(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
