package app.userinfo;

// synthetic class
public final class ProfileReloadTaskO implements Runnable {
    public final ChatUpCallback owner;

    @Override
    public final void run() {
        UserInfoFragment3.checkNotificationEnabled(owner.activity);
    }

    public ProfileReloadTaskO(ChatUpCallback owner) {
        this.owner = owner;
    }
}
