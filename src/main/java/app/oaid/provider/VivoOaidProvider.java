/*
 * A content-provider lookup under a fixed authority and a two-segment path.
 */
package app.oaid.provider;

public class VivoOaidProvider extends ContentProviderOaid {

    public VivoOaidProvider() {
        super("com.vivo.vms.IdProvider", "IdentifierId/OAID");
    }
}
