/*
 * Stateless PrivacyCallback with no overrides, shared through INSTANCE.
 */
package app.ui.login.listener;

public final class NoopListener implements auth.callback.PrivacyCallback {
    public static final NoopListener INSTANCE = new NoopListener();
}
