/*
 * Carries one tip line as uid, align and a segment list, read from and written to a JSON payload
 * with the same three keys. toPayload builds a new object on each call and converts the segments
 * with fastjson. fromPayload overwrites all three fields from the payload.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvania.velrerex.biz.p2p.richtext.TipSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Type 631: a rich tip line made of styled segments (text, icon, space, newline), each of which
 * may carry a route scheme to open on click. uid names the user the tip is shown with, align the
 * tip's placement ("left", "right" or "center").
 */
public class RichTipWithScheme extends CustomAttachment {

    private String uid;
    private String align;
    private final List<TipSegment> segments = new ArrayList<>();

    public RichTipWithScheme() {
        super(631);
    }

    public String getUid() {
        return uid;
    }

    public String getAlign() {
        return align;
    }

    /** Never null; empty when the payload had no segments. */
    public List<TipSegment> getSegments() {
        return segments;
    }

    @Override
    public JSONObject toPayload() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("align", align);
        data.put("segments", JSON.toJSON(segments));
        return data;
    }

    @Override
    public void fromPayload(JSONObject data) {
        // A null payload is ignored, and the uid, align and segments from any earlier parse stay
        // as they were.
        if (data == null) {
            return;
        }
        // A missing key reads as null, so a payload without uid or align clears the old value.
        uid = data.getString("uid");
        align = data.getString("align");
        segments.clear();
        JSONArray array = data.getJSONArray("segments");
        if (array != null) {
            TipSegment.addAll(segments, array);
        }
    }
}
