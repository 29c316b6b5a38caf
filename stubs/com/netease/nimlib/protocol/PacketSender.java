// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: PacketSender.
package com.netease.nimlib.protocol;

import com.netease.nimlib.log.report.RetryPolicy;
import com.netease.nimlib.protocol.request.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends requests to the server. There is no server link here: requests are kept in the order
 * sent, for the in-process cloud or a test to read.
 */
public final class PacketSender {

    private static final PacketSender INSTANCE = new PacketSender();

    private final List<Request> sent = new ArrayList<>();

    public static PacketSender getInstance() {
        return INSTANCE;
    }

    public synchronized void send(Request request, RetryPolicy policy) {
        if (request != null) {
            sent.add(request);
        }
    }

    public synchronized List<Request> drainSent() {
        List<Request> out = new ArrayList<>(sent);
        sent.clear();
        return out;
    }
}
