/*
 * Empty marker interface that declares no methods for implementers.
 */
package app.chat.p2p;

public interface ChatEventListener {
}
