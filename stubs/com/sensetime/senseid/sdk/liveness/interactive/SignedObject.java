// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): SignedObject, content bytes with their signature.
package com.sensetime.senseid.sdk.liveness.interactive;

public class SignedObject {
    private final byte[] content;
    private final String signature;

    public SignedObject(byte[] content, String signature) {
        this.content = content;
        this.signature = signature;
    }

    public byte[] getContent() {
        return content;
    }

    public String getSignature() {
        return signature;
    }
}
