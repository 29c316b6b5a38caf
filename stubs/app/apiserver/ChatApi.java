// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "chat" group of
// paths (one-to-one chat, its price, settings, black list, remarks and truth or dare).
package app.apiserver;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NimCloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

final class ChatApi extends ApiArea {
    /** The app's answer code for a payer with too few coins. */
    static final int COINS_SHORT = -5;

    ChatApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/v3-1/im/chat_room":
                return chatRoom(p);
            case "/v1-1/im/get_chat_price":
                return chatPrice(p);
            case "/v1-1/im/check":
                return imCheck(p);
            case "/v1-1/im/chat_spend":
                // The sent message's note (touid, cat, uuid; no session): the price was taken by
                // /v1-1/im/check before the send, so it is only kept.
                store.addReport(path, p);
                return ok(null);
            case "/social/im/setting":
                return imSetting(p);
            case "/social/im/event":
                return imEvent(p);
            case "/user/add_black":
                return toggle(p, "touid", (me, to) -> store.black(me, to));
            case "/user/add_nopush":
                return toggle(p, "touid", (me, to) -> me.noPush.add(to.uid));
            case "/user/remove_nopush":
                return toggle(p, "touid", (me, to) -> me.noPush.remove(to.uid));
            case "/social/friend/up":
                return toggle(p, "tuid", "1".equals(trim(p.get("type")))
                        ? (me, to) -> me.pinned.add(to.uid) : (me, to) -> me.pinned.remove(to.uid));
            case "/social/friend/remark":
                return remark(p);
            case "/social/friend/level":
                return friendLevel(p);
            case "/social/friend/getMarkerList":
                return me(p) == null ? refused(LOGGED_OUT) : ok(new ArrayList<>());
            case "/user/space":
                return userSpace(p);
            case "/social/trueordare/ask":
                return truthAsk(p);
            case "/social/trueordare/agree":
                return truthAgree(p);
            case "/social/trueordare/answer":
                return truthAnswer(p);
            case "/social/im/rate":
                // HttpBaseResponse; the rating dialog's score and tags for "tuid" (with rt_id) are kept.
                if (me(p) == null) {
                    return refused(LOGGED_OUT);
                }
                store.addReport(path, p);
                return ok(null);
            case "/social/im/illegal":
                // RechargeSuccessResponse: 1 passes the call's picture; nothing here reviews pictures.
                return me(p) == null ? refused(LOGGED_OUT) : ok(null);
            default:
                return null;
        }
    }

    /** EnergyQMDResponse: data is EnergyQMDBean, the caller's balances and what the pair allows. */
    private Object chatRoom(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account to = account(p.get("touid"));
        if (to == null) {
            return refused("用户不存在");
        }
        boolean open = !store.blacks(to, me);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", me.coin);
        data.put("bean", me.bean);
        data.put("gold", me.gold);
        data.put("sweetLevel", level(me, to));
        // The truth-or-dare button asks for the caller's sex first while this is 0.
        data.put("sexLabel", me.sex);
        // 0 or 1 lets messages through; any other value is "not open to private messages".
        data.put("privateMsg", open ? 1 : 2);
        data.put("btn_video", open ? 1 : 0);
        data.put("btn_audio", open ? 1 : 0);
        return ok(data);
    }

    /** GetPriceBean: result 0 with data.text_price, the receiver's price of a text message. */
    private Object chatPrice(Map<String, String> p) {
        ApiStore.Account to = account(p.get("touid"));
        if (to == null) {
            return refused("用户不存在");
        }
        Map<String, Object> body = ok(map("text_price", to.textPrice));
        body.put("result", 0);
        return body;
    }

    /**
     * ImCheckResponse: a text (type 1) takes the receiver's text price from the sender's coins and
     * answers the coins left; refused with COINS_SHORT when they are too few, or when the receiver
     * has the sender on the black list. Calls (types 3, 4) are checked without a charge.
     */
    private Object imCheck(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account to = account(p.get("touid"));
        if (to == null) {
            return refused("用户不存在");
        }
        if (store.blacks(to, me)) {
            return refused("对方已拒绝接受你的消息");
        }
        int price = "1".equals(trim(p.get("type"))) ? to.textPrice : 0;
        if (!store.charge(me, to, price, "message")) {
            return refused(COINS_SHORT, "金币不足，请充值");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("_mycoin", me.coin);
        data.put("price", price);
        return ok(data);
    }

    /** ImSettingsResponse: the caller's switches for the peer "tuid", each 1 (on) or 0. */
    private Object imSetting(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account to = account(p.get("tuid"));
        if (to == null) {
            return refused("用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isnopush", me.noPush.contains(to.uid) ? 1 : 0);
        data.put("isfeed", me.feedBlack.contains(to.uid) ? 1 : 0);
        data.put("isblack", store.blacks(me, to) ? 1 : 0);
        data.put("isup", me.pinned.contains(to.uid) ? 1 : 0);
        return ok(data);
    }

    /** IMEventResponse: the chat's event banners; the server keeps none. */
    private Object imEvent(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        return ok(map("event", new ArrayList<>()));
    }

    /** HttpBaseResponse; changes one of the caller's settings for the peer (black list, no pushes, pinned). */
    private Object toggle(Map<String, String> p, String key, BiConsumer<ApiStore.Account, ApiStore.Account> change) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account to = account(p.get(key));
        if (to == null || to == me) {
            return refused("用户不存在");
        }
        change.accept(me, to);
        return ok(null);
    }

    /** HttpBaseResponse; keeps the caller's remark name for "tuid" (an empty one removes it). */
    private Object remark(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account to = account(p.get("tuid"));
        if (to == null) {
            return refused("用户不存在");
        }
        String name = trim(p.get("remarkname"));
        if (name.isEmpty()) {
            me.remarks.remove(to.uid);
        } else {
            me.remarks.put(to.uid, name);
        }
        return ok(null);
    }

    /** IntimacyResponse: the pair's level and score (the coins that moved between the two). */
    private Object friendLevel(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account to = account(p.get("tuid"));
        if (to == null) {
            return refused("用户不存在");
        }
        int score = score(me, to);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("level", score / SCORE_A_LEVEL);
        data.put("score", score);
        data.put("nextlevel", score / SCORE_A_LEVEL + 1);
        data.put("nextscore", (score / SCORE_A_LEVEL + 1) * SCORE_A_LEVEL);
        return ok(data);
    }

    /** UserInfoResponse (the chat's user card): data is ToUserInfo of "touid". */
    private Object userSpace(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account who = account(p.get("touid"));
        if (who == null) {
            return refused("用户不存在");
        }
        return ok(userFields(who));
    }

    /**
     * TruthAskResponse: asks "tuid" the pair's next truth question, a message at their text price
     * (refused with COINS_SHORT when the coins are too few); they get it as a question message (type 4).
     */
    private Object truthAsk(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account to = account(p.get("tuid"));
        if (to == null || to == me) {
            return refused("用户不存在");
        }
        if (store.blacks(to, me)) {
            return refused("对方已拒绝接受你的消息");
        }
        if (!store.charge(me, to, to.textPrice, "message")) {
            return refused(COINS_SHORT, "金币不足，请充值");
        }
        ApiStore.TruthAsk ask = store.askTruth(me, to);
        sendTruth(4, me.uid, to.uid, ask, true, "选一个答案回复TA");
        return ok(map("_mycoin", me.coin));
    }

    /** TruthApplyResponse: the asked account's answer ("answer_id") to the question "agree_id"; the asker gets it with the answers, to answer in turn. */
    private Object truthAgree(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.TruthAsk ask = store.truth(number(p.get("agree_id")));
        return ask == null || ask.to != me.uid ? refused("问题不存在") : truthReply(me, ask, p.get("answer_id"), ask.from, true);
    }

    /** TruthApplyResponse: the asker's own answer ("answer_id") to "question_id", once the asked account answered; it gets it back. */
    private Object truthAnswer(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.TruthAsk ask = store.truth(number(p.get("question_id")));
        return ask == null || ask.from != me.uid || !ask.answers.containsKey(ask.to)
                ? refused("问题不存在") : truthReply(me, ask, p.get("answer_id"), ask.to, false);
    }

    /** Keeps me's answer (once a question) and sends it to "to" as a result message (type 5), with the answers when it is their turn. */
    private Object truthReply(ApiStore.Account me, ApiStore.TruthAsk ask, String answerId, int to, boolean theirTurn) {
        String content = null;
        for (Object a : (List<?>) ask.question.get("answers")) {
            if (((Number) ((Map<?, ?>) a).get("answer_id")).intValue() == number(answerId)) {
                content = (String) ((Map<?, ?>) a).get("content");
            }
        }
        if (content == null) {
            return refused("答案不存在");
        }
        if (ask.answers.putIfAbsent(me.uid, number(answerId)) != null) {
            return refused("你已经回答过了");
        }
        sendTruth(5, me.uid, to, ask, theirTurn, "TA的回答：" + content + (theirTurn ? "，轮到你了" : ""));
        return ok(map("_mycoin", me.coin));
    }

    /** The question (QuestionAttachment, QuestionResultAttachment fields) in from's name to "to", through the IM cloud. */
    private static void sendTruth(int type, int from, int to, ApiStore.TruthAsk ask, boolean withAnswers, String tips) {
        Map<String, Object> data = map("question_id", ask.id);
        data.put("question", ask.question.get("question"));
        if (withAnswers) {
            data.put("answers", ask.question.get("answers"));
        }
        data.put("tips", tips);
        Map<String, Object> envelope = map("type", type);
        envelope.put("data", data);
        NimCloud.serverSend(String.valueOf(from), String.valueOf(to), new Gson().toJson(envelope));
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(trim(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The coins a level of the pair's intimacy takes. */
    private static final int SCORE_A_LEVEL = 100;

    private int level(ApiStore.Account a, ApiStore.Account b) {
        return score(a, b) / SCORE_A_LEVEL;
    }

    /** Coins paid between the two accounts, both ways (from a's records). */
    private int score(ApiStore.Account a, ApiStore.Account b) {
        int score = 0;
        for (ApiStore.Record r : store.records(a)) {
            if (r.otherUid == b.uid) {
                score += Math.abs(r.coin) + r.bean;
            }
        }
        return score;
    }
}
