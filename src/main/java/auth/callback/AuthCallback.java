package auth.callback;

/**
 * Set on AuthManager while a one-key login waits for its token; the result task clears it once the
 * result has been reported, so each request reports once.
 */
public interface AuthCallback {
}
