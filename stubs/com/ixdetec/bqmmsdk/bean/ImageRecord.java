// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): bookkeeping for one downloaded image file (url, hash, type, storage stance, last access).
package com.ixdetec.bqmmsdk.bean;

import java.util.Date;

public class ImageRecord {
    private String url;
    private int urlHash;
    private int type;
    private String stance = "CACHE";
    private Date accessTime;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getUrlHash() { return urlHash; }
    public void setUrlHash(int urlHash) { this.urlHash = urlHash; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getStance() { return stance; }
    public void setStance(String stance) { this.stance = stance; }
    public void setAccessTime(Date accessTime) { this.accessTime = accessTime; }

    /** Folder below "images": one per storage stance. */
    public String getLocalDirName() { return stance == null ? "CACHE" : stance; }

    /** File name derived from the URL hash, with the extension of the image type. */
    public String getLocalFileName() { return Integer.toHexString(urlHash) + (type == 2 ? ".gif" : ".png"); }
}
