// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "profile" group of
// paths (the user page, editing my data and album, rankings and medals).
package app.apiserver;

import java.util.Map;

final class ProfileApi extends ApiArea {
    ProfileApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/v3-1/user/space":
                return userSpace(p);
            default:
                return null;
        }
    }

    /** like.UserInfoResponse: data is ToUserInfo of "touid" (the caller itself when absent). */
    private Object userSpace(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account who = me;
        String touid = trim(p.get("touid"));
        if (!touid.isEmpty()) {
            who = account(touid);
            if (who == null) {
                return refused("用户不存在");
            }
        }
        Map<String, Object> data = userFields(who);
        data.put("intro", who.intro);
        // The user page's bottom buttons (chat, calls) for someone else who has not put the caller on the black list.
        int open = who != me && !who.blackList.contains(me.uid) ? 1 : 0;
        data.put("btn_panel", who != me ? 1 : 0);
        data.put("btn_msg", open);
        data.put("btn_video", open);
        data.put("btn_audio", open);
        data.put("original_name", who.nickname);
        data.put("remark_name", me.remarks.getOrDefault(who.uid, ""));
        return ok(data);
    }
}
