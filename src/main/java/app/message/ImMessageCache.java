/*
 * Holds a process-wide static list of IM messages and a flag for whether it has been loaded.
 */
package app.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class ImMessageCache {
    public static List<IMMessage> messages = new ArrayList<>();

    public static boolean loaded = false;
}
