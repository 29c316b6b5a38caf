// Stand-in for the BQMM open-platform API models (com.ixdetec.sop): one emoticon as the emoji shop API describes it.
package com.ixdetec.sop.api.models.open.modelinfos;

import com.ixdetec.sop.api.models.BaseModel;

import java.util.List;

public class Emoticon extends BaseModel {
    private String guid;
    private String emoText;
    private String emoCode;
    private String thumbail;
    private String mainImage;
    private List<Tags> tags;
    private String package_id;
    private boolean emoji;

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }
    public String getEmoText() { return emoText; }
    public void setEmoText(String emoText) { this.emoText = emoText; }
    public String getEmoCode() { return emoCode; }
    public void setEmoCode(String emoCode) { this.emoCode = emoCode; }
    public String getThumbail() { return thumbail; }
    public void setThumbail(String thumbail) { this.thumbail = thumbail; }
    public String getMainImage() { return mainImage; }
    public void setMainImage(String mainImage) { this.mainImage = mainImage; }
    public List<Tags> getTags() { return tags; }
    public void setTags(List<Tags> tags) { this.tags = tags; }
    public String getPackage_id() { return package_id; }
    public void setPackage_id(String package_id) { this.package_id = package_id; }
    /** Setter named as the parsers call it. */
    public void isEmoji(boolean emoji) { this.emoji = emoji; }
    public boolean getIsEmoji() { return emoji; }
}
