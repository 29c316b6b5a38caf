// Stand-in for the YouMe voice/video engine (com.youme.voiceengine): engine events, member changes and statistics delivered to the app.
package com.youme.voiceengine;

public interface YouMeCallBackInterface {
    void onEvent(int event, int error, String channel, Object param);

    void onRequestRestAPI(int requestId, int error, String query, String result);

    void onMemberChange(String channel, MemberChange[] members, boolean isUpdate);

    void onBroadcast(int type, String channel, String param1, String param2, String content);

    void onAVStatistic(int type, String userId, int value);
}
