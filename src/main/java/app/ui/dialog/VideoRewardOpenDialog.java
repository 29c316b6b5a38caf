/*
 * Builds a dialog from the given AfterOpenBean that back press and outside touches cannot close.
 * The three content lines take content1 to content3, and the two action labels take content4 and
 * content5. Taps on the first action go to SelectHomeConsumer and taps on the second go to
 * DismissConsumer, each handed this dialog. VideoVerifyResponseCallback opens it on a successful
 * result.
 */
package app.ui.dialog;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.core.async.ScreenMetrics;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.VideoVerifyRewardData;

import java.util.concurrent.TimeUnit;

/**
 * 视频认证奖励弹框.
 */
public class VideoRewardOpenDialog extends BaseDialog {
    public Window window;
    public TextView content1View;
    public TextView content2View;
    public TextView content3View;

    public TextView action1View;
    public TextView action2View;

    public VideoVerifyRewardData.AfterOpenBean openData;

    public BaseActivity activity;


    public VideoRewardOpenDialog(BaseActivity activity, VideoVerifyRewardData.AfterOpenBean data) {
        super(activity, R.style.msDialogTheme);

        // openData must be non-null, since its getters are read below.
        this.openData = data;
        this.activity = activity;

        // Back press and outside touches do not close this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        window = getWindow();
        window.setContentView(R.layout.dialog_video_verify_reward_open);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is cast to int from ScreenMetrics.dialogWidth, and the height wraps the
        // content.
        lp.width = (int) ScreenMetrics.dialogWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        content1View = (TextView) findViewById(R.id.tv1);
        content2View = (TextView) findViewById(R.id.tv2);
        content3View = (TextView) findViewById(R.id.tv3);

        action1View = (TextView) findViewById(R.id.action1Tv);
        action2View = (TextView) findViewById(R.id.action2Tv);

        content1View.setText(openData.getContent1());
        content2View.setText(openData.getContent2());
        content3View.setText(openData.getContent3());

        action1View.setText(openData.getContent4());
        action2View.setText(openData.getContent5());

        // clicks are throttled to one per second
        com.jakewharton.rxbinding2.view.RxView.clicks(action1View)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new SelectHomeConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());


        // The second action uses the same pipeline. throttleFirst passes the first tap in each
        // window and drops the rest, and because ON_ERROR_MISSING is passed, errors go to RxJava's
        // global error handling.
        com.jakewharton.rxbinding2.view.RxView.clicks(action2View)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new DismissConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());



    }

}
