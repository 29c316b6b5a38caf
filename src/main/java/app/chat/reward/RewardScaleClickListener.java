/*
 * Click handler that routes a tap on the reward fragment to its call host's permission check. The
 * whole body runs inside a catch-all block.
 */
package app.chat.reward;

import android.view.View;

import app.dating.video.VideoCallController;

/**
 * Asks the host controller to check permissions; any Throwable from it is rethrown unchanged.
 */
public final class RewardScaleClickListener implements View.OnClickListener {
    /**
     * Reward fragment captured at construction; its call host is read on every click.
     */
    public final MainGirlRewardFragment owner;

    @Override
    public final void onClick(View view) {
        // The try covers the whole body, so a failure in the owner null check also goes through
        // sneakyThrow, not only one from checkPermissions.
        try {
            MainGirlRewardFragment mainGirlRewardFragment = this.owner;
            int noValue = MainGirlRewardFragment.NO_VALUE;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainGirlRewardFragment, "this$0");
            VideoCallController videoCallController = mainGirlRewardFragment.getCallHost();
            if (videoCallController != null) {
                videoCallController.checkPermissions();
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement only satisfies the compiler's
            // flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    public RewardScaleClickListener(MainGirlRewardFragment mainGirlRewardFragment) {
        this.owner = mainGirlRewardFragment;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it never throws
        // ClassCastException. The original Throwable object is thrown as is, with its own type and
        // stack trace.
        throw (T) thrown;
    }
}
