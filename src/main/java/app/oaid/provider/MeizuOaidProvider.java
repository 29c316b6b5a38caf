/*
 * A content-provider lookup with an empty path, so the URI ends in a slash.
 */
package app.oaid.provider;

public class MeizuOaidProvider extends ContentProviderOaid {

    public MeizuOaidProvider() {
        super("com.meizu.flyme.openidsdk", "");
    }
}
