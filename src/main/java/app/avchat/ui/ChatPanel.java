package app.avchat.ui;

/**
 * The expandable chat panel of the video call screen; VideoChatController keeps one reference,
 * with panelExpanded telling whether it is open.
 */
public class ChatPanel {
}
