// Stand-in for PictureSelector's MIME helpers (com.luck.picture.lib.config.PictureMimeType).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {}

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    /** The media kind (TYPE_IMAGE, TYPE_VIDEO or TYPE_AUDIO) of a MIME type such as "video/mp4". */
    public static int pictureToVideo(String mimeType) {
        if (mimeType != null) {
            if (mimeType.startsWith("video")) return PictureConfig.TYPE_VIDEO;
            if (mimeType.startsWith("audio")) return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
