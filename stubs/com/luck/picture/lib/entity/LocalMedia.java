// Stand-in for PictureSelector's media item (com.luck.picture.lib.entity.LocalMedia): path, MIME type, size, duration.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String pictureType = "";
    private int width;
    private int height;
    private long duration;

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    /**
     * Always null here, as nothing sets compressPath; the library fills it after compression when
     * compress is on.
     */
    public String getCompressPath() { return compressPath; }

    public String getPictureType() { return pictureType; }

    public void setPictureType(String pictureType) { this.pictureType = pictureType == null ? "" : pictureType; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + ", type=" + pictureType + ", " + width + "x" + height + ", duration=" + duration + "}";
    }
}
