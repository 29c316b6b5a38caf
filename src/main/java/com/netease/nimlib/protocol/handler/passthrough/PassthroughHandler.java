/*
 * Routes passthrough packets. A proxy reply answers the pending request through notifyResult. A
 * notify packet is converted and dispatched through EventDispatcher. Other packet types are
 * ignored.
 */
package com.netease.nimlib.protocol.handler.passthrough;

import com.netease.nimlib.protocol.handler.ResponseHandler;
import com.netease.nimlib.protocol.response.NetPacket;
import com.netease.nimlib.protocol.response.passthrough.PassthroughNotifyPacket;
import com.netease.nimlib.protocol.response.passthrough.PassthroughProxyPacket;
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData;
import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;

public class PassthroughHandler extends ResponseHandler {
    @Override
    public void onResponse(NetPacket netPacket) {
        if (netPacket instanceof PassthroughProxyPacket) {
            // 透传回复
            PassthroughProxyData response = null;
            // On failure the caller is still answered, with a null PassthroughProxyData.
            if (netPacket.isSuccess()) {
                PassthroughProxyPacket packet = (PassthroughProxyPacket) netPacket;
                response = PassthroughProxyData.fromProperty(packet.getProperty());
            }
            notifyResult(netPacket, response);
        } else if (netPacket instanceof PassthroughNotifyPacket) {
            // 透传通知
            PassthroughNotifyPacket passthroughPacket = (PassthroughNotifyPacket) netPacket;
            PassthroughNotifyData notifyData = PassthroughNotifyData.fromProperty(passthroughPacket.getProperty());
            // A notification has no waiting request, so notifyResult is not called on this path.
            com.netease.nimlib.event.EventDispatcher.notifyPassthrough(notifyData);
        }
    }
}
