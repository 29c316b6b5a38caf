// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: AckRequest.
package com.netease.nimlib.protocol.request.ack;

import com.netease.nimlib.protocol.request.Request;

import java.util.ArrayList;
import java.util.List;

/** Acknowledges received records by their ids; seq is the sync request it answers (0 for none). */
public class AckRequest extends Request {
    private final List<Long> ids = new ArrayList<>();
    private int seq;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids.clear();
        if (ids != null) {
            this.ids.addAll(ids);
        }
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
