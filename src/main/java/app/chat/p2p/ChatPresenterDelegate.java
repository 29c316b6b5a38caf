package app.chat.p2p;

import app.jaltedor.PriceCache;

/**
 * Holds the fragment for price callbacks from PriceCache.
 */
public class ChatPresenterDelegate implements PriceCache.PriceListener {

    public final P2PMessageFragment chatFragment;
    /** The same chat screen, as PriceCallback reads it. */
    public final P2PMessageFragment host;
    public ChatPresenterDelegate(P2PMessageFragment chatFragment) {
        this.chatFragment = chatFragment;
        this.host = chatFragment;
    }

}
