package app.res.ids;

public final class EmptyHolderTwo implements app.core.async.OaidListener.OaidCallback {
    /**
     * Stateless shared instance. It declares no members of its own.
     */
    public static final EmptyHolderTwo INSTANCE = new EmptyHolderTwo();
}
