// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: ResponseHandler.
package com.netease.nimlib.protocol.handler;

import com.netease.nimlib.protocol.response.NetPacket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handles one kind of server response. notifyResult hands the outcome to the request waiting on
 * the packet's serial, if one is registered.
 */
public abstract class ResponseHandler {

    /** Hears the outcome of one request. */
    public interface ResultListener {
        void onResult(NetPacket packet, Object data);
    }

    private static final Map<Integer, ResultListener> pending = new ConcurrentHashMap<>();
    private static final Map<Integer, Object> requests = new ConcurrentHashMap<>();

    /** Remembers the request sent under a serial, for the handler of its answer. */
    public static void putRequest(int serial, Object request) {
        requests.put(serial, request);
    }

    /** The request the packet answers, or null. */
    protected Object getRequest(NetPacket packet) {
        return packet == null ? null : requests.get(packet.getSerial());
    }

    public abstract void onResponse(NetPacket netPacket);

    public static void await(int serial, ResultListener listener) {
        pending.put(serial, listener);
    }

    protected void notifyResult(NetPacket packet, Object data) {
        if (packet == null) {
            return;
        }
        requests.remove(packet.getSerial());
        ResultListener l = pending.remove(packet.getSerial());
        if (l != null) {
            l.onResult(packet, data);
        }
    }
}
