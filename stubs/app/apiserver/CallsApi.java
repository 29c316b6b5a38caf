// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "calls" group of
// paths (audio and video calls, their spend, and missions). A call's invite, its cancel and its
// billing start reach the other side through the IM stand-in (NimCloud) from the system account
// "911", as the app's call code reads them; the rating asked of an answered call's payer as it
// ends, mission offers and counts go the same way.
package app.apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CallsApi extends ApiArea {
    /** The call engine's app id that the server hands to both sides of a call. */
    static final int SDK_APP_ID = 1400;
    /** How often (ms) a side of a billed call reports its spend: a minute. */
    static final long SPEND_INTERVAL = 60000L;
    /** Seconds a mission offer stays on the offered side's screen. */
    static final int MISSION_TIMEOUT = 30;

    private final CallsStore calls = new CallsStore();

    CallsApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/v3-1/videochat/realtime_ask":
                return ask(p);
            case "/v1-1/im/get_im_price":
                return price(p);
            case "/v3-1/videochat/realtime_deny":
                return deny(p);
            case "/v3-1/videochat/realtime_start":
                return start(p);
            case "/v3-1/videochat/realtime_spend":
                return spend(p, "roomId");
            case "/v3-1/videochat/realtime_end":
                return end(p);
            case "/social/im/askforrealtime":
                return imAsk(p);
            case "/social/im/accept_realtime":
                return imAccept(p);
            case "/social/im/deny_realtime":
                return imDeny(p);
            case "/v1-1/im/realtime_spend":
                return spend(p, "rt_id");
            case "/social/im/getsessioncost":
                return imCost(p);
            case "/social/mission/ask":
                return missionAsk(p);
            case "/social/mission/leave":
                return missionLeave(p);
            case "/social/mission/get":
                return missionGet(p);
            case "/social/mission/apply":
                return missionApply(p);
            case "/social/mission/deny":
                return missionDeny(p);
            case "/live/room/user_tips/v2":
                return userTips(p);
            case "/v3-4/beauty/get_beauty_list":
                return beautyList(p);
            default:
                return null;
        }
    }

    /** The caller asks for a call: the room is made and the invite goes to the callee. */
    private Object ask(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account callee = account(p.get("touid"));
        if (callee == null || callee == me) {
            return refused("对方不存在");
        }
        int type = "3".equals(p.get("type")) ? 3 : 4;
        if (me.coin < callee.callPrice) {
            return refused(-5, "金币不足");
        }
        CallsStore.Call call = calls.newCall(me, callee, type);
        Map<String, Object> invite = room(call, callee);
        invite.put("type", type);
        invite.put("touid", String.valueOf(me.uid));
        invite.put("msg", me.nickname + (type == 4 ? " 邀请你视频通话" : " 邀请你语音通话"));
        invite.put("chatfrom", p.get("chat_from"));
        invite.put("chatfrom_title", me.nickname);
        invite.put("price_txt", call.price + "金币/分钟");
        Map<String, Object> user = map("appface", me.appface);
        user.put("nick_name", me.nickname);
        user.put("is_verify", me.realNameState == 2);
        user.put("age", String.valueOf(me.age));
        user.put("status", String.valueOf(me.status));
        invite.put("user_info", user);
        // The answer panel the start-up config names (1: the window over the screen on top).
        invite.put("video_call_mode", store.config().getOrDefault("video_call_mode", 0));
        notify(callee, 660, invite);
        Map<String, Object> data = room(call, me);
        data.put("price", call.price);
        data.put("_mycoin", me.coin);
        data.put("checkInterval", SPEND_INTERVAL);
        return ok(data);
    }

    /** The callee's price check of an invite (or of calling touid): the minute's price and its coins. */
    private Object price(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account other = account(p.get("touid"));
        if (other == null) {
            return refused("对方不存在");
        }
        CallsStore.Call call = calls.asking(other, me);
        Map<String, Object> data = call != null ? room(call, me) : new LinkedHashMap<>();
        data.put("price", call != null ? call.price : me.callPrice);
        data.put("_mycoin", me.coin);
        return ok(data);
    }

    /** The callee refuses (or is busy): the call is over before it started. */
    private Object deny(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        CallsStore.Call call = calls.call(p.get("roomId"), me);
        if (call != null && "ask".equals(call.state)) {
            call.state = "deny";
        }
        return ok(null);
    }

    /**
     * A side is in the room with the other: billing starts once both are, and the side that came
     * first hears of it through the IM cloud; the caller must have a minute's coins.
     */
    private Object start(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        CallsStore.Call call = calls.call(p.get("roomId"), me);
        if (call == null || "deny".equals(call.state) || "end".equals(call.state)) {
            return refused("通话已结束");
        }
        if (call.caller.coin < call.price) {
            return refused(-5, "金币不足");
        }
        boolean now;
        boolean started;
        synchronized (call) {
            if (me == call.caller) {
                call.callerIn = true;
            } else {
                call.calleeIn = true;
            }
            now = "ask".equals(call.state) && call.callerIn && call.calleeIn;
            if (now) {
                call.state = "start";
            }
            started = "start".equals(call.state);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("state", started ? "start" : "wait");
        data.put("stateTime", SPEND_INTERVAL);
        data.put("_mycoin", me.coin);
        if (now) {
            ApiStore.Account other = me == call.caller ? call.callee : call.caller;
            Map<String, Object> notice = map("roomId", call.roomId);
            notice.put("type", call.type);
            notice.put("touid", String.valueOf(me.uid));
            notice.put("state", "start");
            notice.put("stateTime", SPEND_INTERVAL);
            notify(other, 662, notice);
        }
        return ok(data);
    }

    /**
     * A billed minute of the call named by the field key (the TRTC call's roomId, the IM cloud
     * call's rt_id): the caller pays the callee the call's price; -5 when the coins run out.
     */
    private Object spend(Map<String, String> p, String key) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        CallsStore.Call call = calls.call(p.get(key), me);
        if (call == null || !"start".equals(call.state)) {
            return refused("通话已结束");
        }
        return charge(me, call);
    }

    /** The caller pays the minute (the callee's side pays nothing); -5 when the coins run out. */
    private Map<String, Object> charge(ApiStore.Account me, CallsStore.Call call) {
        if (me == call.caller) {
            if (!store.charge(me, call.callee, call.price, "call")) {
                return refused(-5, "金币不足");
            }
            call.spent += call.price;
        }
        return ok(map("_mycoin", me.coin));
    }

    // ---- calls over the IM cloud's own audio and video (rt_id names the call) ----

    /** The caller asks for the call; the IM cloud's call carries the invite itself. */
    private Object imAsk(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account callee = account(p.get("touid"));
        if (callee == null || callee == me) {
            return refused("对方不存在");
        }
        if (me.coin < callee.callPrice) {
            return refused(-5, "金币不足");
        }
        CallsStore.Call call = calls.newCall(me, callee, "3".equals(p.get("type")) ? 3 : 4);
        Map<String, Object> data = map("rt_id", String.valueOf(call.roomId));
        data.put("price", call.price);
        data.put("_mycoin", me.coin);
        return ok(data);
    }

    /** The callee takes the call: its minutes are billed from now. */
    private Object imAccept(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        CallsStore.Call call = calls.call(p.get("rt_id"), me);
        if (call == null || me != call.callee || !"ask".equals(call.state)) {
            return refused("通话已结束");
        }
        call.state = "start";
        Map<String, Object> data = map("rt_id", String.valueOf(call.roomId));
        data.put("price", call.price);
        data.put("_mycoin", me.coin);
        return ok(data);
    }

    private Object imDeny(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        CallsStore.Call call = calls.call(p.get("rt_id"), me);
        if (call != null) {
            call.state = "ask".equals(call.state) ? "deny" : "end";
        }
        return ok(null);
    }

    /** A side hangs up: the call ends and the message tells what it cost. */
    private Object imCost(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        CallsStore.Call call = calls.call(p.get("rt_id"), me);
        if (call == null) {
            return refused("通话不存在");
        }
        over(call);
        Map<String, Object> body = ok(map("rt_id", String.valueOf(call.roomId)));
        body.put("msg", me == call.caller ? "本次通话消费" + call.spent + "金币" : "本次通话收入" + call.spent + "金豆");
        return body;
    }

    /** A side hangs up; a caller's hang-up before the answer cancels the invite on the callee's side. */
    private Object end(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        CallsStore.Call call = calls.call(p.get("roomId"), me);
        if (call == null) {
            return refused("通话不存在");
        }
        String was = call.state;
        over(call);
        if ("ask".equals(was) && me == call.caller) {
            Map<String, Object> notice = map("roomId", call.roomId);
            notice.put("type", call.type);
            notice.put("touid", String.valueOf(me.uid));
            notice.put("state", "cancel");
            notify(call.callee, 661, notice);
        }
        ApiStore.Account other = me == call.caller ? call.callee : call.caller;
        return ok(map("tuid", String.valueOf(other.uid)));
    }

    /** The call ends; an answered one asks the side that paid to rate it (tip 227), once. */
    private void over(CallsStore.Call call) {
        boolean answered;
        synchronized (call) {
            answered = "start".equals(call.state);
            call.state = "end";
        }
        if (answered) {
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> tag : store.catalogue("rate_tags")) {
                tags.add(tag.get("name"));
            }
            Map<String, Object> rating = map("tuid", String.valueOf(call.callee.uid));
            rating.put("rt_id", String.valueOf(call.roomId));
            rating.put("rate_tag", tags);
            notify(call.caller, 227, rating);
        }
    }

    /** The asker waits for a match: the mission is offered to every other account (tips 218). */
    private Object missionAsk(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        calls.leave(me);
        CallsStore.Mission mission = calls.newMission(me, "3".equals(p.get("type")) ? 3 : 4);
        for (ApiStore.Account other : store.accounts()) {
            if (other != me) {
                mission.offered.add(other);
                notify(other, 218, map("id", mission.id));
            }
        }
        return ok(null);
    }

    private Object missionLeave(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        CallsStore.Mission mission = calls.leave(me);
        if (mission != null) {
            for (ApiStore.Account other : mission.offered) {
                notify(other, 219, map("id", mission.id));
            }
        }
        return ok(null);
    }

    /** The offer that a 218 named, for an account it is offered to: the asker, the call's kind and price. */
    private Object missionGet(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        CallsStore.Mission mission = calls.mission(p.get("id"));
        if (mission == null || mission.taker != null || !mission.offered.contains(me)) {
            return refused("任务已结束");
        }
        ApiStore.Account asker = mission.asker;
        Map<String, Object> data = map("uid", String.valueOf(asker.uid));
        data.put("type", mission.type);
        data.put("sex", asker.sex);
        data.put("appface", asker.appface);
        data.put("content", asker.nickname + (mission.type == 4 ? " 邀请你视频通话" : " 邀请你语音通话"));
        data.put("price_content", asker.callPrice + "金币/分钟");
        data.put("screenshot", asker.album.isEmpty() ? "" : asker.album.get(0));
        data.put("verfy_video", asker.videoShowState == 1 ? asker.videoShow : "");
        data.put("timeout", MISSION_TIMEOUT);
        return ok(data);
    }

    /** An offered account takes the mission; the others' offers are withdrawn. */
    private Object missionApply(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        CallsStore.Mission mission = calls.mission(p.get("id"));
        synchronized (calls) {
            if (mission == null || mission.taker != null || !mission.offered.contains(me)) {
                return refused("任务已结束");
            }
            mission.taker = me;
        }
        for (ApiStore.Account other : mission.offered) {
            if (other != me) {
                notify(other, 219, map("id", mission.id));
            }
        }
        return ok(null);
    }

    private Object missionDeny(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        CallsStore.Mission mission = calls.mission(p.get("id"));
        if (mission != null && mission.taker == null) {
            int count;
            synchronized (calls) {
                mission.offered.remove(me);
                count = mission.offered.size();
            }
            // The asker's count of those still invited.
            notify(mission.asker, 220, map("count", count));
        }
        return ok(null);
    }

    /** The card of the account tuid (its face and name, over a call or the mission screen). */
    private Object userTips(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account a = account(p.get("tuid"));
        if (a == null) {
            return refused("用户不存在");
        }
        Map<String, Object> info = userFields(a);
        info.put("intro", a.intro);
        return ok(map("userinfo", info));
    }

    /** The camera props of the catalogue's beauty section, each prop with a placeholder picture. */
    @SuppressWarnings("unchecked")
    private Object beautyList(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Map<String, Object> tab : store.catalogue("beauty")) {
            List<Map<String, Object>> props = new ArrayList<>();
            for (Map<String, Object> prop : (List<Map<String, Object>>) tab.get("list")) {
                Map<String, Object> shown = new LinkedHashMap<>(prop);
                shown.put("icon_url", store.picture("prop.png"));
                shown.put("selected_icon_url", store.picture("prop.png"));
                props.add(shown);
            }
            Map<String, Object> shownTab = new LinkedHashMap<>(tab);
            shownTab.put("list", props);
            tabs.add(shownTab);
        }
        Map<String, Object> data = map("camera_prop", tabs);
        data.put("camera_effects", new ArrayList<>());
        return ok(data);
    }

    /** The room's fields for one side: the room, the engine's app id, the side's user, sig and room key. */
    private static Map<String, Object> room(CallsStore.Call call, ApiStore.Account side) {
        Map<String, Object> data = map("roomId", call.roomId);
        data.put("sdkAppId", SDK_APP_ID);
        data.put("userId", String.valueOf(side.uid));
        // The userSig and privateMapKey are plain strings built from the uid and the room id. TRTC
        // expects both to be signatures that the app's server makes with the app's secret key, and
        // these are not.
        data.put("userSig", "sig" + side.uid + "-" + call.roomId);
        data.put("privateMapKey", "key" + side.uid + "-" + call.roomId);
        data.put("privateMapKeyRole", "anchor");
        return data;
    }
}
