package app.resources.listener;

/**
 * A listener kept by a motion liveness view in its callbacks list.
 */
public interface CheckedListener {
}
