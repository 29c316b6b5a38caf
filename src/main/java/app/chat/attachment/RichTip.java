/*
 * Holds the styled segments of a notice and converts them to and from a JSON payload under the key
 * segments. Writing goes through fastjson and reading through TipSegment.addAll.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvania.velrerex.biz.p2p.richtext.TipSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Type 238 from the system session: a notice made of styled segments, which MessageEventHandler
 * shows in a MessageTipsDialog over the top activity.
 */
public class RichTip extends CustomAttachment {
    /** Never null; empty when the payload had no segments. */
    public final List<TipSegment> segments = new ArrayList<>();

    public RichTip() {
        super(238);
    }

    @Override
    public JSONObject toPayload() {
        JSONObject data = new JSONObject();
        data.put("segments", JSON.toJSON(segments));
        return data;
    }

    @Override
    public void fromPayload(JSONObject data) {
        // Cleared first, so parsing a second payload replaces the segments instead of appending to
        // them. data itself must be non-null, since getJSONArray is called on it.
        segments.clear();
        JSONArray array = data.getJSONArray("segments");
        if (array != null) {
            TipSegment.addAll(segments, array);
        }
    }
}
