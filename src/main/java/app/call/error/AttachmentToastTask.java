/*
 * Runnable that shows the attachment's msg text as a toast when run, so the caller decides which
 * thread or handler shows it.
 */
package app.call.error;

import com.commonLib.util.toast.ToastUtils;

import app.chat.attachment.SystemTipsAttachment;
import kotlin.jvm.internal.Intrinsics;

public final class AttachmentToastTask implements Runnable {
    public final SystemTipsAttachment attachment;

    public AttachmentToastTask(SystemTipsAttachment systemTipsAttachment) {
        this.attachment = systemTipsAttachment;
    }

    public final void run() {
        SystemTipsAttachment systemTipsAttachment = this.attachment;
        Intrinsics.checkNotNullParameter(systemTipsAttachment, "$att");
        // An empty argument array is passed, so msg is shown with no format arguments.
        ToastUtils.show(systemTipsAttachment.msg, new Object[0]);
    }
}
