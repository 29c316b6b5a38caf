/*
 * One shared single-thread executor, so submitted tasks run one at a time, in order.
 */
package e.u.a.g;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The push client's background thread.
 */
public class PushExecutor {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();
}
