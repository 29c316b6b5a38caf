// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "live" group of
// paths (live rooms, link-mic and its conference's room auth, red bags, the wheel, admins and room
// messages). Rooms and what happens in them are kept in LiveStore; what members wait for over IM
// (chat lines, red bags, link-mic requests) goes out through the IM stand-in (NimCloud), as the
// real server sends it.
package app.apiserver;

import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class LiveApi extends ApiArea {
    /** The answer code the app reads as "too few coins" (it opens recharge). */
    static final int NO_COINS = -5;
    /** The answer code the app reads as "the bag is all gone" (it closes the bag list). */
    static final int BAG_GONE = 4;
    /** Coins a wheel run costs. */
    static final int WHEEL_PRICE = 10;
    /** Wheel runs a room makes until its bar is full. */
    static final int WHEEL_FULL = 100;
    /** Room messages a history request gets at most (the latest). */
    static final int MSG_PAGE = 20;
    /** Rows a list page holds. */
    static final int PAGE = 10;

    private final LiveStore live;
    private final Random random = new Random();

    LiveApi(ApiStore store) {
        super(store);
        live = store.live;
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        if (path.startsWith("/live/room/msg/")) {
            return roomMessages(path.substring("/live/room/msg/".length()));
        }
        if (path.startsWith("/v1/rooms/") && path.endsWith("/auth")) {
            return roomAuth(path.substring("/v1/rooms/".length(), path.length() - "/auth".length()), p);
        }
        switch (path) {
            case "/live/anchor/before_live":
                return beforeLive(p);
            case "/live/anchor/change_roomname":
                return changeRoomName(p);
            case "/live/anchor/change_roombg":
                return changeRoomBg(p);
            case "/live/anchor/start_live":
                return startLive(p);
            case "/live/anchor/check":
            case "/live/anchor/check_rule":
                return anchorCheck(p);
            case "/live/room/on_wheat":
                return endLive(p);
            case "/live/room/user_chatroom_info":
                return userChatroomInfo(p);
            case "/live/room/get_next_chatroom_info":
                return otherRoom(p, 1);
            case "/live/room/get_last_chatroom_info":
                return otherRoom(p, -1);
            case "/live/room/onlinelist":
                return onlineList(p);
            case "/live/chat/sendMsg":
                return sendMsg(p);
            case "/live/chat/banChat":
                return banChat(p, true);
            case "/live/chat/unbanChat":
                return banChat(p, false);
            case "/live/chat/getList":
                return bannedList(p);
            case "/live/admin/set":
                return setAdmin(p, true);
            case "/live/admin/remove":
                return setAdmin(p, false);
            case "/live/admin/get":
                return adminList(p);
            case "/live/linkmic/check":
                return linkMicCheck(p);
            case "/live/linkmic/ask":
                return linkMicAsk(p);
            case "/live/linkmic/agree":
                return linkMicAnswer(p, true);
            case "/live/linkmic/deny":
                return linkMicAnswer(p, false);
            case "/live/linkmic/getlist":
                return linkMicList(p);
            case "/live/linkmic/mng":
                return linkMicAsks(p);
            case "/live/linkmic/level":
                return linkMicLevel(p);
            case "/live/redbag/cfg":
                return redBagCfg(p);
            case "/live/redbag/send":
                return redBagSend(p);
            case "/live/redbag/get":
                return redBagList(p);
            case "/live/redbag/snatch":
                return redBagSnatch(p);
            case "/live/wheelsurf/get":
                return wheel(p, 0);
            case "/live/wheelsurf/run":
                return wheel(p, Math.max(1, number(p.get("num"))));
            case "/live/share/get":
                return share(p);
            case "/live/record/get":
                return records(p);
            case "/live/record/collect":
                return collect(p);
            case "/live/rank/room_rank":
                return roomRank(p);
            default:
                return null;
        }
    }

    // ---- hosting ----

    /** LiveStatusResponse: the host's cover (none waits for review: bg_statue 0) and whether the room is on. */
    private Object beforeLive(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.roomOf(me);
        Map<String, Object> data = map("roombg", room.bg);
        data.put("bg_statue", 0);
        data.put("is_online", room.live ? 1 : 0);
        data.put("region", "");
        data.put("state", room.live ? 1 : 0);
        return ok(data);
    }

    private Object changeRoomName(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        synchronized (live) {
            live.roomOf(me).name = trim(p.get("roomname"));
        }
        return ok(null);
    }

    /** The cover comes as a multipart upload; a cover URL given as a field is kept. */
    private Object changeRoomBg(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String bg = trim(p.get("roombg"));
        if (bg.isEmpty()) {
            return refused("请选择封面");
        }
        synchronized (live) {
            live.roomOf(me).bg = bg;
        }
        return ok(map("roombg", bg));
    }

    /** AnchorLiveResponse: the push address, the room token and the chat room of the started room. */
    private Object startLive(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.roomOf(me);
        synchronized (live) {
            if (!room.live) {
                room.live = true;
                room.startedAt = System.currentTimeMillis();
                room.beansAtStart = me.bean;
                room.online.clear();
                room.likers.clear();
                room.asks.clear();
                room.linked.clear();
                room.pushUrl = "rtmp://127.0.0.1/live/" + me.uid + "-" + room.startedAt;
                room.token = Long.toHexString(random.nextLong());
            }
        }
        Map<String, Object> data = map("rtmp", room.pushUrl);
        data.put("roomid", String.valueOf(me.uid));
        data.put("appface", me.appface);
        data.put("nickname", me.nickname);
        data.put("roomtoken", room.token);
        data.put("chatRoom", map("chatRoomid", room.chatRoomId));
        return ok(data);
    }

    /** MySignGirlResponse: the apply page and its check; every signed-in account may host (state 1). */
    private Object anchorCheck(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        return ok(map("state", 1));
    }

    /**
     * EndLiveTipsResponse: ends the live and keeps it among the host's records; what the room got
     * since it started: beans, gifts (gold_num), new fans and likes.
     */
    private Object endLive(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Live ended;
        int gifts = 0;
        int fans = 0;
        int likes;
        synchronized (live) {
            LiveStore.Room room = live.roomOf(me);
            if (!room.live) {
                return refused("当前没有直播");
            }
            room.live = false;
            int seconds = (int) ((System.currentTimeMillis() - room.startedAt) / 1000);
            ended = new LiveStore.Live(room.name, room.startedAt, seconds, me.bean - room.beansAtStart,
                    room.online.size());
            live.livesOf(me).add(0, ended);
            for (GiftsStore.Sent g : store.gifts.of(me.uid, 1)) {
                gifts += g.time >= room.startedAt ? g.num : 0;
            }
            for (ApiStore.Account fan : store.fans(me)) {
                fans += store.followTime(fan, me) >= room.startedAt ? 1 : 0;
            }
            likes = room.likers.size();
            room.online.clear();
            room.asks.clear();
            room.linked.clear();
        }
        Map<String, Object> data = map("live_time", String.valueOf(ended.seconds));
        data.put("cash_num", ended.beans);
        data.put("gold_num", gifts);
        data.put("fans_num", fans);
        data.put("like_num", likes);
        data.put("view_num", ended.views);
        return ok(data);
    }

    // ---- watching ----

    /**
     * ChatRoomUserInfoResponse: the room (host, chat room, stream, whether live) and the caller as a
     * room user; a viewer who asks for a live room enters its online list.
     */
    private Object userChatroomInfo(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account host = account(p.get("roomid"));
        if (host == null) {
            return refused("直播间不存在");
        }
        LiveStore.Room room = live.roomOf(host);
        Map<String, Object> data = roomUser(me);
        synchronized (live) {
            if (room.live && me.uid != host.uid) {
                room.online.put(me.uid, me);
            }
            data.put("roomid", host.uid);
            data.put("numid", host.uid);
            data.put("room_numid", String.valueOf(host.uid));
            data.put("masterName", host.nickname);
            data.put("masterIcon", host.appface);
            data.put("roomname", room.name);
            data.put("roombg", room.bg);
            data.put("chatRoomid", room.chatRoomId);
            data.put("pushStream", room.pushUrl);
            data.put("islive", room.live ? 1 : 0);
            data.put("follow", store.follows(me, host) ? 1 : 0);
            data.put("broadcast_err", 0);
            data.put("coin", me.coin);
            List<String> admins = new ArrayList<>();
            for (int uid : room.admins) {
                admins.add(String.valueOf(uid));
            }
            data.put("admins", admins);
            int open = openBags(room, me).size();
            if (room.live && open > 0) {
                Map<String, Object> redbag = map("count", open);
                redbag.put("countdown", 0);
                data.put("redbag", redbag);
            }
        }
        return ok(data);
    }

    /** The next or previous live room (by host number) after the one given, as user_chatroom_info. */
    private Object otherRoom(Map<String, String> p, int step) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        int from = number(p.get("roomid"));
        Integer found = null;
        synchronized (live) {
            for (LiveStore.Room room : live.rooms.values()) {
                int uid = room.host.uid;
                if (room.live && uid != me.uid && (step > 0 ? uid > from : uid < from)
                        && (found == null || (step > 0 ? uid < found : uid > found))) {
                    found = uid;
                }
            }
        }
        if (found == null) {
            return refused("没有更多直播了");
        }
        Map<String, String> q = new LinkedHashMap<>(p);
        q.put("roomid", String.valueOf(found));
        return userChatroomInfo(q);
    }

    /** RoomOnlineListResponse: how many viewers entered the live and who they are. */
    private Object onlineList(Map<String, String> p) {
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        List<Object> tops = new ArrayList<>();
        synchronized (live) {
            if (room != null) {
                for (ApiStore.Account a : room.online.values()) {
                    tops.add(roomUser(a));
                }
            }
        }
        Map<String, Object> data = map("online", tops.size());
        data.put("tops", tops);
        return ok(data);
    }

    /** ChatRoomSendBarrageResponse: the line goes into the chat room from the sender as a normal line (type 6); a banned sender is refused. */
    private Object sendMsg(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        String msg = trim(p.get("msg"));
        if (room == null || !room.live) {
            return refused("直播已结束");
        }
        if (msg.isEmpty()) {
            return refused("消息内容不能为空");
        }
        synchronized (live) {
            if (room.banned.contains(me.uid)) {
                return refused("你已被禁言");
            }
        }
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("type", 6);
        ext.put("uid", String.valueOf(me.uid));
        ext.put("sex", me.sex);
        ext.put("level", 0);
        ext.put("nickname", me.nickname);
        toRoom(room, me, MsgTypeEnum.text, msg, ext);
        return ok(roomUser(me));
    }

    /** RoomGetMsgResponse: the latest messages the server sent into the room. */
    private Object roomMessages(String roomId) {
        LiveStore.Room room = live.find(roomId);
        List<Object> list = new ArrayList<>();
        synchronized (live) {
            if (room != null) {
                list.addAll(room.messages.subList(Math.max(0, room.messages.size() - MSG_PAGE), room.messages.size()));
            }
        }
        return ok(list);
    }

    // ---- admins and bans ----

    /** Only the host sets or removes admins; an admin is an account that entered the room. */
    private Object setAdmin(Map<String, String> p, boolean set) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        ApiStore.Account target = account(p.get("target_uid"));
        if (room == null || room.host.uid != me.uid) {
            return refused("只有主播可以设置管理员");
        }
        if (target == null) {
            return refused("用户不存在");
        }
        synchronized (live) {
            if (set) {
                room.admins.add(target.uid);
            } else {
                room.admins.remove(target.uid);
            }
        }
        return ok(null);
    }

    /** LiveManageResponse: the room's admins. */
    private Object adminList(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        List<Object> list = new ArrayList<>();
        synchronized (live) {
            if (room != null) {
                list.addAll(manageRows(room, room.admins));
            }
        }
        Map<String, Object> data = map("list", list);
        data.put("used", list.size());
        data.put("max", list.size());
        return ok(data);
    }

    /** The host or one of the room's admins bans or lets talk again one who is neither. */
    private Object banChat(Map<String, String> p, boolean ban) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        String tuid = p.containsKey("tuid") ? p.get("tuid") : p.get("target_uid");
        ApiStore.Account target = account(tuid);
        if (room == null || target == null) {
            return refused("用户不存在");
        }
        synchronized (live) {
            if (room.host.uid != me.uid && !room.admins.contains(me.uid)) {
                return refused("没有权限");
            }
            if (target.uid == room.host.uid || (ban && room.admins.contains(target.uid))) {
                return refused("不能禁言主播或管理员");
            }
            if (ban) {
                room.banned.add(target.uid);
            } else {
                room.banned.remove(target.uid);
            }
        }
        return ok(null);
    }

    /** LiveChatResponse: the room's banned accounts, a page of them. */
    private Object bannedList(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        List<Object> rows = new ArrayList<>();
        synchronized (live) {
            if (room != null) {
                rows.addAll(manageRows(room, room.banned));
            }
        }
        return ok(map("list", page(rows, p)));
    }

    // ---- link-mic ----

    /** 1: the viewer may ask; 4: already asked; 6: already linked. */
    private Object linkMicCheck(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        if (room == null || !room.live) {
            return refused("直播已结束");
        }
        synchronized (live) {
            if (room.linked.containsKey(me.uid)) {
                return refused(6, "");
            }
            if (room.asks.containsKey(me.uid)) {
                return refused(4, "");
            }
        }
        return ok(null);
    }

    /** Keeps the request and tells the host over IM (system tips 223 from "911"). */
    private Object linkMicAsk(Map<String, String> p) {
        Object refusal = linkMicCheck(p);
        if (((Number) ((Map<?, ?>) refusal).get("result")).intValue() != 1) {
            return refusal;
        }
        ApiStore.Account me = me(p);
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        synchronized (live) {
            room.asks.put(me.uid, me);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("roomid", String.valueOf(room.host.uid));
        data.put("uid", String.valueOf(me.uid));
        data.put("appface", me.appface);
        data.put("nickname", me.nickname);
        data.put("sex", me.sex);
        data.put("age", me.age);
        data.put("msg", me.nickname + "申请和你语音连麦");
        data.put("rtmp", room.pushUrl);
        notify(room.host, 223, data);
        return ok(null);
    }

    /**
     * The host agrees to or turns down a request (deny also ends a link); the asker is told over
     * IM: 225 with the room token to join, 224 refused.
     */
    private Object linkMicAnswer(Map<String, String> p, boolean agree) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.roomOf(me);
        int tuid = number(p.get("tuid"));
        ApiStore.Account asker;
        synchronized (live) {
            asker = room.asks.remove(tuid);
            if (agree) {
                if (asker == null) {
                    return refused("对方已取消申请");
                }
                room.linked.put(tuid, asker);
            } else {
                room.linked.remove(tuid);
            }
        }
        if (agree) {
            notify(asker, 225, map("roomtoken", room.token));
        } else if (asker != null) {
            Map<String, Object> data = map("roomid", String.valueOf(me.uid));
            data.put("msg", "主播未同意你的连麦");
            notify(asker, 224, data);
        }
        return ok(null);
    }

    /** LianMaiListResponse: the accounts linked with the host. */
    private Object linkMicList(Map<String, String> p) {
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        List<Object> list = new ArrayList<>();
        synchronized (live) {
            if (room != null) {
                for (ApiStore.Account a : room.linked.values()) {
                    Map<String, Object> row = map("uid", String.valueOf(a.uid));
                    row.put("appface", a.appface);
                    list.add(row);
                }
            }
        }
        return ok(map("list", list));
    }

    /** LiveManageResponse: the requests waiting for the host. */
    private Object linkMicAsks(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        List<Object> list = new ArrayList<>();
        synchronized (live) {
            if (room != null) {
                list.addAll(manageRows(room, new ArrayList<>(room.asks.keySet())));
            }
        }
        return ok(map("list", list));
    }

    /** The viewer's level check before asking: accounts keep no level, so a live room lets every viewer ask. */
    private Object linkMicLevel(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        return room == null || !room.live ? refused("直播已结束") : ok(null);
    }

    /**
     * The RTC cloud's room auth (MeetingSession): for the live room's token that start_live gave,
     * the app key and the user's token to join its conference; any other room or token: not found.
     */
    private Object roomAuth(String roomId, Map<String, String> p) {
        LiveStore.Room room = live.find(roomId);
        synchronized (live) {
            if (room == null || !room.live || !room.token.equals(p.get("token"))) {
                return null;
            }
            Map<String, Object> data = map("app_key", "live-" + room.host.uid);
            data.put("token", Integer.toHexString((room.token + "/" + trim(p.get("user"))).hashCode()));
            return data;
        }
    }

    // ---- red bags ----

    /** RedBagCfgResponse: the prices and tasks of the catalogue. */
    private Object redBagCfg(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> data = map("price", store.catalogue("redbag_prices"));
        data.put("task", store.catalogue("redbag_tasks"));
        data.put("tips", "");
        return ok(data);
    }

    /** The sender pays the price's coins (-5 when short); the bag goes into the room over IM (type 29). */
    private Object redBagSend(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        Map<String, Object> price = item("redbag_prices", "priceid", p.get("priceid"));
        Map<String, Object> task = item("redbag_tasks", "taskid", p.get("taskid"));
        if (room == null || !room.live) {
            return refused("直播已结束");
        }
        if (price == null || task == null) {
            return refused("红包配置错误");
        }
        if (!store.charge(me, null, LiveStore.number(price.get("coin")), "redbag")) {
            return refused(NO_COINS, "金币不足");
        }
        int open;
        synchronized (live) {
            live.addBag(room, me, price, task);
            open = openBags(room, null).size();
        }
        Map<String, Object> info = map("count", open);
        info.put("countdown", 0);
        Map<String, Object> bag = map("msg", me.nickname + "发了一个红包");
        bag.put("redbaginfo", info);
        Map<String, Object> ext = map("type", 29);
        ext.put("data", new com.google.gson.Gson().toJson(bag));
        toRoom(room, me, MsgTypeEnum.text, "", ext);
        Map<String, Object> body = ok(map("richText", new ArrayList<>()));
        body.put("msg", "红包已发出");
        return body;
    }

    /** RedBagListResponse: the room's bags that still hold coins, marked when the caller had one. */
    private Object redBagList(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        List<Object> list = new ArrayList<>();
        synchronized (live) {
            if (room != null) {
                for (LiveStore.RedBag bag : openBags(room, null)) {
                    Map<String, Object> row = map("id", bag.id);
                    row.put("nickname", bag.sender.nickname);
                    row.put("appface", bag.sender.appface);
                    row.put("title", bag.price.get("title"));
                    row.put("taskid", bag.task.get("taskid"));
                    row.put("tasktitle", bag.task.get("title"));
                    row.put("countdown", 0);
                    row.put("snatched", bag.snatchers.contains(me.uid) ? 1 : 0);
                    list.add(row);
                }
            }
        }
        return ok(list);
    }

    /** RoomBoxResponse: one share of what the bag holds goes to the snatcher's coins, once a bag. */
    private Object redBagSnatch(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        int id = number(p.get("id"));
        int coins = 0;
        synchronized (live) {
            LiveStore.RedBag bag = null;
            if (room != null) {
                for (LiveStore.RedBag b : room.bags) {
                    if (b.id == id) {
                        bag = b;
                    }
                }
            }
            if (bag == null || bag.sharesLeft <= 0) {
                return refused(BAG_GONE, "红包已抢完");
            }
            if (!bag.snatchers.add(me.uid)) {
                return refused("你已经抢过这个红包了");
            }
            coins = bag.sharesLeft == 1 ? bag.coinsLeft : bag.coinsLeft / bag.sharesLeft;
            bag.coinsLeft -= coins;
            bag.sharesLeft--;
        }
        store.move(me, coins, 0, "redbag");
        Map<String, Object> data = roomUser(me);
        data.put("coin", coins);
        data.put("msg", "抢到了" + coins + "元宝");
        return ok(data);
    }

    // ---- the wheel ----

    /**
     * WheelSurfGetResponse: the wheel's prizes (catalogue "wheel"), its price and the room's bar;
     * a run of num draws is paid from coins (-5 when short) and answers the gifts drawn with their
     * counts and total, which go into the drawer's backpack (type 1; type 0, 谢谢参与, is no prize).
     */
    private Object wheel(Map<String, String> p, int runs) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        if (room == null) {
            return refused("直播间不存在");
        }
        List<Map<String, Object>> prizes = store.catalogue("wheel");
        // The gifts won, one row a gift with its count (谢谢参与 wins none).
        Map<Object, Map<String, Object>> won = new LinkedHashMap<>();
        int total = 0;
        if (runs > 0) {
            if (prizes.isEmpty()) {
                return refused("暂无奖品");
            }
            if (!store.charge(me, room.host, runs * WHEEL_PRICE, "wheel")) {
                return refused(NO_COINS, "金币不足");
            }
            for (int i = 0; i < runs; i++) {
                Map<String, Object> prize = prizes.get(random.nextInt(prizes.size()));
                if (LiveStore.number(prize.get("type")) == 1) {
                    store.gifts.putInBag(me.uid, LiveStore.number(prize.get("giftid")), 1);
                    Map<String, Object> row = won.computeIfAbsent(prize.get("giftid"), id -> new LinkedHashMap<>(prize));
                    row.put("count", LiveStore.number(row.get("count")) + 1);
                    total++;
                }
            }
        }
        Map<String, Object> data = map("price", WHEEL_PRICE);
        synchronized (live) {
            room.wheelRuns += runs;
            data.put("bao_val", room.wheelRuns % WHEEL_FULL);
        }
        data.put("full_bao_val", WHEEL_FULL);
        data.put("coin", me.coin);
        data.put("tips", "");
        data.put("total", total);
        data.put("list", runs > 0 ? new ArrayList<>(won.values()) : prizes);
        return ok(data);
    }

    // ---- share, records, ranking ----

    /** RoomShareResponse: the room's name and host. */
    private Object share(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        LiveStore.Room room = live.find(trim(p.get("roomid")));
        if (room == null) {
            return refused("直播间不存在");
        }
        Map<String, Object> cfg = map("title", room.host.nickname + "的直播间");
        cfg.put("content", room.name);
        cfg.put("icon", room.host.appface);
        cfg.put("img", room.bg);
        Map<String, Object> data = map("shareUrl", "");
        data.put("details", room.name);
        data.put("shareCfg", cfg);
        return ok(data);
    }

    /** LiveRecordResponse: the host's finished lives, newest first, a page of them. */
    private Object records(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<Object> rows = new ArrayList<>();
        synchronized (live) {
            for (LiveStore.Live l : live.livesOf(me)) {
                Map<String, Object> row = map("title", l.title);
                row.put("hour", day(l.start));
                row.put("livetime", String.valueOf(l.seconds));
                row.put("cash_num", l.beans);
                row.put("gold_num", 0);
                row.put("view_num", l.views);
                rows.add(row);
            }
        }
        return ok(map("list", page(rows, p)));
    }

    /** LiveRecordCollectResponse: the host's lives summed by day (what the room got, how long). */
    private Object collect(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        synchronized (live) {
            for (LiveStore.Live l : live.livesOf(me)) {
                Map<String, Object> d = days.get(day(l.start));
                if (d == null) {
                    days.put(day(l.start), d = map("period", day(l.start)));
                    d.put("cash_num", 0);
                    d.put("hour", "0");
                    d.put("list", new ArrayList<>());
                }
                d.put("cash_num", (Integer) d.get("cash_num") + l.beans);
                d.put("hour", String.valueOf(Integer.parseInt((String) d.get("hour")) + l.seconds));
                Map<String, Object> row = map("cash_num", l.beans);
                row.put("hour", day(l.start));
                row.put("livetime", String.valueOf(l.seconds));
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) d.get("list");
                list.add(row);
            }
        }
        return ok(page(new ArrayList<>(days.values()), p));
    }

    /** CouponHttpResponse: the room's viewers by what they gave the host (beans from records). */
    private Object roomRank(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account host = p.containsKey("roomid") ? account(p.get("roomid")) : me;
        if (host == null) {
            return refused("直播间不存在");
        }
        Map<Integer, Integer> given = new LinkedHashMap<>();
        for (ApiStore.Record r : store.records(host)) {
            if (r.bean > 0 && r.otherUid != 0) {
                given.merge(r.otherUid, r.bean, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> order = new ArrayList<>(given.entrySet());
        order.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> rank = new ArrayList<>();
        int myRank = 0;
        for (Map.Entry<Integer, Integer> e : order) {
            ApiStore.Account a = store.accountByUid(e.getKey());
            if (a == null) {
                continue;
            }
            Map<String, Object> row = userFields(a);
            row.put("socre", e.getValue());
            row.put("rank", rank.size() + 1);
            row.put("level", 0);
            row.put("mystery", 0);
            row.put("honor", map("u", new ArrayList<>()));
            rank.add(row);
            if (a.uid == me.uid) {
                myRank = rank.size();
            }
        }
        Map<String, Object> data = map("weekList", rank);
        data.put("monthList", rank);
        data.put("historyList", rank);
        Map<String, Object> mine = map("appface", me.appface);
        for (String period : new String[] {"week", "month", "history"}) {
            mine.put(period + "Score", given.getOrDefault(me.uid, 0));
            mine.put(period + "Rank", myRank);
        }
        data.put("myRank", mine);
        return ok(data);
    }

    // ---- helpers ----

    /** A room message from an account, sent through the IM stand-in and kept as the room's history. */
    private void toRoom(LiveStore.Room room, ApiStore.Account from, MsgTypeEnum type, String content,
                        Map<String, Object> ext) {
        Map<String, Object> kept = map("fuid", String.valueOf(from.uid));
        kept.put("msgid", System.nanoTime());
        kept.put("custom", type == MsgTypeEnum.custom ? 1 : 0);
        kept.put("attach", content);
        kept.put("ext", ext);
        synchronized (live) {
            room.messages.add(kept);
        }
        NimCloud.sendToRoom(room.chatRoomId, String.valueOf(from.uid), from.nickname, type, content, ext);
    }

    /** A room user (RoomUserBean, RoomUserInfo): who, with sex and level. */
    private static Map<String, Object> roomUser(ApiStore.Account a) {
        Map<String, Object> user = map("uid", String.valueOf(a.uid));
        user.put("nickname", a.nickname);
        user.put("appface", a.appface);
        user.put("sex", a.sex);
        user.put("level", 0);
        user.put("score", 0);
        return user;
    }

    /** LiveManageBean rows for accounts of a room. */
    private List<Object> manageRows(LiveStore.Room room, Iterable<Integer> uids) {
        List<Object> rows = new ArrayList<>();
        for (int uid : uids) {
            ApiStore.Account a = store.accountByUid(uid);
            if (a != null) {
                Map<String, Object> row = userFields(a);
                row.put("roomid", room.host.uid);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The room's bags that still hold shares (the ones the account had left out, when given). */
    private static List<LiveStore.RedBag> openBags(LiveStore.Room room, ApiStore.Account a) {
        List<LiveStore.RedBag> open = new ArrayList<>();
        for (LiveStore.RedBag bag : room.bags) {
            if (bag.sharesLeft > 0 && (a == null || !bag.snatchers.contains(a.uid))) {
                open.add(bag);
            }
        }
        return open;
    }

    private Map<String, Object> item(String section, String key, String id) {
        for (Map<String, Object> item : store.catalogue(section)) {
            if (String.valueOf(LiveStore.number(item.get(key))).equals(trim(id))) {
                return item;
            }
        }
        return null;
    }

    private static List<Object> page(List<Object> rows, Map<String, String> p) {
        int page = Math.max(1, number(p.get("page")));
        int from = Math.min(rows.size(), (page - 1) * PAGE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(trim(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
