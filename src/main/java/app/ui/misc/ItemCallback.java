/*
 * Declares an interface with no methods; implementing it requires no code.
 */
package app.ui.misc;

public interface ItemCallback {
}
