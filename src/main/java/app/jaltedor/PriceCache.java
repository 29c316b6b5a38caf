package app.jaltedor;

import app.support.PrefsStore;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Shared static state; the concurrent collections allow reads and writes from network and UI
 * threads.
 */
public class PriceCache {

    public static final Map<String, String> priceTexts = new ConcurrentHashMap();
    public static PrefsStore prefsStore;
    public static final Set<String> priceKeys = new CopyOnWriteArraySet();

    public interface PriceListener {
    }
}
