/*
 * All state is the one systemFriends set. cacheSystemFriends swaps it as a whole, and readers read
 * it without locks through the volatile field, so they see either the old set or the new one,
 * never one half built. isStrangerId builds on isSpecialId; RecentContactsUpdater uses it to split
 * the lists, and the adapter and diff callback read isRecentUp.
 */
package app.chat.recent;

import android.text.TextUtils;

import com.melvania.velrerex.biz.anim.big.InitCfgResponse;
import com.netease.nim.uikit.bean.SystemMessageConfig;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Classifies recent contacts for the conversation lists: the "system friends" the server sends in
 * the init config are the special (friend) contacts, every other non-official account is a
 * stranger, and a contact whose extension carries {@link #EXT_RECENT_UP} is pinned to the top.
 */
public class RecentContactUtils {

    /** Extension key of a recent contact that is pinned to the top of the list. */
    public static final String EXT_RECENT_UP = "recent_up";

    /** Account ids of the system friends from the latest init config; replaced as a whole. */
    private static volatile Set<String> systemFriends = Collections.emptySet();

    /** Keeps the system-friend ids of the init config; a config without the list clears them. */
    public static void cacheSystemFriends(InitCfgResponse.InitCfgData data) {
        // Server ids arrive as integers and are kept as decimal strings to match contact ids; e.g.
        // [1001, null, 1002] becomes {"1001", "1002"}.
        Set<String> ids = new HashSet<>();
        List<Integer> list = data == null ? null : data.getSystem_friends();
        if (list != null) {
            for (Integer uid : list) {
                if (uid != null) {
                    ids.add(String.valueOf(uid));
                }
            }
        }
        // Publishing a new unmodifiable set instead of editing the old one lets readers skip
        // locking.
        systemFriends = Collections.unmodifiableSet(ids);
    }

    /** True for an account in the cached system-friend list. */
    public static boolean isSpecialId(String contactId) {
        return !TextUtils.isEmpty(contactId) && systemFriends.contains(contactId);
    }


    /** True for a user account that is neither a system friend nor an official account. */
    public static boolean isStrangerId(String contactId) {
        // Order matters: a system friend returns false here before the official check runs, so it
        // never counts as a stranger, official or not.
        if (TextUtils.isEmpty(contactId) || isSpecialId(contactId)) {
            return false;
        }
        try {
            return !SystemMessageConfig.isOfficialId(contactId);
        } catch (NumberFormatException e) {
            // a non-numeric id is no official account
            return true;
        }
    }


    /** True when the contact's account is a system friend. */
    public static boolean isSpecialContact(RecentContact contact) {
        return contact != null && isSpecialId(contact.getContactId());
    }

    /** True when the contact is pinned: its extension holds {@link #EXT_RECENT_UP} set to true. */
    public static boolean isRecentUp(RecentContact contact) {
        if (contact == null) {
            return false;
        }
        Map<String, Object> extension = contact.getExtension();
        if (extension == null) {
            return false;
        }
        Object value = extension.get(EXT_RECENT_UP);
        // The flag may be stored as a Boolean, a number or a string. Any non-zero number pins (1
        // or 2 pin, 0 does not), and a string pins only when it reads "true" in any letter case.
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && "true".equalsIgnoreCase(String.valueOf(value));
    }
}
