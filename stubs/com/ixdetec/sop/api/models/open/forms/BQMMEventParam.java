// Stand-in for the BQMM open-platform API models (com.ixdetec.sop): optional parameters of a tracked event; -1 and null mean unset.
package com.ixdetec.sop.api.models.open.forms;

import java.io.Serializable;

public class BQMMEventParam implements Serializable {
    private int index = -1;
    private int promotion = -1;
    private String duration, emojiCode, emojiId, isNew, packageId, categoryId, unicodeString, keyword;

    public int getIndex() { return index; }
    public int getPromotion() { return promotion; }
    public String getDuration() { return duration; }
    public void setDuration(String v) { duration = v; }
    public String getEmojiCode() { return emojiCode; }
    public String getEmojiId() { return emojiId; }
    public String getIsNew() { return isNew; }
    public String getPackageId() { return packageId; }
    public void setPackageId(String v) { packageId = v; }
    public String getCategoryId() { return categoryId; }
    public String getUnicodeString() { return unicodeString; }
    public String getKeyword() { return keyword; }
}
