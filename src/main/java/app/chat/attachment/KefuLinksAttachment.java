/*
 * Attachment of type 230 carrying a message and a list of links, each with a title and a url.
 * fromPayload rebuilds KefuLink objects from the "link" array. toPayload puts the list itself
 * under "link" and leaves its serialization to the JSON library.
 */
package app.chat.attachment;

import app.support.Logger;

import com.melvania.velrerex.bean.KefuLink;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class KefuLinksAttachment extends CustomAttachment {
    public String message;
    public List<KefuLink> links;

    @Override
    public JSONObject toPayload() {
        JSONObject o = new JSONObject();

        o.put("msg", this.message);
        o.put("link", this.links);

        return o;
    }

    @Override
    public void fromPayload(JSONObject data) {
        try {
            this.message = data.getString("msg");
            JSONArray array = data.getJSONArray("link");
            // When there is no "link" array, links keeps its current value, which is null on a
            // fresh instance.
            if (array != null) {
                this.links = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    // Each array item must be a JSON object. Any other item throws, and the catch
                    // keeps the message and the links read up to that point.
                    JSONObject item = (JSONObject) array.get(i);
                    KefuLink link = new KefuLink();
                    link.setTitle(item.getString("title"));
                    link.setUrl(item.getString("url"));
                    this.links.add(link);
                }
            }
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }

    public KefuLinksAttachment() {
        super(230);
    }
}
