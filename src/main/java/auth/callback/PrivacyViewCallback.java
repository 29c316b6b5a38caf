/*
 * Single-method listener for changes to the auth page's privacy alert.
 */
package auth.callback;

/**
 * Told when the auth page's privacy alert changes: the action, whether it is now visible (1) or not
 * (0), and the vendor showing it.
 */
public interface PrivacyViewCallback {
    void updatePrivacyViews(int onAction, int visible, String vendor);
}
