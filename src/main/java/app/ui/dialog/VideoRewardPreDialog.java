/*
 * Shows a tappable coin icon in a dialog of ScreenMetrics.dialogWidth width, and taps reach
 * ReceiveVideoVerifyRewardConsumer with this dialog. VideoVerifyResponseCallback reads the
 * activity field to check whether the screen is finishing. On result 1 it dismisses this dialog
 * and opens VideoRewardOpenDialog with rewardData.
 */
package app.ui.dialog;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.core.async.ScreenMetrics;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.VideoVerifyRewardData;

import java.util.concurrent.TimeUnit;

/**
 * 视频认证奖励-预弹框.
 */
public class VideoRewardPreDialog extends BaseDialog {
    public Window window;
    public ImageView openIcon;

    public VideoVerifyRewardData.AfterOpenBean rewardData;

    public BaseActivity activity;


    public VideoRewardPreDialog(BaseActivity baseActivity, VideoVerifyRewardData.AfterOpenBean data) {
        super(baseActivity, R.style.msDialogTheme);

        this.activity = baseActivity;
        // rewardData is not read in this class; VideoVerifyResponseCallback passes it unchanged to
        // the open dialog.
        this.rewardData = data;

        window = getWindow();
        window.setContentView(R.layout.dialog_video_verify_reward_pre);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) ScreenMetrics.dialogWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        openIcon = (ImageView) findViewById(R.id.openIv);

        // Loads the bundled gold_coin drawable into the icon through ToastUtil.glideWith.
        app.util.ToastUtil.glideWith(activity)
                .load(R.drawable.gold_coin)
                .into(openIcon);

        // clicks are throttled to one per second
        com.jakewharton.rxbinding2.view.RxView.clicks(openIcon)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new ReceiveVideoVerifyRewardConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }
}
