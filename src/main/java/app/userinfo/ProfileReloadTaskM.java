/*
 * Runnable that passes the activity held by its ChatUpCallback to the new-theme fragment's static
 * notification check.
 */
package app.userinfo;

// synthetic class
public final class ProfileReloadTaskM implements Runnable {
    public final ChatUpCallback owner;

    @Override
    public final void run() {
        NewThemeUserInfoFragment.checkNotificationEnabled(owner.activity);
    }

    public ProfileReloadTaskM(ChatUpCallback owner) {
        this.owner = owner;
    }
}
