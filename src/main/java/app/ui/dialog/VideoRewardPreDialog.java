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
        this.rewardData = data;

        window = getWindow();
        // getWindow() is not null-checked, as in the open dialog.
        window.setContentView(R.layout.dialog_video_verify_reward_pre);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) ScreenMetrics.dialogWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        openIcon = (ImageView) findViewById(R.id.openIv);

        b.y.a_2.F1(activity)
                .q(R.drawable.gold_coin)
                .P(openIcon);

        // clicks are throttled to one per second
        e.s.a.d.c.o.b_2.s(openIcon)
                .l(1L, TimeUnit.SECONDS)
                .i(new ReceiveVideoVerifyRewardConsumer(this), h.b.q.b.a_2.e_4, h.b.q.b.a_2.c, h.b.q.b.a_2.d);
    }
}
