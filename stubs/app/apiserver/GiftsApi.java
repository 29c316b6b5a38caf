// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "gifts" group of
// paths (the gift lists, sending gifts, the backpack and my gifts, and in a room likes, paid
// barrages and the treasure boxes that big gifts drop).
package app.apiserver;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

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
            case "/": // the chat gift panel's backpack; pay's orders here carry paytype (PayApi)
                return p.containsKey("paytype") ? null : bag(p);
            case "/live/gift/sendGift":
                return sendInRoom(p);
            case "/social/gift/send":
                return sendInChat(p);
            case "/account/charge_gift":
                return myGifts(p);
            case "/live/gift/sendLike":
                return like(p);
            case "/live/gift/sendBarrage":
                return barrage(p);
            case "/live/gift/danTips":
                return barrageTips(p);
            case "/live/gift/treasurePrize":
                return openBox(p);
            default:
                return null;
        }
    }

    /** GetGiftListResponse: data.real_gift is the catalogue's gifts and the red bag (gift 999, no price), which the room's panel opens as the red-bag dialog. */
    private Object roomGiftList(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        List<Map<String, Object>> gifts = catalogue();
        Map<String, Object> redBag = map("giftid", 999);
        redBag.put("name", "红包");
        gifts.add(redBag);
        return ok(map("real_gift", gifts));
    }

    /** IMGiftBeanResponse: data.im_giftlist is the catalogue's gifts. */
    private Object chatGiftList(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        return ok(map("im_giftlist", catalogue()));
    }

    /** BackpackGetResponse: data lists the gifts in the caller's backpack (id is the gift id; pic a placeholder). */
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
                item.put("pic", store.picture("gift.png"));
                items.add(item);
            }
        }
        return ok(items);
    }

    /**
     * ChatRoomSendGiftResponse: a gift to the room's host ("tuid"); the room's chat room
     * ("chatRoomid") gets it as the gift message (custom, type 2) that ChatRoomManager reads. Paid
     * gifts worth the catalogue's "treasure" gift_coin drop a box of that many of their coins.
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
        boolean fromBag = "bag".equals(p.get("from"));
        Map<String, Object> treasure = store.catalogue("treasure").get(0);
        int boxCoins = !fromBag && (Integer) gift.get("coin") * num >= LiveStore.number(treasure.get("gift_coin"))
                ? LiveStore.number(treasure.get("coin")) : 0;
        Object refusal = pay(me, host, gift, num, fromBag, boxCoins);
        if (refusal != null) {
            return refusal;
        }
        Map<String, Object> box = null;
        if (boxCoins > 0) {
            box = map("hashSign", String.valueOf(store.live.addBox(store.live.roomOf(host), me, treasure).id));
            box.put("boxTime", LiveStore.number(treasure.get("box_time")));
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
        if (box != null) {
            ext.put("treasure", new Gson().toJson(box));
        }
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
        data.put("treasure", box);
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
        int beans = to.bean;
        Object refusal = pay(me, to, gift, num, "bag".equals(p.get("from")), 0);
        if (refusal != null) {
            return refusal;
        }
        Map<String, Object> attachment = map("giftID", String.valueOf(gift.get("giftid")));
        attachment.put("giftNum", num);
        attachment.put("bean", to.bean - beans); // the points credited to the receiver
        attachment.put("giftName", gift.get("name"));
        attachment.put("pic", store.picture("gift.png")); // drawn from the message, as the chat's gift list may not be in yet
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

    /** ChatRoomSendLikeResponse: an account's first like in a live counts (realLike 1) and reaches the room (custom, type 3). */
    private Object like(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = store.live.find(trim(p.get("roomid")));
        if (room == null || !room.live) {
            return refused("直播已结束");
        }
        boolean counted;
        synchronized (store.live) {
            counted = room.likers.add(me.uid);
        }
        if (counted) {
            Map<String, Object> ext = roomLine(me, 3);
            ext.put("realLike", 1);
            NimCloud.serverRoomSend(room.chatRoomId, String.valueOf(me.uid), ext);
        }
        Map<String, Object> data = userFields(me);
        data.put("realLike", counted ? 1 : 0);
        return ok(data);
    }

    /**
     * ChatRoomSendBarrageResponse: a paid barrage, its price (catalogue "barrage") from the
     * sender's coins to the host, reaches the room as a chat line with super_dan (text, type 5).
     */
    private Object barrage(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = store.live.find(trim(p.get("roomid")));
        String msg = trim(p.get("msg"));
        if (room == null || !room.live) {
            return refused("直播已结束");
        }
        if (msg.isEmpty()) {
            return refused("消息内容不能为空");
        }
        synchronized (store.live) {
            if (room.banned.contains(me.uid)) {
                return refused("你已被禁言");
            }
        }
        if (!store.charge(me, room.host, barragePrice(), "barrage")) {
            return refused("余额不足，请充值");
        }
        Map<String, Object> ext = roomLine(me, 5);
        ext.put("super_dan", 1);
        NimCloud.sendToRoom(room.chatRoomId, String.valueOf(me.uid), me.nickname, MsgTypeEnum.text, msg, ext);
        Map<String, Object> data = userFields(me);
        data.put("super_dan", 1);
        return ok(data);
    }

    /** RoomDanmuTipsResponse: the barrage's price, the input's hint. */
    private Object barrageTips(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        return ok(map("dan_tips", "弹幕" + barragePrice() + "元宝/条"));
    }

    /** RoomBoxResponse: one share of the box's coins (hashSign names it) goes to the opener, once a box. */
    private Object openBox(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = store.live.find(trim(p.get("roomid")));
        int coins;
        synchronized (store.live) {
            LiveStore.RedBag box = null;
            if (room != null) {
                for (LiveStore.RedBag b : room.boxes) {
                    if (String.valueOf(b.id).equals(trim(p.get("hashSign")))) {
                        box = b;
                    }
                }
            }
            if (box == null || box.sharesLeft <= 0) {
                return refused("宝箱已被抢完");
            }
            if (!box.snatchers.add(me.uid)) {
                return refused("你已经开过这个宝箱了");
            }
            coins = box.sharesLeft == 1 ? box.coinsLeft : box.coinsLeft / box.sharesLeft;
            box.coinsLeft -= coins;
            box.sharesLeft--;
        }
        store.move(me, coins, 0, "treasure");
        Map<String, Object> data = userFields(me);
        data.put("coin", coins);
        data.put("msg", "打开宝箱，获得" + coins + "元宝");
        return ok(data);
    }

    /** The sender's fields of a room message of the type, as ChatRoomManager reads them. */
    private static Map<String, Object> roomLine(ApiStore.Account me, int type) {
        Map<String, Object> ext = map("type", type);
        ext.put("uid", String.valueOf(me.uid));
        ext.put("nickname", me.nickname);
        ext.put("sex", me.sex);
        ext.put("level", 0);
        return ext;
    }

    private int barragePrice() {
        return LiveStore.number(store.catalogue("barrage").get(0).get("coin"));
    }

    /**
     * Takes the gift's price times num from the sender's coins for the receiver, but box coins kept
     * for a treasure box (or num of it from the backpack), and keeps the gift for both; the refusal
     * to answer when that can't be done.
     */
    private Object pay(ApiStore.Account me, ApiStore.Account to, Map<String, Object> gift, int num, boolean fromBag,
                       int box) {
        int id = (Integer) gift.get("giftid");
        int price = (Integer) gift.get("coin") * num;
        if (fromBag ? !store.gifts.takeFromBag(me.uid, id, num) : me.coin < price
                || !store.charge(me, to, price - box, "gift") || box > 0 && !store.move(me, -box, 0, "treasure")) {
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
