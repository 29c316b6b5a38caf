package e.u.a.e_2;

import android.content.Context;

/**
 * The bundled push client's single instance: AppInitializer hands it the application context
 * before any push work starts.
 */
public class a_2 {
    public static final a_2 a = new a_2();

    /** The application context the push client works with. */
    public Context g;
}
