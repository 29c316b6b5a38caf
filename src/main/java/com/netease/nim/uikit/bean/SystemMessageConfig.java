package com.netease.nim.uikit.bean;

import app.state.SessionState;
import app.config.ServerUrls;

import java.util.concurrent.ConcurrentHashMap;

public class SystemMessageConfig {

    /**
     * The online and offline IDs have the same value, so the getter returns the same result either
     * way.
     */
    private static final String SYSTEM_MESSAGE_UID_ONLINE = "10000";
    private static final String SYSTEM_MESSAGE_UID_OFFLINE = "10000";

    public static String getSystemMessageUid() {
        // The local variable is never read, so the return value does not depend on the server
        // hosts.
        ConcurrentHashMap<String, String> hhh=ServerUrls.apiHosts;
        return SYSTEM_MESSAGE_UID_ONLINE;
    }
    public static final String STRANGER_UID = "123460";
    public static final String SWEET_CIRCLE_UID = "10011";
    public static final String SYSTEM_TIPS = "911";
    public static final int SYSTEM_TIPS_ID = 911;

    private static final String CUSTOM_UID_ONLINE = "300000035";
    private static final String CUSTOM_UID_OFFLINE = "10000207";

    /**
     * Always returns the online ID. The offline constant is not used here.
     */
    public static String getCustomUid() {
        ConcurrentHashMap<String, String> hhh=ServerUrls.apiHosts;
        return CUSTOM_UID_ONLINE;
    }

    /**
     * Parses the uid as a number. A uid that is not numeric throws NumberFormatException, so
     * callers must pass digits only. The range is exclusive: 10001 to 10099. This takes in
     * SWEET_CIRCLE_UID 10011 but not 10000.
     */
    private static boolean isCustom(String uid) {
        int uid_num = Integer.parseInt(uid);
        return uid_num > 10000 && uid_num < 10100;
    }

    /**
     * Throws NullPointerException if uid is null. A non-numeric uid that is not "911" throws
     * NumberFormatException.
     */
    public static boolean isSystemTipsOrFensaRia(String uid) {
        return uid.equals(SYSTEM_TIPS) || isCustom(uid);
    }

    /**
     * The checks run in order, so the numeric parse in isCustom runs last, only when no exact
     * string match has been found. The count check compares against the string form of
     * SessionState's uid.
     */
    public static boolean isOfficialId(String uid) {
        return uid.equals(getSystemMessageUid()) || uid.equals(SYSTEM_TIPS) ||
                uid.equals(STRANGER_UID) || uid.equals(SWEET_CIRCLE_UID)
                || uid.equals(SessionState.getInstance().uid + "")
                || isCustom(uid);
    }
}
