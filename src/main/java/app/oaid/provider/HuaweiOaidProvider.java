/*
 * Configuration only: the constructor passes fixed identifiers of this vendor's id service to
 * SignatureOaidProvider, which does the work of reaching it.
 */
package app.oaid.provider;

/**
 * Reads the OAID from Huawei's open device identifier service (in HMS Core).
 */
public class HuaweiOaidProvider extends SignatureOaidProvider {

    /**
     * Package, service class, action and binder descriptor of the vendor's id service.
     */
    public HuaweiOaidProvider() {
        super("com.huawei.hwid", "", "com.uodis.opendevice.OPENIDS_SERVICE", "com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
    }
}
