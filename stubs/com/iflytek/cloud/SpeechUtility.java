// Stand-in for iFlytek MSC's setup (com.iflytek.cloud.SpeechUtility): keeps the context and the "key=value,..." params.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    final Context context;
    final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Only stores the application context and the params string, while iFlytek's createUtility
     * also initializes its speech engine from them.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null && context != null) utility = new SpeechUtility(context.getApplicationContext(), params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
