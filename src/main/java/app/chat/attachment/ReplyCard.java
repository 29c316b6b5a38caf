/*
 * Field names differ from the payload keys: userName travels as "nickname" and avatarUrl as
 * "avatar", while uid and extra keep their names. Both directions use the same mapping, so a card
 * read and written again keeps every value; absent keys read as null.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Type 621 from the system session: a user answered, and the card shows who (uid, name, avatar)
 * with the server's extra text. MessageEventHandler posts it as event 621; UserInfoConsumer opens
 * the user's card from it.
 */
public class ReplyCard extends CustomAttachment {
    public String uid;
    public String userName;
    public String avatarUrl;
    public String extra;

    public ReplyCard() {
        super(621);
    }

    @Override
    public JSONObject toPayload() {
        JSONObject o = new JSONObject();
        o.put("uid", this.uid);
        o.put("nickname", this.userName);
        o.put("avatar", this.avatarUrl);
        o.put("extra", this.extra);
        return o;
    }

    @Override
    public void fromPayload(JSONObject data) {
        this.uid = data.getString("uid");
        this.userName = data.getString("nickname");
        this.avatarUrl = data.getString("avatar");
        this.extra = data.getString("extra");
    }
}
