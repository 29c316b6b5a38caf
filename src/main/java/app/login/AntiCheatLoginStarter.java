/*
 * Gates a login continuation behind an optional device risk check. start creates the shared
 * file_settings store on the owning LoginManager if it is missing and reads the use_avl flag. It
 * then either runs the success callback directly or wraps it and hands it to
 * DeviceIdHelper.checkAndExecute for the REGISTER scene.
 */
package app.login;

import app.security.DeviceIdHelper;
import app.support.PrefsStore;

import com.melvania.velrerex.MainApplication;

public final class AntiCheatLoginStarter implements LoginManager.LoginObserver {
    public final LoginManager owner;
    public final Runnable onSuccess;
    public AntiCheatLoginStarter(LoginManager owner, Runnable onSuccess) {
        this.owner = owner;
        this.onSuccess = onSuccess;
    }

    @Override
    public void start() {
        LoginManager owner = this.owner;
        Runnable runnable = this.onSuccess;
        // The store is cached on the owner, so later calls reuse the same instance.
        if (owner.fileSettingsStore == null) {
            owner.fileSettingsStore = new PrefsStore(MainApplication.instance, "file_settings");
        }
        Object useAvl = owner.fileSettingsStore.get("use_avl", Boolean.FALSE);
        boolean enableAntian = useAvl == Boolean.TRUE;
        String msg = "loginIM: enableAntian " + enableAntian + ", enableAntianFromSp: " + useAvl;
        if (!enableAntian) {
            runnable.run();
        } else {
            DeviceIdHelper.checkAndExecute(DeviceIdHelper.RiskScene.REGISTER, new RunnableWrapper(owner, runnable));
        }
    }
}
