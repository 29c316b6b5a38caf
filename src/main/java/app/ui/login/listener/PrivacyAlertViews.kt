/*
 * Keeps weak references to views so their visibility can be switched together, and on first access
 * installs the auth privacy hooks. trackView drops collected references and adds a view only once,
 * and setAllVisibility applies one value to every view still alive.
 */
package app.ui.login.listener

import android.view.View
import app.loading.LoadingDialogManager
import auth.SdkState
import auth.core.AuthManager
import auth.core.PrivacyViewListener
import java.lang.ref.WeakReference

internal object PrivacyAlertViews {

    //引用View表
    @JvmField val viewRefs: MutableList<WeakReference<View>> = arrayListOf()

    init {
        val loadingDialogManager = LoadingDialogManager.getInstance();
        val noopListener = NoopListener.INSTANCE;
        val authManager = AuthManager.getInstance();
        // Errors while installing the hooks are printed and swallowed, so initialisation still
        // completes and the view list stays usable.
        try {
            val sdkVersion = SdkState.sdkVersion
            authManager.privacyCallback = noopListener
            SdkState.privacyViewListener = PrivacyViewListener(authManager)
        }catch (e : Exception) {
            e.printStackTrace()
        }
    }

    fun trackView(view: View) {
        val willRemove: MutableList<WeakReference<View>> = arrayListOf();
        for (itemRef in viewRefs) {
            if (itemRef.get() == null) {
                willRemove.add(itemRef);
            }
        }
        viewRefs.removeAll(willRemove);
        var exist = false;
        for (itemRef in viewRefs) {
            // A view already tracked is not added again, so tracking it twice leaves one entry.
            if (itemRef.get() == view) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            viewRefs.add(WeakReference<View>(view));
        }
    }

    fun setAllVisibility(vis : Int) {
        for (itemRef in viewRefs) {
            // Collected views are skipped here, and their references stay until the next
            // trackView.
            val view = itemRef.get()?: continue;
            //拼接日志文本，未输出
            "OneKeyLoginPrivacyAlertManager show " + vis
            view.visibility = vis
        }
    }

}
