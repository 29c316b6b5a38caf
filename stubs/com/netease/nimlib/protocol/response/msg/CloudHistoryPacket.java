// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: CloudHistoryPacket.
package com.netease.nimlib.protocol.response.msg;

import com.netease.nimlib.protocol.response.MessagesPacket;

/** The records of a CloudHistoryPacket. */
public class CloudHistoryPacket extends MessagesPacket {
}
