// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): typed engine parameter keys.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatParameters {
    public static final Key<Boolean> KEY_SERVER_VIDEO_RECORD = new Key<>("server_video_record", Boolean.class);
    public static final Key<Boolean> KEY_SERVER_AUDIO_RECORD = new Key<>("server_audio_record", Boolean.class);
    public static final Key<Integer> KEY_SERVER_RECORD_MODE = new Key<>("server_record_mode", Integer.class);

    private final java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();

    /** Sets a parameter; a value of the wrong type is refused. */
    public synchronized <T> AVChatParameters set(Key<T> key, T value) {
        if (value != null && !key.type().isInstance(value)) {
            throw new IllegalArgumentException("parameter " + key.name() + " takes " + key.type().getSimpleName());
        }
        values.put(key.name(), value);
        return this;
    }

    public synchronized <T> T get(Key<T> key) {
        return key.type().cast(values.get(key.name()));
    }

    public synchronized boolean contains(Key<?> key) {
        return values.containsKey(key.name());
    }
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
