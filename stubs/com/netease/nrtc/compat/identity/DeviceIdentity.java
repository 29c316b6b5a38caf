// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): DeviceIdentity.
package com.netease.nrtc.compat.identity;

/** An identifier of the device and the kind of identifier it is. */
public class DeviceIdentity {
    private final String deviceIdentifier;
    private final String identifierType;

    public DeviceIdentity(String deviceIdentifier, String identifierType) {
        this.deviceIdentifier = deviceIdentifier;
        this.identifierType = identifierType;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getIdentifierType() {
        return identifierType;
    }
}
