package app.chat.p2p;

import app.jaltedor.PriceCache;

/**
 * Holds the fragment for price callbacks from PriceCache.
 */
public class ChatPresenterDelegate implements PriceCache.PriceListener {

    public final ChatFragment chatFragment;
    public ChatPresenterDelegate(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

}
