/*
 * Acts on the server's reply to a risk check. The guarded action runs when the request fails, when
 * the reply is not an AntianCheckResponse, or when the code is 1. Any other code shows the
 * server's message, or a default one, as a toast on the main thread, and logs the user out when
 * the scene is "register". In debuggable builds a system property can force the outcome.
 */
package app.security;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.common.net.bean.AntianCheckResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;
import app.login.LoginManager;
import app.util.text.StringBuildHelper;

public class AntianCheckCallback extends LegacyJsonResponseHandler {
    public final Runnable callback;
    public final String scene;

    /**
     * cls is the response class passed to the parent handler. runnable is the guarded action, and
     * str is the scene name that is compared with "register".
     */
    public AntianCheckCallback(Class cls, Runnable runnable, String str) {
        super(cls);
        this.callback = runnable;
        this.scene = str;
    }

    @Override
    public void onFailure(Throwable th) {
        // A failed request lets the guarded action go ahead instead of blocking it.
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        new Gson().toJson(httpBaseResponse);
        if (!(httpBaseResponse instanceof AntianCheckResponse)) {
            this.callback.run();
            return;
        }
        AntianCheckResponse antianCheckResponse = (AntianCheckResponse) httpBaseResponse;
        // The override applies only to debuggable builds where the property is set to something
        // other than "-1". A value of "1" forces code 1, which passes; any other value forces code
        // 2, which blocks, together with a fixed test message.
        if ((MainApplication.instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                && !DeviceIdHelper.getSystemProperty("debug.shixin.ynOpen", "-1").equals("-1")) {
            if (DeviceIdHelper.getSystemProperty("debug.shixin.ynOpen", "-1").equals("1")) {
                antianCheckResponse.code = 1;
            } else {
                antianCheckResponse.code = 2;
                antianCheckResponse.message = "本地测试返回禁止";
            }
        }
        // Code 1 is the only passing result; every other code blocks the action.
        if (antianCheckResponse.code == 1) {
            Runnable runnable = this.callback;
            if (runnable != null) {
                runnable.run();
            }
        } else {
            String message = antianCheckResponse.message;
            // An empty or null server message is replaced by a fixed default text.
            final String str = TextUtils.isEmpty(message) ? "账号异常" : message;
            // Posting to the main looper makes the toast and the logout run on the main thread,
            // whatever thread delivered the reply.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    CommonParams.showToast(MainApplication.instance, str);
                    if ("register".equals(AntianCheckCallback.this.scene)) {
                        // Errors thrown by logout are caught here and passed to formatThrowable,
                        // so they do not escape the posted runnable.
                        try {
                            LoginManager.getInstance().logout();
                        } catch (Throwable th) {
                            StringBuildHelper.formatThrowable("check onSuccess error: ", th);
                        }
                    }
                }
            });
        }
    }
}
