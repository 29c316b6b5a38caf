/*
 * Holds the data for one entry shown in the gift win frames. The type picks the frame: 1 for left,
 * 2 for right. groupKey and subKey together identify an entry when deduplicating, and the whole
 * entry is passed to the frame's bindGift.
 */
package app.gift.queue;

import com.melvania.velrerex.biz.anim.notice.RichMessage;

import java.util.List;

public class GiftEntry {
    public String content;
    public String groupKey;
    public List<RichMessage> richMessages;
    public String sender;
    public String subKey;
    public Long timestamp;
    public String title;
    public int type;

    public GiftEntry() {
    }

    public GiftEntry(int type, String groupKey, String sender, String title, String content, Long timestamp, String subKey, List<RichMessage> richMessages) {
        this.type = type;
        this.groupKey = groupKey;
        this.sender = sender;
        this.title = title;
        this.content = content;
        this.timestamp = timestamp;
        this.richMessages = richMessages;
        this.subKey = subKey;
    }
}
