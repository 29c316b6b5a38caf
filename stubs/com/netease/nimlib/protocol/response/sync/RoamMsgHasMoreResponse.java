// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: RoamMsgHasMoreResponse.
package com.netease.nimlib.protocol.response.sync;

import com.netease.nimlib.protocol.response.MessagesPacket;

/** The records of a RoamMsgHasMoreResponse. */
public class RoamMsgHasMoreResponse extends MessagesPacket {
}
