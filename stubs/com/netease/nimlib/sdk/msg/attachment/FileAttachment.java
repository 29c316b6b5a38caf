// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): file attachment; the local copy lives under the app's files directory.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.NimCloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Holds a file attachment's path, size, md5, url, name and extension, and writes them to JSON
 * under short keys, leaving out the path when sending; subclasses add their own fields through the
 * save and load hooks. Local paths are checked for existence, falling back to a storage path keyed
 * by md5 or by the url's hash.
 */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() { }

    public FileAttachment(String attach) {
        fromJson(attach);
    }

    public String getPath() {
        if (path != null && new File(path).exists()) return path;
        String save = getPathForSave();
        return save != null && new File(save).exists() ? save : null;
    }

    public void setPath(String path) { this.path = path; }

    /** Where a downloaded copy of this file is kept: the app's files dir, named by md5 or url. */
    public String getPathForSave() {
        String key = md5 != null ? md5 : url != null ? Integer.toHexString(url.hashCode()) : null;
        return key == null ? null : NimCloud.storageDir("file") + "/" + key + (extension != null ? "." + extension : "");
    }

    public String getThumbPath() {
        String thumb = getThumbPathForSave();
        return thumb != null && new File(thumb).exists() ? thumb : getPath();
    }

    public String getThumbPathForSave() {
        String key = md5 != null ? md5 : url != null ? Integer.toHexString(url.hashCode()) : null;
        return key == null ? null : NimCloud.storageDir("thumb") + "/" + key;
    }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public String getMd5() { return md5; }

    public void setMd5(String md5) { this.md5 = md5; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getFileName() {
        String p = path != null ? path : getPathForSave();
        return p == null ? null : new File(p).getName();
    }

    public String getExtension() { return extension; }

    public void setExtension(String extension) { this.extension = extension; }

    protected void save(JSONObject json) throws JSONException { }

    protected void load(JSONObject json) { }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject json = new JSONObject();
            if (!send && path != null) json.put("path", path);
            json.put("size", size);
            if (md5 != null) json.put("md5", md5);
            if (url != null) json.put("url", url);
            if (displayName != null) json.put("name", displayName);
            if (extension != null) json.put("ext", extension);
            save(json);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    private void fromJson(String attach) {
        try {
            JSONObject json = new JSONObject(attach);
            path = json.optString("path", null);
            size = json.optLong("size");
            md5 = json.optString("md5", null);
            url = json.optString("url", null);
            displayName = json.optString("name", null);
            extension = json.optString("ext", null);
            load(json);
        } catch (JSONException ignored) {
        }
    }
}
