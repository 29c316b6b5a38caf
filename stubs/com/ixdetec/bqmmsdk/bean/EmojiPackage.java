// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): an emoji package as the keyboard shows it (tab type, icons, its emojis).
package com.ixdetec.bqmmsdk.bean;

import java.io.Serializable;
import java.util.List;

public class EmojiPackage implements Serializable {
    private String guid;
    private String name;
    private String cover;
    private String chatIcon;
    private String pathofchatIcon;
    private String preload;
    private String tab_type;
    private String isDefaultPackage = "1";
    private boolean is_emoji;
    private List<Emoji> emojis;

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getChatIcon() { return chatIcon; }
    public void setChatIcon(String chatIcon) { this.chatIcon = chatIcon; }
    public String getPathofchatIcon() { return pathofchatIcon; }
    public void setPathofchatIcon(String p) { this.pathofchatIcon = p; }
    public String getPreload() { return preload; }
    public void setPreload(String preload) { this.preload = preload; }
    public String getTab_type() { return tab_type; }
    public void setTab_type(String tab_type) { this.tab_type = tab_type; }
    public String getIsDefaultPackage() { return isDefaultPackage; }
    public void setIsDefaultPackage(String v) { this.isDefaultPackage = v; }
    public boolean is_emoji() { return is_emoji; }
    public void setIs_emoji(boolean is_emoji) { this.is_emoji = is_emoji; }
    public List<Emoji> getEmojis() { return emojis; }
    public void setEmojis(List<Emoji> emojis) { this.emojis = emojis; }
}
