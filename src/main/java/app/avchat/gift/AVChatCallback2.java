/*
 * Empty marker interface with no methods to implement.
 */
package app.avchat.gift;

public interface AVChatCallback2 {
}
