// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): RtcConfig.
package com.netease.nrtc.engine.rawapi;

import java.util.ArrayList;
import java.util.List;

/** Session config handed out by the server when a channel is joined. */
public class RtcConfig {
    public long userId;
    public long channel;
    /** Addresses ("host:port") to run a network detection against; may be empty. */
    public List<String> detect = new ArrayList<>();
}
