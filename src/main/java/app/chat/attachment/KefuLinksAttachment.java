package app.chat.attachment;

import app.support.Logger;

import com.melvania.velrerex.bean.KefuLink;

import e.c.a.b_2;
import e.c.a.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Type 230 message with a list of title/url links.
 */
public class KefuLinksAttachment extends CustomAttachment {
    public String message;
    public List<KefuLink> links;

    @Override
    public e_2 toPayload() {
        e_2 o = new e_2();

        o.e_4.put("msg", this.message);
        // The key "link" is singular, though the field holds a list; fromPayload reads the same
        // key.
        o.e_4.put("link", this.links);

        return o;
    }

    @Override
    public void fromPayload(e_2 data) {
        try {
            this.message = data.o("msg");
            b_2 array = data.k("link");
            // With no array, links stays null. A non-object entry stops the loop, and the links
            // added so far are kept.
            if (array != null) {
                this.links = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    e_2 item = (e_2) array.get(i);
                    KefuLink link = new KefuLink();
                    link.setTitle(item.o("title"));
                    link.setUrl(item.o("url"));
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
