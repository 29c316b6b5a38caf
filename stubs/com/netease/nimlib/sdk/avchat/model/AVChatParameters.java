// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): typed engine parameter keys.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatParameters {
    public static final Key<Boolean> KEY_VIDEO_FRAME_FILTER_NEW = new Key<>("video_frame_filter_new", Boolean.class);
    public static final Key<Boolean> KEY_VIDEO_TRANSPORT_MIRROR = new Key<>("video_transport_mirror", Boolean.class);
    public static final Key<Boolean> KEY_VIDEO_ROTATE_IN_RENDING = new Key<>("video_rotate_in_rending", Boolean.class);

    public static final class Key<T> {
        private final String name;
        private final Class<T> type;

        Key(String name, Class<T> type) {
            this.name = name;
            this.type = type;
        }

        public String name() { return name; }

        public Class<T> type() { return type; }
    }
}
