/*
 * Click handler for a chat fragment that asks its call host to check permissions. The whole body
 * runs inside a catch-all block.
 */
package app.chat.reward;

import android.view.View;

import app.dating.video.VideoCallController;

/**
 * Runs the permission check; any Throwable is rethrown unchanged.
 */
public final class ScaleClickListener implements View.OnClickListener {
    /**
     * Chat fragment captured at construction; its call host is read on every click.
     */
    public final ChatMainFragment owner;

    @Override
    public final void onClick(View view) {
        // The try covers the whole body, so a failure in the owner null check also goes through
        // sneakyThrow, not only one from checkPermissions.
        try {
            ChatMainFragment chatMainFragment = this.owner;
            int defaultTab = ChatMainFragment.DEFAULT_TAB;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatMainFragment, "this$0");
            VideoCallController videoCallController = chatMainFragment.getCallHost();
            if (videoCallController != null) {
                videoCallController.checkPermissions();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public ScaleClickListener(ChatMainFragment chatMainFragment) {
        this.owner = chatMainFragment;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time and never fails. The caught Throwable itself is
        // thrown again, keeping its type and stack trace.
        throw (T) thrown;
    }
}
