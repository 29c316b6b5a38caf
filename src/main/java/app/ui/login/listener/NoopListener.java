package app.ui.login.listener;

/**
 * Shared stateless instance; adds no members of its own.
 */
public final class NoopListener implements e.j.a.g.a_2 {
    public static final NoopListener INSTANCE = new NoopListener();
}
