// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): turns API emoticons into keyboard emojis.
package com.ixdetec.bqmmsdk.utils;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.sop.api.models.open.modelinfos.Emoticon;

import java.util.ArrayList;
import java.util.List;

public class EmojiConverter {
    public static List<Emoji> fromEmoticons(List<Emoticon> emoticons) {
        List<Emoji> out = new ArrayList<>();
        if (emoticons == null) return out;
        for (Emoticon e : emoticons) {
            Emoji emoji = new Emoji();
            emoji.setGuid(e.getGuid());
            emoji.setEmoText(e.getEmoText());
            emoji.setEmoCode(e.getEmoCode());
            emoji.setThumbail(e.getThumbail());
            emoji.setMainImage(e.getMainImage());
            emoji.setPackageId(e.getPackage_id());
            emoji.setEmoji(e.getIsEmoji());
            out.add(emoji);
        }
        return out;
    }
}
