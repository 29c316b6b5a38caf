/*
 * Configuration only: the constructor gives SignatureOaidProvider the fixed identifiers of this
 * vendor's id service, and the superclass does the lookup.
 */
package app.oaid.provider;

/**
 * Reads the OAID from the HeyTap (Oppo, OnePlus, Realme) open id service.
 */
public class OppoOaidProvider extends SignatureOaidProvider {

    /**
     * Package, service class, action and binder descriptor of the vendor's id service.
     */
    public OppoOaidProvider() {
        super("com.heytap.openid", "com.heytap.openid.IdentifyService", "action.com.heytap.openid.OPEN_ID_SERVICE", "com.heytap.openid.IOpenID");
    }
}
