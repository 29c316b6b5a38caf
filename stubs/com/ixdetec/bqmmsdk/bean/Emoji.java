// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): one emoji of a package, with its remote images and the local files they were saved to.
package com.ixdetec.bqmmsdk.bean;

import java.io.Serializable;

public class Emoji implements Serializable {
    private String guid;
    private String emoText;
    private String emoCode;
    private String thumbail;
    private String mainImage;
    private String packageId;
    private String pathofThumb;
    private String pathofImage;
    private boolean isEmoji;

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
    public String getPackageId() { return packageId; }
    public void setPackageId(String packageId) { this.packageId = packageId; }
    public String getPathofThumb() { return pathofThumb; }
    public void setPathofThumb(String pathofThumb) { this.pathofThumb = pathofThumb; }
    public String getPathofImage() { return pathofImage; }
    public void setPathofImage(String pathofImage) { this.pathofImage = pathofImage; }
    public boolean isEmoji() { return isEmoji; }
    public void setEmoji(boolean emoji) { this.isEmoji = emoji; }
}
