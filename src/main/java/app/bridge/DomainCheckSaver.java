/*
 * Rx consumer that writes a received Integer into the private domainCheck preferences file under
 * the domainCheck key, so the domain check result is kept across app restarts.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import app.support.PrefsStore;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.MainApplication;

import io.reactivex.functions.Consumer;

public final class DomainCheckSaver implements Consumer {
    public static final DomainCheckSaver INSTANCE = new DomainCheckSaver();

    public DomainCheckSaver() {
    }

    @Override
    public final void accept(Object o) {
        Integer num = (Integer) o;
        SharedPreferences.Editor putString;
        // ContextApplication.appContext is preferred; MainApplication.instance is used only while
        // that field is still null.
        Context context = ContextApplication.appContext;
        if (context == null) {
            context = MainApplication.instance;
        }
        // A null value writes nothing and leaves any earlier stored result in place.
        if (num != null) {
            putString = context.getSharedPreferences("domainCheck", Context.MODE_PRIVATE).edit();
            if ((Object) num instanceof String) {
                putString.putString("domainCheck", (String) (Object) num);
            } else {
                putString.putInt("domainCheck", num.intValue());
            }
            PrefsStore.EditorCompat.apply(putString);
        }
    }
}
