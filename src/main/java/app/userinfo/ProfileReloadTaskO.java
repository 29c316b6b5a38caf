/*
 * Runnable that runs the new-theme fragment's static notification check against the activity held
 * by its ChatUpCallback.
 */
package app.userinfo;

// synthetic class
public final class ProfileReloadTaskO implements Runnable {
    public final ChatUpCallback owner;

    @Override
    public final void run() {
        NewThemeUserInfoFragment.checkNotificationEnabled(owner.activity);
    }

    public ProfileReloadTaskO(ChatUpCallback owner) {
        this.owner = owner;
    }
}
