package ext.core.app.biz.chat.avchat.snapshot;

/**
 * A call screen whose video panel takes snapshots (the report button, the review checks); the video
 * panel keeps it as its snapshotCallback.
 */
public interface SnapshotListener {
}
