// Stand-in for Huawei HMS push's received message (com.huawei.hms.push.RemoteMessage): holds the message data.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
