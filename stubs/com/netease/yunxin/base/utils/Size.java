// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): Size.
package com.netease.yunxin.base.utils;

/** An immutable width x height pair. */
public class Size {

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * How far this size is from another: option 0 sums the width and height gaps, any other
     * option compares the areas.
     */
    public int diff(Size other, int option) {
        if (option == 0) {
            return Math.abs(width - other.width) + Math.abs(height - other.height);
        }
        return Math.abs(width * height - other.width * other.height);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Size)) {
            return false;
        }
        Size other = (Size) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return width * 65537 + 1 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
