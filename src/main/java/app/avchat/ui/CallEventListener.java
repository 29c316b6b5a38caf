/*
 * Declares an empty interface for call events, with no methods.
 */
package app.avchat.ui;

public interface CallEventListener {

}
