// Stand-in for the BQMM open-platform API models (com.ixdetec.sop): one emoticon usage entry.
package com.ixdetec.sop.api.models.open.forms;

public class EmoticionUsage {
    private String emojiId, emojiText, action, package_id;

    public String getEmojiId() { return emojiId; }
    public String getEmojiText() { return emojiText; }
    public String getAction() { return action; }
    public String getPackage_id() { return package_id; }
}
