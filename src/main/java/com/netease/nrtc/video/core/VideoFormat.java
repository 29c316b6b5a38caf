/*
 * Holds an immutable width, height and frame rate. Equality and hashing cover all three fields, so
 * equal formats work as map or set keys, and toString prints a form like 352x288@15.
 */
package com.netease.nrtc.video.core;

public class VideoFormat {

    public final int width;
    public final int height;
    public final int fps;

    public VideoFormat(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // Compares exact classes, so an instance of a subclass never equals a plain
            // VideoFormat.
            if (o != null && this.getClass() == o.getClass()) {
                VideoFormat other = (VideoFormat) o;
                if (this.width != other.width) {
                    return false;
                } else if (this.height != other.height) {
                    return false;
                } else {
                    return this.fps == other.fps;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // For 352x288@15 this gives 352*31+288 = 11200, then 11200*31+15 = 347215.
        int result = this.width;
        result = 31 * result + this.height;
        result = 31 * result + this.fps;
        return result;
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height + "@" + this.fps;
    }
}
