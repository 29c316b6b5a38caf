/*
 * Configuration only: fixed identifiers of this vendor's id service go to SignatureOaidProvider,
 * which handles the connection and the reading.
 */
package app.oaid.provider;

/**
 * Reads the OAID from Samsung's device id service.
 */
public class SamsungOaidProvider extends SignatureOaidProvider {

    /**
     * Package, service class, action and binder descriptor of the vendor's id service.
     */
    public SamsungOaidProvider() {
        super("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService", "", "com.samsung.android.deviceidservice.IDeviceIdService");
    }
}
