/*
 * Describes an incoming call prompt: call type, message texts, caller info, cancel data, price
 * text and a list of button bubbles. toButtonBubble turns the TipSegment bubbles of a
 * BelmeZoAttachment into BelmeZoData.ButtonBubble.Item objects, the same element type that
 * button_bubble holds.
 */
package com.melvania.velrerex.bean;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.melvania.velrerex.biz.p2p.richtext.TipSegment;

import app.chat.attachment.BelmeZoAttachment;

import java.util.ArrayList;
import java.util.List;

public class TrtcCallInData {
    /**
     * type is a public String; these constants are the two values defined here, but no code here
     * checks type against them.
     */
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_VIDEO = "video";

    public String type;
    public String msg;
    public String chatfrom_title;
    public BelmeZoData.UserInfo user_info;
    public List<BelmeZoData.ButtonBubble.Item> button_bubble;
    public String button_text;
    public BelmeZoData.Cancel cancel;
    public String price_txt;


    /**
     * Returns a new list with one item per bubble, in the same order. An empty bubble list gives
     * an empty list, and a null attachment or a null bubble list throws NullPointerException.
     */
    public static List<BelmeZoData.ButtonBubble.Item> toButtonBubble(BelmeZoAttachment attachment){
        List<BelmeZoData.ButtonBubble.Item> items = new ArrayList<>();
        List<TipSegment> list  = attachment.getBubbles();
        int siz = list.size();
        for(TipSegment tip:list){
            BelmeZoData.ButtonBubble.Item item = toButtonBubbleItem(tip);
            items.add(item);
        }
        return items;
    }

    private static BelmeZoData.ButtonBubble.Item toButtonBubbleItem(TipSegment tip){
        // Copies type, content, size and color one by one from the segment into a freshly created
        // Item.
        BelmeZoData.ButtonBubble.Item item = new BelmeZoData.ButtonBubble.Item();
        item.type=tip.getType();
        item.content = tip.getContent();
        item.size = tip.getSize();
        item.color = tip.getColor();
        return item;
    }

    @Override
    public String toString() {
        return "TrtcCallInData{" +
                "type='" + type + '\'' +
                ", msg='" + msg + '\'' +
                ", chatfrom_title='" + chatfrom_title + '\'' +
                ", user_info=" + user_info +
                ", button_bubble=" + button_bubble +
                ", button_text='" + button_text + '\'' +
                ", cancel=" + cancel +
                ", price_txt=" + price_txt +
                '}';
    }
}
