package auth.callback;

/**
 * Set on AuthManager while a login request can still fail; the error task clears it once an error
 * has been delivered.
 */
public interface ErrorCallback {
}
