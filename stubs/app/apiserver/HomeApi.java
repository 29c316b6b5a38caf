// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "home" group of
// paths (the home's native-module calls, customer service, links and script pay).
package app.apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class HomeApi extends ApiArea {
    HomeApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/customservice/cfg":
                return customService(p);
            case "/check/update_version":
                return updateVersion(p);
            case "/invite/get":
                return invite(p);
            case "/account/uploadIDcard":
                return uploadIdCard(p);
            case "/social/autoreply/add":
                return autoReply(p);
            default:
                return null;
        }
    }

    /**
     * CustomServiceResponse: the stored customer-service page (url) for the place the user asks
     * from (isfrom) and, when signed in, the user; no data while the store holds none.
     */
    private Object customService(Map<String, String> p) {
        String page = store.customServicePage;
        if (page == null) {
            return ok(null);
        }
        if (page.startsWith("/")) {
            page = store.host + page;
        }
        ApiStore.Account me = me(p);
        String url = page + (page.contains("?") ? "&" : "?") + "isfrom=" + trim(p.get("isfrom"))
                + (me == null ? "" : "&uid=" + me.uid);
        return ok(map("url", url));
    }

    /**
     * InvitationShareResponse: the caller's invite link (the config's invite_url with the inviter's
     * uid) and the stored share card under each channel; no shareCfg while no card is stored.
     */
    private Object invite(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String page = String.valueOf(store.config().getOrDefault("invite_url", ""));
        Map<String, Object> data = map("shareUrl", page + (page.contains("?") ? "&" : "?") + "uid=" + me.uid);
        synchronized (store.inviteCard) {
            if (!store.inviteCard.isEmpty()) {
                Map<String, Object> channels = new LinkedHashMap<>();
                for (String channel : new String[]{"pengyou", "qq", "qzone", "wechat", "weibo"}) {
                    channels.put(channel, new LinkedHashMap<>(store.inviteCard));
                }
                data.put("shareCfg", channels);
            }
        }
        return ok(data);
    }

    /**
     * UserCenterResponse: keeps the ID card picture (multipart field "photo") for its side
     * ("postion"); the real-name check is then in review.
     */
    private Object uploadIdCard(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String url = trim(p.get("photo"));
        if (url.isEmpty()) {
            return refused("请选择身份证照片");
        }
        me.idCards.put(trim(p.get("postion")), url);
        me.realNameState = Math.max(me.realNameState, 1);
        return ok(null);
    }

    /** HttpBaseResponse: keeps the recorded auto-reply greeting (multipart field "msg") and its duration. */
    private Object autoReply(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String url = trim(p.get("msg"));
        if (url.isEmpty()) {
            return refused("请先录音");
        }
        me.autoReplyUrl = url;
        me.autoReplyDuration = trim(p.get("duration"));
        return ok(null);
    }

    /** CheckUpdateResponse: the stored newest release, or updateType 1 (the app is the newest). */
    private Object updateVersion(Map<String, String> p) {
        synchronized (store.release) {
            return ok(store.release.isEmpty() ? map("updateType", 1) : new LinkedHashMap<>(store.release));
        }
    }
}
