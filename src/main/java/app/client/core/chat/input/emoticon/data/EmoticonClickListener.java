/*
 * Lets the emoticon menu report each pick, or each press of its delete key, back to the chat
 * input.
 */
package app.client.core.chat.input.emoticon.data;

/**
 * Told of each pick in the emoticon menu: the emoji or emoticon entity picked and its type
 * (2: an image emoticon sent as a picture), or delete set for the menu's backspace key.
 */
public interface EmoticonClickListener {
    void onEmoticonSelected(Object emoticon, int emoType, boolean delete);
}
