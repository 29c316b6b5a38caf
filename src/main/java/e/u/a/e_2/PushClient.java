/*
 * Holds one instance, created when the class loads, whose context field stays null until something
 * assigns it.
 */
package e.u.a.e_2;

import android.content.Context;

/**
 * The bundled push client's single instance: AppInitializer hands it the application context
 * before any push work starts.
 */
public class PushClient {
    public static final PushClient a = new PushClient();

    /** The application context the push client works with. */
    public Context g;
}
