/*
 * Shared singleton OnAuthCallback that adds no behavior of its own.
 */
package app.login;

import app.auth.OnAuthCallback;

public final class NoOpListener implements OnAuthCallback {
    public static final NoOpListener INSTANCE = new NoOpListener();
}
