/*
 * Tells the user their points are insufficient and offers a route to the task page. The
 * constructor fills a screen-wide, content-height window and makes this dialog the listener of the
 * close icon and the confirm button. Both clicks dismiss the dialog; only the confirm button then
 * routes to "task" through LinkRouter, using a weak reference to the dialog's context.
 */
package app.live.roomdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;

import app.core.async.ScreenMetrics;
import app.install.ui.LinkRouter;

import java.lang.ref.WeakReference;

/**
 * 积分不足提示弹窗
 */
public class ScoreNotEnoughDialog extends Dialog implements View.OnClickListener {
    public ImageView closeIcon;
    public TextView confirmButton;
    public Context context;
    public Window window;

    public ScoreNotEnoughDialog(Context context) {
        super(context, R.style.UserInfoDialogStyleBottom);
        this.context = context;
        // getWindow is used without a null check, so a window must exist at construction.
        this.window = getWindow();
        window.setContentView(R.layout.dialog_score_not_enough_layout);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) ScreenMetrics.screenWidth;
        // The height wraps the content, so the layout decides how tall the window is, unlike the
        // full-height end and kicked dialogs.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        closeIcon = (ImageView) findViewById(R.id.score_not_enough_close_icon);
        confirmButton = (TextView) findViewById(R.id.score_not_enough_btn);
        closeIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.score_not_enough_btn: {
                // The dialog is closed before routing starts.
                this.dismiss();
                // 跳转到任务页面
                LinkRouter.routeByName(new WeakReference<>(context), "task", null);
                break;
            }
            case R.id.score_not_enough_close_icon: {
                this.dismiss();
                break;
            }
        }
    }
}
