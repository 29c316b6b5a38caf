package app.chat.p2p;

import android.os.Handler;
import android.view.View;

import app.ui.dialog.MessageDialog;

import java.util.Objects;

/**
 * 关闭弹窗后延迟执行提示的点击监听
 */
public final class DismissDelayClickListener implements View.OnClickListener {
    public final P2PMessageFragment owner;
    public final MessageDialog dialog;

    /**
     * Dismisses the dialog, then finishes the host activity 300 ms later on the current thread's looper,
     * which must exist, so the activity closes after the dialog is gone.
     */
    @Override
    public final void onClick(View v) {
        P2PMessageFragment fragment = owner;
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        new Handler().postDelayed(new FinishActivityTask(fragment), 300L);
    }

    public DismissDelayClickListener(P2PMessageFragment owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
