// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: RoamMessagesResponse.
package com.netease.nimlib.protocol.response.sync;

import com.netease.nimlib.protocol.response.MessagesPacket;

/** The records of a RoamMessagesResponse. */
public class RoamMessagesResponse extends MessagesPacket {
}
