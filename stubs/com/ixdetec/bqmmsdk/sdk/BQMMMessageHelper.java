// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): converts between message content and its JSON form: an array of
// [content, type] pairs, type "0" for text, "1" for an inline emoji code, "2" for a big emoji.
package com.ixdetec.bqmmsdk.sdk;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;

import org.json.JSONArray;

import java.util.List;

public class BQMMMessageHelper {

    public static String getMixedMessageString(List<Object> content) {
        JSONArray array = new JSONArray();
        if (content != null) for (Object o : content) {
            if (o instanceof Emoji) array.put(pair(((Emoji) o).getEmoCode(), "1"));
            else if (o != null) array.put(pair(o.toString(), "0"));
        }
        return array.toString();
    }

    public static JSONArray getFaceMessageData(Emoji emoji) {
        JSONArray array = new JSONArray();
        array.put(pair(emoji.getEmoCode(), "2"));
        return array;
    }

    public static String getFaceMessageString(Emoji emoji) {
        return emoji.getEmoText() == null || emoji.getEmoText().isEmpty() ? "" : "[" + emoji.getEmoText() + "]";
    }

    /** Readable text of a content array: text as is, emojis as [their text] (or [code] when unknown). */
    public static String getMsgCodeString(JSONArray content) {
        StringBuilder sb = new StringBuilder();
        if (content == null) return "";
        for (int i = 0; i < content.length(); i++) {
            JSONArray item = content.optJSONArray(i);
            if (item == null) continue;
            String value = item.optString(0, "");
            if ("0".equals(item.optString(1, "0"))) sb.append(value);
            else sb.append('[').append(textOf(value)).append(']');
        }
        return sb.toString();
    }

    private static String textOf(String code) {
        for (EmojiPackage p : EmojiRepository.getInstance().getAllEmojiPackages())
            for (Emoji e : EmojiRepository.getInstance().getEmojisByGuid(p.getGuid()))
                if (code.equals(e.getEmoCode()) && e.getEmoText() != null) return e.getEmoText();
        return code;
    }

    private static JSONArray pair(String content, String type) {
        JSONArray a = new JSONArray();
        a.put(content);
        a.put(type);
        return a;
    }
}
