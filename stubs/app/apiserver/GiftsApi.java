// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "gifts" group of
// paths (the gift lists, sending gifts, the backpack and my gifts).
package app.apiserver;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NimCloud;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GiftsApi extends ApiArea {
    /** Rows a page of my gifts. */
    private static final int PAGE = 20;
    /** The answer code that the gift senders handle by opening recharge. */
    private static final int SHORT_OF_COINS = -5;

    GiftsApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/live/gift/gift_list":
                return roomGiftList(p);
            case "/social/gift/giftlist":
                return chatGiftList(p);
            case "/u/bag/get":
                return bag(p);
            case "/live/gift/sendGift":
                return sendInRoom(p);
            case "/social/gift/send":
                return sendInChat(p);
            case "/account/charge_gift":
                return myGifts(p);
            default:
                return null;
        }
    }

    /** GetGiftListResponse: data.real_gift is the catalogue's gifts. */
    private Object roomGiftList(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        return ok(map("real_gift", catalogue()));
    }

    /** IMGiftBeanResponse: data.im_giftlist is the catalogue's gifts. */
    private Object chatGiftList(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        return ok(map("im_giftlist", catalogue()));
    }

    /** BackpackGetResponse: data lists the gifts in the caller's backpack (id is the gift id). */
    private Object bag(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<Integer, Integer> held : store.gifts.bag(me.uid).entrySet()) {
            Map<String, Object> gift = gift(String.valueOf(held.getKey()));
            if (gift != null) {
                Map<String, Object> item = map("id", held.getKey());
                item.put("num", held.getValue());
                item.put("name", gift.get("name"));
                item.put("coin", gift.get("coin"));
                items.add(item);
            }
        }
        return ok(items);
    }

    /**
     * ChatRoomSendGiftResponse: a gift to the room's host ("tuid"); the room's chat room
     * ("chatRoomid") gets it as the gift message (custom, type 2) that ChatRoomManager reads.
     */
    private Object sendInRoom(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account host = account(p.get("tuid"));
        Map<String, Object> gift = gift(p.get("giftId"));
        int num = count(p.get("giftNum"));
        if (host == null || gift == null || num < 1) {
            return refused("礼物赠送失败");
        }
        Object refusal = pay(me, host, gift, num, "bag".equals(p.get("from")));
        if (refusal != null) {
            return refusal;
        }
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("type", 2);
        ext.put("giftId", gift.get("giftid"));
        ext.put("giftNum", num);
        ext.put("giftName", gift.get("name"));
        ext.put("uid", String.valueOf(me.uid));
        ext.put("nickname", me.nickname);
        ext.put("appface", me.appface);
        ext.put("sex", me.sex);
        ext.put("historyBeanNum", host.bean);
        for (String none : new String[] {"repeatNum", "multiple", "winCoin", "level", "score", "rocketExpire"}) {
            ext.put(none, 0);
        }
        ext.put("show", 1);
        String chatRoom = trim(p.get("chatRoomid"));
        if (!chatRoom.isEmpty()) {
            NimCloud.serverRoomSend(chatRoom, String.valueOf(me.uid), ext);
        }
        Map<String, Object> data = userFields(me);
        data.put("giftId", gift.get("giftid"));
        data.put("giftName", gift.get("name"));
        data.put("historyBeanNum", host.bean);
        data.put("show", 1);
        data.put("coin", me.coin);
        data.put("gold", me.gold);
        data.put("id", gift.get("giftid"));
        data.put("_num", inBag(me, gift));
        return ok(data);
    }

    /** IMSendGiftNewResponse: a gift to "touid", who gets it as the chat's gift message (GiftAttachment). */
    private Object sendInChat(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account to = account(p.get("touid"));
        Map<String, Object> gift = gift(p.get("giftId"));
        int num = count(p.get("giftNum"));
        if (to == null || gift == null || num < 1) {
            return refused("礼物赠送失败");
        }
        Object refusal = pay(me, to, gift, num, "bag".equals(p.get("from")));
        if (refusal != null) {
            return refusal;
        }
        Map<String, Object> attachment = map("giftID", String.valueOf(gift.get("giftid")));
        attachment.put("giftNum", num);
        attachment.put("giftName", gift.get("name"));
        attachment.put("sexLabel", me.sex);
        Map<String, Object> envelope = map("type", 2);
        envelope.put("data", attachment);
        NimCloud.serverSend(String.valueOf(me.uid), String.valueOf(to.uid), new Gson().toJson(envelope));
        Map<String, Object> data = map("_mycoin", me.coin);
        data.put("id", gift.get("giftid"));
        data.put("_num", inBag(me, gift));
        return ok(data);
    }

    /** MyGiftResponse: a page of the gifts the caller received (type 1) or sent (type 2). */
    private Object myGifts(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        int type = "2".equals(trim(p.get("type"))) ? 2 : 1;
        List<GiftsStore.Sent> all = store.gifts.of(me.uid, type);
        int from = (Math.max(count(p.get("page")), 1) - 1) * PAGE;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = from; i < Math.min(from + PAGE, all.size()); i++) {
            GiftsStore.Sent s = all.get(i);
            ApiStore.Account other = store.accountByUid(type == 1 ? s.from : s.to);
            Map<String, Object> row = map("giftid", s.giftid);
            row.put("gift_name", s.name);
            row.put("gift_num", s.num);
            row.put("uid", other.uid);
            row.put("nickname", other.nickname);
            row.put("timeline", format.format(new Date(s.time)));
            rows.add(row);
        }
        return ok(rows);
    }

    /**
     * Takes the gift's price times num from the sender's coins for the receiver (or num of it from
     * the backpack) and keeps the gift for both; the refusal to answer when that can't be done.
     */
    private Object pay(ApiStore.Account me, ApiStore.Account to, Map<String, Object> gift, int num, boolean fromBag) {
        int id = (Integer) gift.get("giftid");
        if (fromBag ? !store.gifts.takeFromBag(me.uid, id, num)
                : !store.charge(me, to, (Integer) gift.get("coin") * num, "gift")) {
            return refused(SHORT_OF_COINS, fromBag ? "背包礼物不足" : "余额不足，请充值");
        }
        store.gifts.add(new GiftsStore.Sent(me.uid, to.uid, id, (String) gift.get("name"), num));
        return null;
    }

    private int inBag(ApiStore.Account me, Map<String, Object> gift) {
        Integer held = store.gifts.bag(me.uid).get(gift.get("giftid"));
        return held == null ? 0 : held;
    }

    /** The catalogue's gifts, whole numbers as ints. */
    private List<Map<String, Object>> catalogue() {
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Map<String, Object> item : store.catalogue("gifts")) {
            Map<String, Object> gift = new LinkedHashMap<>();
            for (Map.Entry<String, Object> field : item.entrySet()) {
                Object v = field.getValue();
                gift.put(field.getKey(), v instanceof Double ? (Object) ((Double) v).intValue() : v);
            }
            gifts.add(gift);
        }
        return gifts;
    }

    /** The catalogue gift of the id, or null. */
    private Map<String, Object> gift(String id) {
        for (Map<String, Object> gift : catalogue()) {
            if (String.valueOf(gift.get("giftid")).equals(trim(id))) {
                return gift;
            }
        }
        return null;
    }

    private static int count(String s) {
        try {
            return Integer.parseInt(trim(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
