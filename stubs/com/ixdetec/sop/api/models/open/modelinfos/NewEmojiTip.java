// Stand-in for the BQMM open-platform API models (com.ixdetec.sop): the "new emojis" notice.
package com.ixdetec.sop.api.models.open.modelinfos;

import com.ixdetec.sop.api.models.BaseModel;

public class NewEmojiTip extends BaseModel {
    private int newEmojiCount;
    private String newEmojiCountTimestamp;

    public void setNewEmojiCount(int v) { newEmojiCount = v; }
    public void setNewEmojiCountTimestamp(String v) { newEmojiCountTimestamp = v; }
}
