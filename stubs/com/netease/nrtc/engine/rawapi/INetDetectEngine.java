// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): INetDetectEngine.
package com.netease.nrtc.engine.rawapi;

import android.content.Context;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Network detection: on a background thread each address ("host:port") is tried once per detect
 * type (0 reachability, 1 TCP connect), and the handler hears one result for each.
 */
public interface INetDetectEngine {

    int TIMEOUT_MS = 3000;

    static void startNetDetect(Context context, String channelName, IRtcNetDetectHandler handler,
                               Set<String> addresses, Set<String> excluded, Set<Integer> types,
                               int mode, int rounds) {
        if (handler == null || addresses == null || types == null) {
            return;
        }
        final List<String> targets = new ArrayList<>();
        for (String a : addresses) {
            if (a != null && (excluded == null || !excluded.contains(a))) {
                targets.add(a);
            }
        }
        final List<Integer> detectTypes = new ArrayList<>(types);
        new Thread(() -> {
            for (String address : targets) {
                for (int type : detectTypes) {
                    RtcNetDetectResult result = detect(address, type);
                    handler.onDetectResult(result.code, result);
                }
            }
        }, "NetDetect-" + channelName).start();
    }

    static RtcNetDetectResult detect(String address, int type) {
        RtcNetDetectResult r = new RtcNetDetectResult();
        r.address = address;
        r.type = type;
        String host = address;
        int port = 80;
        int colon = address.lastIndexOf(':');
        if (colon > 0) {
            host = address.substring(0, colon);
            try {
                port = Integer.parseInt(address.substring(colon + 1));
            } catch (NumberFormatException e) {
                r.code = 400;
                return r;
            }
        }
        long start = System.currentTimeMillis();
        try {
            boolean ok;
            if (type == 0) {
                ok = InetAddress.getByName(host).isReachable(TIMEOUT_MS);
            } else {
                try (Socket s = new Socket()) {
                    s.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
                    ok = true;
                }
            }
            if (ok) {
                r.code = 200;
                r.rtt = System.currentTimeMillis() - start;
            } else {
                r.code = 408;
            }
        } catch (Exception e) {
            r.code = 408;
        }
        return r;
    }
}
