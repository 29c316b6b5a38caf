package auth.callback;

/**
 * Set on AuthManager while the privacy alert of the one-key login page is shown; the page's view
 * listener shows or hides the app's own privacy views while it is set.
 */
public interface PrivacyCallback {
}
