// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "dating" group of
// paths (video-dating match tasks and speed matching).
package app.apiserver;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NimCloud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DatingApi extends ApiArea {
    /** The IM account the server's dating messages come from (the app reads session "911"). */
    private static final String SYSTEM = "911";
    /** The dating messages of the IM cloud (BelmeZoData as the message's data). */
    private static final int MATCHED = 610, STARTED = 608, ENDED = 603;
    /** The answer code that opens recharge when the man's coins are short. */
    private static final int SHORT_OF_COINS = -5;
    /** How long a date's room key holds, in seconds. */
    private static final int KEY_EXPIRE = 86400;
    /** Rows a page of speed matching. */
    private static final int PAGE = 20;

    DatingApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/v3-3/videoMatch/check":
                return check(p);
            case "/v3-1/videoMatch/match_task_init":
            case "/v3-3/videoMatch/boy_init":
            case "/v3-3/videoMatch/girl_init":
                return uiConfig(p);
            case "/v1-1/videochat/matchtask_start":
                return startTask(p);
            case "/v1-1/videochat/matchtask_cancel":
                return cancelTask(p);
            case "/v1-1/videochat/realtime_start":
                return startDate(p);
            case "/v1-1/videochat/realtime_end":
                return endDate(p);
            case "/v1-1/videochat/realtime_deny":
                return denyDate(p);
            case "/v1-1/match/fast":
                return fast(p);
            case "/social/topic/get":
                return topics(p);
            case "/social/topic/send":
                return sendTopic(p);
            default:
                return null;
        }
    }

    /** BelmeZoStartResponse: result 1 lets the signed-in account start matching. */
    private Object check(Map<String, String> p) {
        return me(p) == null ? refused(LOGGED_OUT) : ok(null);
    }

    /**
     * BelmeZoUIResponse: the dating screen's texts; of them the server keeps only the caller's
     * avatar (start.from_head), the screens' own defaults stand for the rest.
     */
    private Object uiConfig(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        return ok(map("start", map("from_head", me.appface)));
    }

    /**
     * BelmeZoStartResponse: the caller's match task; one waiting of the other sex makes a date, of
     * which both learn through the IM cloud (match success, then the start to answer).
     */
    private Object startTask(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        DatingStore.Date date = store.dating.start(me.uid, me.sex == 2 ? 2 : 1);
        if (date != null) {
            for (int kind : new int[] {MATCHED, STARTED}) {
                tell(date.man, date.woman, date, kind);
                tell(date.woman, date.man, date, kind);
            }
        }
        return ok(null);
    }

    /** HttpBaseResponse: result 1 when the caller's waiting task is ended. */
    private Object cancelTask(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        return store.dating.cancel(me.uid) ? ok(null) : refused("没有正在进行的匹配");
    }

    /**
     * RealTimeStartResponse: the date of "rt_id" starts; its first start takes a minute's price
     * from the man for the woman.
     */
    private Object startDate(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        DatingStore.Date date = store.dating.date(trim(p.get("rt_id")));
        if (date == null || date.ended || (date.man != me.uid && date.woman != me.uid)) {
            return refused("视频约会已结束");
        }
        ApiStore.Account man = store.accountByUid(date.man);
        int price = store.dating.price;
        synchronized (date) {
            if (!date.started && !store.charge(man, store.accountByUid(date.woman), price, "dating")) {
                return me == man ? refused(SHORT_OF_COINS, "余额不足，请充值") : refused("对方余额不足");
            }
            date.started = true;
        }
        Map<String, Object> data = map("price", price);
        data.put("price_txt", price + "元宝/分钟");
        data.put("rt_id", date.rtId);
        data.put("callid", date.rtId);
        data.put("_mycoin", me.coin);
        data.put("_mybean", me.bean);
        data.put("_mygold", me.gold);
        data.put("_sex", String.valueOf(me.sex));
        data.put("bean", me.bean);
        return ok(data);
    }

    /**
     * SuPeiRealTimeEndResponse: ends the date of "rt_id", the other side is told through the IM
     * cloud; the man gets the settlement page (page_type 1), the woman's screen closes (-2).
     */
    private Object endDate(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        DatingStore.Date date = store.dating.date(trim(p.get("rt_id")));
        if (date == null || (date.man != me.uid && date.woman != me.uid)) {
            return refused("视频约会已结束");
        }
        int other = date.man == me.uid ? date.woman : date.man;
        if (!date.ended) {
            date.ended = true;
            tell(other, me.uid, date, ENDED);
        }
        ApiStore.Account peer = store.accountByUid(other);
        Map<String, Object> data = map("page_type", date.man == me.uid ? 1 : -2);
        data.put("to_nickname", peer.nickname);
        data.put("to_head", peer.appface);
        return ok(data);
    }

    /** HttpBaseResponse: the called side turns the date of "rt_id" down; the caller is told. */
    private Object denyDate(Map<String, String> p) {
        return endDate(p);
    }

    /** NewLikeResponse: data.list pages the other accounts that are signed in, online. */
    private Object fast(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<ApiStore.Account> online = new ArrayList<>();
        for (ApiStore.Account a : store.accounts()) {
            if (a != me && a.token != null && a.status == 0 && !store.blacks(me, a)) {
                online.add(a);
            }
        }
        int page;
        try {
            page = Math.max(Integer.parseInt(trim(p.get("page"))), 1);
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, online.size()); i++) {
            ApiStore.Account a = online.get(i);
            Map<String, Object> row = userFields(a);
            row.put("intro", a.intro);
            row.put("online", 1);
            row.put("isLive", 0);
            row.put("fast_chat_video", 0);
            row.put("price_video", store.dating.price);
            list.add(row);
        }
        return ok(map("list", list));
    }

    /** TopicResponse: data is the catalogue's topics (id, topic). */
    private Object topics(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Map<String, Object> t : store.catalogue("topics")) {
            Map<String, Object> topic = map("id", ((Number) t.get("id")).intValue());
            topic.put("topic", t.get("topic"));
            topics.add(topic);
        }
        return ok(topics);
    }

    /** HttpBaseResponse: the catalogue topic "id" goes to "tuid" as the caller's quick-chat text (type 12). */
    private Object sendTopic(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account to = account(p.get("tuid"));
        Object text = null;
        for (Map<String, Object> t : store.catalogue("topics")) {
            if (String.valueOf(((Number) t.get("id")).intValue()).equals(trim(p.get("id")))) {
                text = t.get("topic");
            }
        }
        if (to == null || text == null) {
            return refused("话题发送失败");
        }
        if (store.blacks(to, me)) {
            return refused(4, "对方已将你拉黑");
        }
        Map<String, Object> envelope = map("type", 12);
        envelope.put("data", map("msg", text));
        NimCloud.serverSend(String.valueOf(me.uid), String.valueOf(to.uid), new Gson().toJson(envelope));
        return ok(null);
    }

    /** The date's room for account "to": the room of its rt_id, the engine's app id, the side's sig and room key. */
    private static Map<String, Object> room(DatingStore.Date date, int to) {
        Map<String, Object> room = map("roomId", date.rtId);
        room.put("sdkAppId", CallsApi.SDK_APP_ID);
        // The sig and room key are plain strings made from the account and the rt_id, whereas a
        // real-time room service issues signed tickets that it checks before letting a user into a
        // room.
        room.put("userSig", "sig" + to + "-" + date.rtId);
        room.put("privateMapKey", "key" + to + "-" + date.rtId);
        room.put("privateMapKeyExpire", String.valueOf(KEY_EXPIRE));
        room.put("privateMapKeyRole", "anchor");
        return room;
    }

    /** Sends account "to" the dating message of the kind about the date with "peer". */
    private void tell(int to, int peer, DatingStore.Date date, int kind) {
        Map<String, Object> data = map("uid", String.valueOf(peer));
        data.put("toUid", String.valueOf(peer));
        data.put("fromuid", String.valueOf(peer));
        data.put("rt_id", date.rtId);
        data.put("callid", date.rtId);
        if (kind != ENDED) {
            // The date's room, that the match enters and the start answers in.
            data.put("trtc_info", room(date, to));
        }
        if (kind == MATCHED) {
            // The match card: the peer's face and the line naming the peer ({content, color} parts).
            ApiStore.Account other = account(String.valueOf(peer));
            data.put("to_head", other.appface);
            List<Map<String, Object>> tips = new ArrayList<>();
            for (String part : new String[] {"与", other.nickname, "匹配成功"}) {
                Map<String, Object> tip = map("content", part);
                tip.put("color", tips.size() == 1 ? "#FF5A5A" : "#222222");
                tips.add(tip);
            }
            data.put("tips", new Gson().toJson(tips));
        }
        Map<String, Object> envelope = map("type", kind);
        envelope.put("data", data);
        NimCloud.serverSend(SYSTEM, String.valueOf(to), new Gson().toJson(envelope));
    }
}
