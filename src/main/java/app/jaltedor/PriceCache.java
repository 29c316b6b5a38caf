package app.jaltedor;

import app.support.PrefsStore;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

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

    /**
     * The local notice of a chat's message price ("消息收费 N 元宝/条。"), made once per chat: null
     * when no price is known for the chat or the notice was already made. The message is only
     * built, never sent.
     */
    public static IMMessage getFirstTimePriceMessage(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        String text = priceTexts.get(sessionId);
        if (text == null || !priceKeys.add(sessionId)) {
            return null;
        }
        return MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, text);
    }

    /** Forgets a chat's price and whether its notice was made, as when the chat screen closes. */
    public static void removeKey(String account) {
        if (account == null) {
            return;
        }
        priceTexts.remove(account);
        priceKeys.remove(account);
    }
}
