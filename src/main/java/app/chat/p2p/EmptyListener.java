package app.chat.p2p;

/**
 * 空的监听
 */

public class EmptyListener implements ChatEventListener {
}
