/*
 * Runnable that calls the new-theme fragment's static notification check with the activity of the
 * ChatUpCallback it was given.
 */
package app.userinfo;

// synthetic class
public final class ProfileReloadTaskN implements Runnable {
    public final ChatUpCallback owner;

    @Override
    public final void run() {
        NewThemeUserInfoFragment.checkNotificationEnabled(owner.activity);
    }

    public ProfileReloadTaskN(ChatUpCallback owner) {
        this.owner = owner;
    }
}
