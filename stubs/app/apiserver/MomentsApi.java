// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "moments" group of
// paths (posts, likes, comments and their messages).
package app.apiserver;

import java.util.Map;

final class MomentsApi extends ApiArea {
    MomentsApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/feed/users/black":
                return feedBlack(p, true);
            case "/feed/users/blackrm":
                return feedBlack(p, false);
            default:
                return null;
        }
    }

    /** HttpBaseResponse; hides (or shows again) the moments of "tuid" from the caller. */
    private Object feedBlack(Map<String, String> p, boolean on) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account to = account(p.get("tuid"));
        if (to == null) {
            return refused("用户不存在");
        }
        if (on) {
            me.feedBlack.add(to.uid);
        } else {
            me.feedBlack.remove(to.uid);
        }
        return ok(null);
    }
}
