/*
 * Names the two picture sources by their uri prefix. ofUri picks the scheme from the prefix, and
 * crop strips the prefix to give the name or path that ImageLoader resolves.
 */
package app.client.core.chat.input.emoticon.image;

/**
 * Where an emoticon picture comes from, written as a uri: "drawable://name" for a drawable of the
 * app, "file://path" for a file on the device.
 */
public enum ImageScheme {
    DRAWABLE("drawable://"),
    FILE("file://"),
    UNKNOWN("");

    public final String prefix;

    ImageScheme(String prefix) {
        this.prefix = prefix;
    }

    /** The uri of path in this scheme. */
    public String toUri(String path) {
        return prefix + path;
    }

    /** The path of uri without this scheme's prefix. */
    public String crop(String uri) {
        return uri.startsWith(prefix) ? uri.substring(prefix.length()) : uri;
    }

    /** The scheme uri is written in; UNKNOWN for null and any other uri. */
    public static ImageScheme ofUri(String uri) {
        if (uri != null) {
            if (uri.startsWith(DRAWABLE.prefix)) return DRAWABLE;
            if (uri.startsWith(FILE.prefix)) return FILE;
        }
        return UNKNOWN;
    }
}
