/*
 * Shared instance of OaidListener.OaidCallback that adds nothing to the interface.
 */
package app.res.ids;

public final class NoOpOaidCallback implements app.core.async.OaidListener.OaidCallback {
    /**
     * Stateless shared instance. It declares no members of its own.
     */
    public static final NoOpOaidCallback INSTANCE = new NoOpOaidCallback();
}
