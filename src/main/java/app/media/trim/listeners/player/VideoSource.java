/*
 * Mutable holder; PlayerController treats a null or empty path as nothing to play.
 */
package app.media.trim.listeners.player;

/**
 * What a player is asked to play: a local path or a URL.
 */
public class VideoSource {
    public String path;
}
