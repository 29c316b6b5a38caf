// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): the in-process IM world behind
// NIMClient and its services. There is no cloud here: accounts, messages, recent contacts, unread
// counts and chat rooms live in this process; the one client logs in as one account at a time.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Every account's history, recent contacts, profiles and chat rooms sit in static maps under one
 * lock, so accounts talk to each other within this process. Each request is finished before its
 * future is returned, and observers and callbacks run later on the main looper. The SDK instead
 * talks to a server and finishes requests asynchronously.
 */
public final class NimCloud {
    private static final String RECEIVE = "receive", MSG_STATUS = "msgStatus", RECENT = "recent",
            RECENT_DELETED = "recentDeleted", CUSTOM = "custom", RECEIPT = "receipt", PROGRESS = "progress",
            REVOKE = "revoke", ONLINE = "online", FRIEND = "friend", ROOM_RECEIVE = "roomReceive",
            ROOM_STATUS = "roomStatus", ROOM_KICK = "roomKick";

    private static final Object LOCK = new Object();
    private static final AtomicLong SERVER_IDS = new AtomicLong();
    private static final Map<String, CopyOnWriteArrayList<Observer<?>>> observers = new HashMap<>();
    /** Stored messages per account (that account's local history, both directions). */
    private static final Map<String, List<Message>> stores = new HashMap<>();
    /** Recent contacts per account, keyed by session. */
    private static final Map<String, LinkedHashMap<String, Recent>> recents = new HashMap<>();
    private static final Map<String, Profile> profiles = new HashMap<>();
    private static final Map<String, Room> rooms = new HashMap<>();
    private static final Map<String, Integer> enterErrors = new HashMap<>();
    /**
     * The first token an account logs in with is kept, and every later login must repeat it; in
     * the SDK the server checks the token.
     */
    private static final Map<String, String> tokens = new HashMap<>();

    static Context context;
    static StatusCode status = StatusCode.UNLOGIN;
    static String account;
    static boolean notificationEnabled = true;
    private static MsgAttachmentParser parser;
    private static String chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    private static Handler mainHandler;

    private NimCloud() { }

    // ---- plumbing ----

    static void post(Runnable r) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    private static void observe(String kind, Observer<?> observer, boolean register) {
        if (observer == null) return;
        synchronized (LOCK) {
            CopyOnWriteArrayList<Observer<?>> list = observers.get(kind);
            if (list == null) observers.put(kind, list = new CopyOnWriteArrayList<>());
            if (register) {
                if (!list.contains(observer)) list.add(observer);
            } else {
                list.remove(observer);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void fire(String kind, T event) {
        final List<Observer<?>> list;
        synchronized (LOCK) {
            CopyOnWriteArrayList<Observer<?>> l = observers.get(kind);
            if (l == null || l.isEmpty()) return;
            list = new ArrayList<>(l);
        }
        // Observers run on the main looper only after the caller returns. They run from a copy of
        // the list taken under the lock, so an observer unregistered in between still gets this
        // one event.
        post(() -> {
            for (Observer<?> o : list) ((Observer<T>) o).onEvent(event);
        });
    }

    /** Directory for attachment copies under the app's files dir. */
    public static String storageDir(String kind) {
        // Without a context, because init was not called or got null, files go under the JVM temp
        // directory.
        File base = context != null ? new File(context.getFilesDir(), "nim") : new File(System.getProperty("java.io.tmpdir"), "nim");
        File dir = new File(base, kind);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    static void init(Context ctx, LoginInfo autoLogin) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (autoLogin != null) login(autoLogin, null);
    }

    static void setStatus(StatusCode code) {
        status = code;
        fire(ONLINE, code);
    }

    static boolean loggedIn() {
        return status == StatusCode.LOGINED && account != null;
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    private static List<Message> store(String acc) {
        List<Message> list = stores.get(acc);
        if (list == null) stores.put(acc, list = new ArrayList<>());
        return list;
    }

    private static LinkedHashMap<String, Recent> recentsOf(String acc) {
        LinkedHashMap<String, Recent> map = recents.get(acc);
        if (map == null) recents.put(acc, map = new LinkedHashMap<>());
        return map;
    }

    // ---- auth ----

    static Call<LoginInfo> login(LoginInfo info, Call<LoginInfo> call) {
        Call<LoginInfo> c = call != null ? call : new Call<>();
        if (info == null || empty(info.getAccount()) || empty(info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            c.fail(ResponseCode.RES_EUIDPASS);
            return c;
        }
        synchronized (LOCK) {
            String known = tokens.get(info.getAccount());
            if (known != null && !known.equals(info.getToken())) {
                setStatus(StatusCode.PWD_ERROR);
                c.fail(ResponseCode.RES_EUIDPASS);
                return c;
            }
            tokens.put(info.getAccount(), info.getToken());
            account = info.getAccount();
            chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
            if (!profiles.containsKey(account)) profiles.put(account, new Profile(account));
        }
        // The three states are announced one after another with nothing in between, unlike the
        // SDK, where LOGINING and SYNCING last until the server answers.
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.SYNCING);
        setStatus(StatusCode.LOGINED);
        c.succeed(info);
        List<RecentContact> list = recentList(account);
        if (!list.isEmpty()) fire(RECENT, list);
        // Room messages held while this account was signed out are delivered now in one batch.
        // They are delivered only for rooms it is still a member of; messages held for other rooms
        // are removed and lost.
        List<ChatRoomMessage> held = new ArrayList<>();
        synchronized (LOCK) {
            for (Room room : rooms.values()) {
                List<Message> mine = room.held.remove(account);
                if (mine != null && room.members.containsKey(account)) held.addAll(mine);
            }
        }
        if (!held.isEmpty()) fire(ROOM_RECEIVE, held);
        return c;
    }

    static void logout() {
        synchronized (LOCK) {
            // Logging out drops this account from every room's members, so toRoom stops holding
            // messages for it until it enters the room again.
            for (Room room : rooms.values()) room.members.remove(account);
            account = null;
        }
        setStatus(StatusCode.UNLOGIN);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- messages ----

    static Call<Void> send(IMMessage m, boolean resend) {
        Call<Void> call = new Call<>();
        final Message msg = (Message) m;
        if (!loggedIn()) {
            msg.status = MsgStatusEnum.fail;
            fire(MSG_STATUS, msg);
            call.fail(ResponseCode.RES_ECONNECTION);
            return call;
        }
        msg.fromAccount = account;
        msg.direct = MsgDirectionEnum.Out;
        msg.status = MsgStatusEnum.sending;
        msg.time = System.currentTimeMillis();
        msg.serverId = SERVER_IDS.incrementAndGet();
        upload(msg);
        String json = msg.attachment != null ? msg.attachment.toJson(true) : null;
        CustomMessageConfig cfg = msg.config;
        synchronized (LOCK) {
            List<Message> mine = store(account);
            if (!resend || !mine.contains(msg)) {
                // A resent message already in the store is not added twice. With a config, the
                // sender keeps its copy only if enableHistory or enableSelfSync is set, but its
                // recent contact is updated either way.
                if (cfg == null || cfg.enableHistory || cfg.enableSelfSync) mine.add(msg);
            }
            touchRecent(account, msg.sessionId, msg, false);
        }
        msg.status = MsgStatusEnum.success;
        fire(MSG_STATUS, msg);
        fire(RECENT, recentList(account));
        // Only P2P messages reach another account; team messages stay in the sender's store and no
        // member receives them, unlike the SDK.
        if (msg.sessionType == SessionTypeEnum.P2P) deliver(msg, json);
        call.succeed(null);
        return call;
    }

    /** The copy of a P2P message that the receiving account stores and is notified of. */
    private static void deliver(Message sent, String json) {
        String to = sent.sessionId;
        Message in = sent.copy();
        in.sessionId = sent.fromAccount;
        in.direct = MsgDirectionEnum.In;
        in.status = MsgStatusEnum.unread;
        in.localExtension = null;
        // The receiver gets an attachment parsed again from the JSON when a registered parser
        // accepts it; otherwise it shares the sender's attachment object.
        in.attachment = json == null ? null : parse(json, sent.attachment);
        in.json = json;
        if (in.attachment instanceof FileAttachment) in.attachStatus = AttachStatusEnum.def;
        // The receiver's unread count goes up unless the config turns it off, or the receiver is
        // the signed-in account and the sender is its chatting account.
        boolean count = sent.config == null || sent.config.enableUnreadCount;
        synchronized (LOCK) {
            if (sent.config == null || sent.config.enableHistory) store(to).add(in);
            touchRecent(to, in.sessionId, in, count && !(to.equals(account) && in.sessionId.equals(chattingAccount)));
        }
        // A receiver who is not signed in only gets the message in its store and recents; no
        // receive event is replayed when it logs in later.
        if (to.equals(account)) {
            fire(RECEIVE, new ArrayList<IMMessage>(Collections.singletonList(in)));
            fire(RECENT, recentList(to));
        }
    }

    private static MsgAttachment parse(String json, MsgAttachment original) {
        MsgAttachment parsed = null;
        if (parser != null) {
            try {
                parsed = parser.parse(json);
            } catch (RuntimeException ignored) {
            }
        }
        return parsed != null ? parsed : original;
    }

    /** Puts the local file of a file attachment into the world's storage, keyed by its md5. */
    private static void upload(Message msg) {
        if (!(msg.attachment instanceof FileAttachment)) return;
        FileAttachment fa = (FileAttachment) msg.attachment;
        String path = fa.getPath();
        if (path == null) return;
        File src = new File(path);
        msg.attachStatus = AttachStatusEnum.transferring;
        try {
            String md5 = md5(src);
            fa.setMd5(md5);
            fa.setSize(src.length());
            File dst = new File(storageDir("cloud"), md5);
            // Files are stored under their md5, so sending the same file again reuses the stored
            // copy. Progress is reported once at full size, not in steps as over a network.
            if (!dst.exists()) copy(src, dst);
            fa.setUrl(dst.toURI().toString());
            fire(PROGRESS, new AttachmentProgress(msg.uuid, src.length(), src.length()));
            msg.attachStatus = AttachStatusEnum.transferred;
        } catch (IOException e) {
            msg.attachStatus = AttachStatusEnum.fail;
        }
    }

    static Call<Void> download(IMMessage m, boolean thumb) {
        Call<Void> call = new Call<>();
        Message msg = (Message) m;
        if (!(msg.attachment instanceof FileAttachment)) {
            call.fail(ResponseCode.RES_EPARAM);
            return call;
        }
        FileAttachment fa = (FileAttachment) msg.attachment;
        File src = fa.getMd5() == null ? null : new File(storageDir("cloud"), fa.getMd5());
        String target = thumb ? fa.getThumbPathForSave() : fa.getPathForSave();
        msg.attachStatus = AttachStatusEnum.transferring;
        fire(MSG_STATUS, msg);
        try {
            // Download needs the md5 that upload set; without it, or when the stored copy or
            // target path is missing, it fails with RES_ENONEXIST.
            if (src == null || !src.exists() || target == null) throw new IOException("not stored");
            copy(src, new File(target));
            fire(PROGRESS, new AttachmentProgress(msg.uuid, src.length(), src.length()));
            msg.attachStatus = AttachStatusEnum.transferred;
            fire(MSG_STATUS, msg);
            call.succeed(null);
        } catch (IOException e) {
            msg.attachStatus = AttachStatusEnum.fail;
            fire(MSG_STATUS, msg);
            call.fail(ResponseCode.RES_ENONEXIST);
        }
        return call;
    }

    private static void copy(File src, File dst) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    private static String md5(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            MessageDigest d = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) d.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte b : d.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void touchRecent(String owner, String sessionId, Message last, boolean unread) {
        LinkedHashMap<String, Recent> map = recentsOf(owner);
        String k = key(sessionId, last.sessionType);
        Recent r = map.remove(k);
        if (r == null) r = new Recent(sessionId, last.sessionType);
        r.last = last;
        if (unread) r.unread++;
        map.put(k, r);
    }

    static List<RecentContact> recentList(String owner) {
        synchronized (LOCK) {
            if (owner == null) return new ArrayList<>();
            List<RecentContact> list = new ArrayList<>(recentsOf(owner).values());
            // The list is reversed so that the most recently touched session comes first, because
            // touchRecent removes and re-inserts a key to move it to the end.
            Collections.reverse(list);
            return list;
        }
    }

    static Call<Void> saveLocal(IMMessage m, boolean notify, long time) {
        Call<Void> call = new Call<>();
        Message msg = (Message) m;
        // This needs only an account, not the LOGINED state that send needs, and it adds the same
        // message object only once.
        if (account == null) {
            call.fail(ResponseCode.RES_ECONNECTION);
            return call;
        }
        if (time > 0) msg.time = time;
        if (msg.fromAccount == null) msg.fromAccount = account;
        synchronized (LOCK) {
            List<Message> mine = store(account);
            if (!mine.contains(msg)) mine.add(msg);
            touchRecent(account, msg.sessionId, msg, false);
        }
        if (notify) fire(RECEIVE, new ArrayList<IMMessage>(Collections.singletonList(msg)));
        fire(RECENT, recentList(account));
        call.succeed(null);
        return call;
    }

    static void updateStatus(IMMessage m) {
        synchronized (LOCK) {
            if (account == null) return;
            for (Message s : store(account)) {
                // Stored objects with the same uuid take the new status, attachment status and
                // local extension. The object passed in is skipped because it already holds them.
                if (s.uuid.equals(m.getUuid()) && s != m) {
                    s.status = m.getStatus();
                    s.attachStatus = m.getAttachStatus();
                    s.localExtension = m.getLocalExtension();
                }
            }
            Recent r = recentsOf(account).get(key(m.getSessionId(), m.getSessionType()));
            if (r != null && r.last != null && r.last.uuid.equals(m.getUuid())) r.last.status = m.getStatus();
        }
    }

    /** Messages of the anchor's session, older or newer than the anchor, up to limit. */
    static List<IMMessage> query(IMMessage anchor, QueryDirectionEnum dir, int limit, boolean asc, MsgTypeEnum type) {
        List<IMMessage> out = new ArrayList<>();
        synchronized (LOCK) {
            if (account == null || anchor == null) return out;
            List<Message> session = new ArrayList<>();
            for (Message m : store(account)) {
                if (m.sessionId.equals(anchor.getSessionId()) && m.sessionType == anchor.getSessionType()
                        && (type == null || m.msgType == type)) session.add(m);
            }
            Collections.sort(session, (a, b) -> Long.compare(a.time, b.time));
            long t = anchor.getTime();
            // An anchor with time 0 sets no bound, so QUERY_OLD gives the newest messages. For
            // example, with stored times 10, 20 and 30, anchor 25, QUERY_OLD and limit 1, the scan
            // starts at 30, skips it and returns 20.
            boolean open = t == 0;
            if (dir == QueryDirectionEnum.QUERY_OLD) {
                for (int i = session.size() - 1; i >= 0 && out.size() < limit; i--) {
                    Message m = session.get(i);
                    if (open || m.time < t) out.add(m);
                }
                if (asc) Collections.reverse(out);
            } else {
                for (Message m : session) {
                    if (out.size() >= limit) break;
                    if (open || m.time > t) out.add(m);
                }
                if (!asc) Collections.reverse(out);
            }
        }
        return out;
    }

    static List<IMMessage> byUuid(List<String> uuids) {
        List<IMMessage> out = new ArrayList<>();
        synchronized (LOCK) {
            if (account == null || uuids == null) return out;
            for (Message m : store(account)) if (uuids.contains(m.uuid)) out.add(m);
        }
        return out;
    }

    static void deleteMessage(IMMessage m) {
        synchronized (LOCK) {
            if (account == null || m == null) return;
            List<Message> mine = store(account);
            for (int i = mine.size() - 1; i >= 0; i--) if (mine.get(i).uuid.equals(m.getUuid())) mine.remove(i);
        }
    }

    static void clearHistory(String sessionId, SessionTypeEnum type) {
        synchronized (LOCK) {
            if (account == null) return;
            List<Message> mine = store(account);
            for (int i = mine.size() - 1; i >= 0; i--) {
                Message m = mine.get(i);
                if (m.sessionId.equals(sessionId) && m.sessionType == type) mine.remove(i);
            }
        }
    }

    static void deleteRecent(RecentContact r) {
        if (r == null) return;
        Recent removed;
        synchronized (LOCK) {
            if (account == null) return;
            removed = recentsOf(account).remove(key(r.getContactId(), r.getSessionType()));
        }
        if (removed != null) fire(RECENT_DELETED, removed);
    }

    static void clearUnread(String sessionId, SessionTypeEnum type) {
        Recent r;
        synchronized (LOCK) {
            if (account == null) return;
            r = recentsOf(account).get(key(sessionId, type));
            // If the count is already 0, nothing changes, no event is fired and no receipt is
            // sent.
            if (r == null || r.unread == 0) return;
            r.unread = 0;
            for (Message m : store(account)) {
                if (m.sessionId.equals(sessionId) && m.sessionType == type && m.status == MsgStatusEnum.unread) m.status = MsgStatusEnum.read;
            }
        }
        fire(RECENT, new ArrayList<RecentContact>(Collections.singletonList(r)));
        // Clearing a P2P session also marks the sender's outgoing messages as remote-read and
        // fires a receipt if the sender is signed in. In the SDK a receipt is sent only through
        // sendMessageReceipt.
        if (type == SessionTypeEnum.P2P) receipt(sessionId, account);
    }

    /** The reader has read the session with the sender: the sender's messages become remote-read. */
    private static void receipt(String sender, String reader) {
        long now = System.currentTimeMillis();
        synchronized (LOCK) {
            for (Message m : store(sender)) {
                if (m.sessionId.equals(reader) && m.direct == MsgDirectionEnum.Out) m.remoteRead = true;
            }
        }
        if (sender.equals(account)) fire(RECEIPT, new ArrayList<>(Collections.singletonList(new MessageReceipt(reader, now))));
    }

    static void setChatting(String sessionId, SessionTypeEnum type) {
        chattingAccount = sessionId == null ? MsgService.MSG_CHATTING_ACCOUNT_NONE : sessionId;
        // NONE and ALL only set the chatting account; they clear no unread count.
        if (sessionId != null && !MsgService.MSG_CHATTING_ACCOUNT_NONE.equals(sessionId)
                && !MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(sessionId)) clearUnread(sessionId, type);
    }

    static Call<Void> sendNotification(CustomNotification n) {
        Call<Void> call = new Call<>();
        if (!loggedIn()) {
            call.fail(ResponseCode.RES_ECONNECTION);
            return call;
        }
        n.setFromAccount(account);
        n.setTime(System.currentTimeMillis());
        String to = n.getSessionId();
        // A custom notification reaches observers only when it is addressed to the signed-in
        // account itself. It is dropped for any other target, while the SDK delivers it to that
        // account.
        if (to != null && to.equals(account)) fire(CUSTOM, n);
        call.succeed(null);
        return call;
    }

    // ---- chat rooms ----

    static Call<EnterChatRoomResultData> enterRoom(EnterChatRoomData data) {
        Call<EnterChatRoomResultData> call = new Call<>();
        String roomId = data.getRoomId();
        if (!loggedIn() || empty(roomId)) {
            // The error is recorded even for an empty or null room id, so getEnterErrorCode
            // reports RES_ECONNECTION for it.
            enterErrors.put(roomId, ResponseCode.RES_ECONNECTION);
            call.fail(ResponseCode.RES_ECONNECTION);
            return call;
        }
        fire(ROOM_STATUS, new ChatRoomStatusChangeData(roomId, StatusCode.LOGINING));
        ChatRoomMember me;
        int count;
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            if (room == null) rooms.put(roomId, room = new Room());
            if (room.blacklist.contains(account)) {
                enterErrors.put(roomId, ResponseCode.RES_ECHATROOM_BLACKLIST);
                call.fail(ResponseCode.RES_ECHATROOM_BLACKLIST);
                return call;
            }
            me = new ChatRoomMember();
            me.setRoomId(roomId);
            me.setAccount(account);
            me.setNick(data.getNick());
            me.setAvatar(data.getAvatar());
            me.setExtension(data.getExtension());
            me.setOnline(true);
            me.setEnterTime(System.currentTimeMillis());
            room.members.put(account, me);
            // Entering again replaces this account's member entry, so the enter time and member
            // details are reset.
            room.notifyExtension.put(account, data.getNotifyExtension());
            count = room.members.size();
            Profile p = profiles.get(account);
            if (p != null) {
                if (data.getNick() != null) p.name = data.getNick();
                if (data.getAvatar() != null) p.avatar = data.getAvatar();
            }
            enterErrors.remove(roomId);
        }
        fire(ROOM_STATUS, new ChatRoomStatusChangeData(roomId, StatusCode.LOGINED));
        call.succeed(new EnterChatRoomResultData(roomId, me, count));
        return call;
    }

    static void exitRoom(String roomId) {
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            if (room != null && account != null) room.members.remove(account);
        }
    }

    static int enterError(String roomId) {
        synchronized (LOCK) {
            Integer code = enterErrors.get(roomId);
            return code == null ? 0 : code;
        }
    }

    static Call<Void> sendRoomMessage(ChatRoomMessage m) {
        Call<Void> call = new Call<>();
        Message msg = (Message) m;
        Room room;
        synchronized (LOCK) {
            room = rooms.get(msg.sessionId);
        }
        if (!loggedIn() || room == null || !room.members.containsKey(account)) {
            msg.status = MsgStatusEnum.fail;
            call.fail(ResponseCode.RES_ECONNECTION);
            return call;
        }
        ChatRoomMember me = room.members.get(account);
        // Members created by enterRoom are never muted or blacklisted here, so this check only
        // fails for members changed elsewhere.
        if (me.isMuted() || me.isInBlackList()) {
            msg.status = MsgStatusEnum.fail;
            call.fail(ResponseCode.RES_FORBIDDEN);
            return call;
        }
        msg.fromAccount = account;
        msg.direct = MsgDirectionEnum.Out;
        msg.time = System.currentTimeMillis();
        msg.serverId = SERVER_IDS.incrementAndGet();
        msg.roomExtension = new ChatRoomMessageExtension(me.getNick(), me.getAvatar(), me.getExtension());
        msg.status = MsgStatusEnum.success;
        toRoom(room, msg, false);
        call.succeed(null);
        return call;
    }

    // ---- what the IM server sends itself (the API stand-in sends through these, as the real server does) ----

    /**
     * The app server's update of an account's user info (its name and avatar), as the IM server
     * takes it from the app server and gives it to every client that asks for the account.
     */
    public static void serverUserInfo(String account, String name, String avatar) {
        synchronized (LOCK) {
            Profile p = profiles.get(account);
            if (p == null) profiles.put(account, p = new Profile(account));
            p.name = name;
            p.avatar = avatar;
        }
    }

    /**
     * A P2P custom message that the server sends in one account's name (e.g. the system account
     * "911") to another, its attachment given as JSON: stored for both (the sender's devices get
     * it too) and notified to whichever of them is signed in.
     */
    public static void serverSend(String from, String to, String attachmentJson) {
        Message msg = new Message(to, SessionTypeEnum.P2P, MsgTypeEnum.custom);
        msg.fromAccount = from;
        msg.serverId = SERVER_IDS.incrementAndGet();
        msg.status = MsgStatusEnum.success;
        msg.attachment = parse(attachmentJson, null);
        msg.json = attachmentJson;
        synchronized (LOCK) {
            store(from).add(msg);
            touchRecent(from, to, msg, false);
        }
        if (from.equals(account)) {
            fire(RECEIVE, new ArrayList<IMMessage>(Collections.singletonList(msg)));
            fire(RECENT, recentList(from));
        }
        deliver(msg, attachmentJson);
    }

    /**
     * A custom chat-room message that the server sends in an account's name, with its remote
     * extension and the sender's member details: every member but the sender gets it.
     */
    public static void serverRoomSend(String roomId, String from, Map<String, Object> extension) {
        Room room = room(roomId);
        ChatRoomMember sender;
        synchronized (LOCK) {
            sender = room.members.get(from);
        }
        toRoom(room, roomMessage(roomId, from, MsgTypeEnum.custom, null, extension, sender == null
                ? new ChatRoomMessageExtension(null, null, null)
                : new ChatRoomMessageExtension(sender.getNick(), sender.getAvatar(), sender.getExtension())), false);
    }

    /** The server's room message on behalf of an account (chat lines, red bags): every member gets it. */
    public static void sendToRoom(String roomId, String from, String nick, MsgTypeEnum type, String content,
                                  Map<String, Object> extension) {
        toRoom(room(roomId), roomMessage(roomId, from, type, content, extension,
                new ChatRoomMessageExtension(nick, null, null)), true);
    }

    private static Room room(String roomId) {
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            if (room == null) rooms.put(roomId, room = new Room());
            return room;
        }
    }

    private static Message roomMessage(String roomId, String from, MsgTypeEnum type, String content,
                                       Map<String, Object> extension, ChatRoomMessageExtension roomExtension) {
        Message msg = new Message(roomId, SessionTypeEnum.ChatRoom, type);
        msg.fromAccount = from;
        msg.direct = MsgDirectionEnum.In;
        msg.serverId = SERVER_IDS.incrementAndGet();
        msg.content = content;
        msg.remoteExtension = extension;
        msg.roomExtension = roomExtension;
        msg.status = MsgStatusEnum.success;
        return msg;
    }

    /**
     * Keeps a room message and hands it to each member (but a client's sender, who has it): to the
     * signed-in account's observers at once, to another member's when that account next logs in.
     */
    private static void toRoom(Room room, Message msg, boolean toSender) {
        boolean mine = false;
        synchronized (LOCK) {
            room.history.add(msg);
            for (String member : room.members.keySet()) {
                // When toSender is false, the sender is skipped because its client already holds
                // the message. When it is true, the sender also gets it.
                if (!toSender && member.equals(msg.fromAccount)) continue;
                if (member.equals(account)) mine = true;
                else room.held.computeIfAbsent(member, k -> new ArrayList<>()).add(msg);
            }
        }
        if (mine) fire(ROOM_RECEIVE, new ArrayList<ChatRoomMessage>(Collections.singletonList(msg)));
    }

    /** A message that is not stored, only carries a session and a time for history queries. */
    public static IMMessage anchor(String sessionId, SessionTypeEnum type, long time) {
        Message m = new Message(sessionId, type, MsgTypeEnum.undef);
        m.time = time;
        m.status = MsgStatusEnum.draft;
        return m;
    }

    // ---- futures ----

    /** Result of one request; the callback gets it on the main thread once both are there. */
    static final class Call<T> implements AbortableFuture<T> {
        private RequestCallback<T> callback;
        private boolean done, aborted, ok;
        private T result;
        private int code;

        synchronized void succeed(T value) {
            done = true;
            ok = true;
            result = value;
            flush();
        }

        synchronized void fail(int c) {
            done = true;
            code = c;
            flush();
        }

        @Override
        public synchronized void setCallback(RequestCallback<T> cb) {
            callback = cb;
            flush();
        }

        @Override
        public synchronized boolean abort() {
            // Every Call is already finished when it is returned, so abort on one always returns
            // false, whereas the SDK can cancel a request still running.
            if (done) return false;
            aborted = true;
            return true;
        }

        private void flush() {
            // A callback set after completion still runs, once. It is cleared before posting, so a
            // later setCallback with the same callback or a second succeed does not call it again.
            if (!done || aborted || callback == null) return;
            final RequestCallback<T> cb = callback;
            callback = null;
            final boolean success = ok;
            final T value = result;
            final int c = code;
            post(() -> {
                if (success) cb.onSuccess(value);
                else cb.onFailed(c);
            });
        }
    }

    // ---- model ----

    /** A message as stored; also the chat-room message. */
    public static final class Message implements ChatRoomMessage {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        long serverId;
        String sessionId;
        SessionTypeEnum sessionType;
        MsgTypeEnum msgType;
        String fromAccount;
        MsgDirectionEnum direct = MsgDirectionEnum.Out;
        long time = System.currentTimeMillis();
        String content;
        MsgAttachment attachment;
        /** The attachment's JSON as it came, for a client that had no parser then to parse when it is read. */
        String json;
        MsgStatusEnum status = MsgStatusEnum.sending;
        AttachStatusEnum attachStatus = AttachStatusEnum.def;
        CustomMessageConfig config;
        Map<String, Object> remoteExtension;
        Map<String, Object> localExtension;
        String pushContent;
        NIMAntiSpamOption antiSpam;
        String antiCheating;
        boolean remoteRead;
        ChatRoomMessageExtension roomExtension;

        public Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            // A new message takes the signed-in account, or null, as its sender.
            this.fromAccount = account;
        }

        Message copy() {
            Message m = new Message(sessionId, sessionType, msgType);
            m.uuid = uuid;
            m.serverId = serverId;
            m.fromAccount = fromAccount;
            m.time = time;
            m.content = content;
            m.attachment = attachment;
            m.config = config;
            m.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
            m.pushContent = pushContent;
            return m;
        }

        @Override public String getUuid() { return uuid; }
        @Override public long getServerId() { return serverId; }
        @Override public boolean isTheSame(IMMessage other) { return other != null && uuid.equals(other.getUuid()); }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public MsgTypeEnum getMsgType() { return msgType; }
        @Override public String getFromAccount() { return fromAccount; }
        @Override public void setFromAccount(String a) { fromAccount = a; }
        @Override public String getFromNick() {
            if (roomExtension != null && roomExtension.getSenderNick() != null) return roomExtension.getSenderNick();
            synchronized (LOCK) {
                Profile p = fromAccount == null ? null : profiles.get(fromAccount);
                return p == null ? null : p.name;
            }
        }
        @Override public MsgDirectionEnum getDirect() { return direct; }
        @Override public long getTime() { return time; }
        @Override public String getContent() { return content; }
        @Override public void setContent(String c) { content = c; }
        @Override public MsgAttachment getAttachment() {
            // The attachment is parsed from its JSON on first read, so a parser registered after
            // arrival still applies. The parsed result is then kept.
            if (attachment == null && json != null) attachment = parse(json, null);
            return attachment;
        }
        @Override public void setAttachment(MsgAttachment a) { attachment = a; }
        @Override public MsgStatusEnum getStatus() { return status; }
        @Override public void setStatus(MsgStatusEnum s) { status = s; }
        @Override public AttachStatusEnum getAttachStatus() { return attachStatus; }
        @Override public void setAttachStatus(AttachStatusEnum s) { attachStatus = s; }
        @Override public CustomMessageConfig getConfig() { return config; }
        @Override public void setConfig(CustomMessageConfig c) { config = c; }
        @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
        @Override public void setRemoteExtension(Map<String, Object> e) { remoteExtension = e; }
        @Override public Map<String, Object> getLocalExtension() { return localExtension; }
        @Override public void setLocalExtension(Map<String, Object> e) { localExtension = e; }
        @Override public String getPushContent() { return pushContent; }
        @Override public void setPushContent(String p) { pushContent = p; }
        @Override public void setNIMAntiSpamOption(NIMAntiSpamOption o) { antiSpam = o; }
        @Override public void setYidunAntiCheating(String a) { antiCheating = a; }
        @Override public boolean isRemoteRead() { return remoteRead; }
        @Override public ChatRoomMessageExtension getChatRoomMessageExtension() { return roomExtension; }
    }

    static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum type;
        Message last;
        int unread;
        Map<String, Object> extension;

        Recent(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        @Override public String getContactId() { return contactId; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public String getFromAccount() { return last == null ? null : last.fromAccount; }
        @Override public String getFromNick() { return last == null ? null : last.getFromNick(); }
        @Override public String getRecentMessageId() { return last == null ? null : last.uuid; }
        @Override public MsgTypeEnum getMsgType() { return last == null ? MsgTypeEnum.undef : last.msgType; }
        @Override public MsgStatusEnum getMsgStatus() { return last == null ? MsgStatusEnum.success : last.status; }
        @Override public String getContent() { return last == null ? null : last.content; }
        @Override public MsgAttachment getAttachment() { return last == null ? null : last.getAttachment(); }
        @Override public long getTime() { return last == null ? 0 : last.time; }
        @Override public int getUnreadCount() { return unread; }
        @Override public Map<String, Object> getExtension() { return extension; }
        @Override public void setExtension(Map<String, Object> e) { extension = e; }
    }

    static final class Profile implements NimUserInfo {
        final String account;
        String name;
        String avatar;
        final Map<String, Object> extension = new HashMap<>();

        Profile(String account) {
            this.account = account;
        }

        @Override public String getAccount() { return account; }
        @Override public String getName() { return name; }
        @Override public String getAvatar() { return avatar; }
        @Override public Map<String, Object> getExtensionMap() { return extension; }
    }

    static final class Room {
        final LinkedHashMap<String, ChatRoomMember> members = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> notifyExtension = new HashMap<>();
        final List<String> blacklist = new ArrayList<>();
        final List<Message> history = new ArrayList<>();
        /** Room messages for members not signed in on this client when they were sent. */
        final Map<String, List<Message>> held = new HashMap<>();
    }

    // ---- services ----

    static final class Services implements MsgService, AuthService, UserService, ChatRoomService {
        @Override public void registerCustomAttachmentParser(MsgAttachmentParser p) { parser = p; }
        @Override public InvocationFuture<Void> sendMessage(IMMessage m, boolean resend) { return send(m, resend); }
        @Override public InvocationFuture<Void> sendCustomNotification(CustomNotification n) { return sendNotification(n); }
        @Override public InvocationFuture<Void> saveMessageToLocal(IMMessage m, boolean notify) { return saveLocal(m, notify, 0); }
        @Override public InvocationFuture<Void> saveMessageToLocalEx(IMMessage m, boolean notify, long time) { return saveLocal(m, notify, time); }
        @Override public void updateIMMessageStatus(IMMessage m) { updateStatus(m); }
        @Override public AbortableFuture<Void> downloadAttachment(IMMessage m, boolean thumb) { return download(m, thumb); }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum dir, int limit, boolean asc) {
            Call<List<IMMessage>> c = new Call<>();
            c.succeed(query(anchor, dir, limit, asc, null));
            return c;
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
            Call<List<IMMessage>> c = new Call<>();
            c.succeed(query(anchor, QueryDirectionEnum.QUERY_OLD, limit, false, type));
            return c;
        }

        @Override public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) { return byUuid(uuids); }

        @Override
        public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
            Call<List<IMMessage>> c = new Call<>();
            // The persist flag is ignored, and this reads the local store just as a local query
            // does.
            if (!loggedIn()) c.fail(ResponseCode.RES_ECONNECTION);
            else c.succeed(query(anchor, QueryDirectionEnum.QUERY_OLD, limit, false, null));
            return c;
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            Call<List<RecentContact>> c = new Call<>();
            c.succeed(recentList(account));
            return c;
        }

        @Override public void deleteRecentContact(RecentContact r) { deleteRecent(r); }
        @Override public void deleteChattingHistory(IMMessage m) { deleteMessage(m); }
        @Override public void clearChattingHistory(String a, SessionTypeEnum t) { clearHistory(a, t); }
        /**
         * The sync flag is ignored and only this account's local store is cleared, unlike the SDK,
         * which also deletes the history on the server.
         */
        @Override public void clearServerHistory(String a, SessionTypeEnum t, boolean sync) { clearHistory(a, t); }
        @Override public void clearUnreadCount(String a, SessionTypeEnum t) { clearUnread(a, t); }

        @Override
        public void clearUnreadCount(List<Pair<String, SessionTypeEnum>> sessions) {
            if (sessions == null) return;
            for (Pair<String, SessionTypeEnum> p : sessions) clearUnread(p.first, p.second);
        }

        @Override public void setChattingAccount(String a, SessionTypeEnum t) { setChatting(a, t); }

        @Override public AbortableFuture<LoginInfo> login(LoginInfo info) { return NimCloud.login(info, null); }
        @Override public void logout() { NimCloud.logout(); }

        @Override
        public NimUserInfo getUserInfo(String acc) {
            synchronized (LOCK) {
                return profiles.get(acc);
            }
        }

        /**
         * The retry count is ignored; entering happens once, and a failure is final.
         */
        @Override public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData d, int retry) { return enterRoom(d); }
        @Override public void exitChatRoom(String roomId) { exitRoom(roomId); }
        @Override public int getEnterErrorCode(String roomId) { return enterError(roomId); }
        @Override public InvocationFuture<Void> sendMessage(ChatRoomMessage m, boolean resend) { return sendRoomMessage(m); }
    }

    static final class MsgObservers implements MsgServiceObserve, AuthServiceObserver, FriendServiceObserve {
        @Override public void observeReceiveMessage(Observer<List<IMMessage>> o, boolean r) { observe(RECEIVE, o, r); }
        @Override public void observeMsgStatus(Observer<IMMessage> o, boolean r) { observe(MSG_STATUS, o, r); }
        @Override public void observeRecentContact(Observer<List<RecentContact>> o, boolean r) { observe(RECENT, o, r); }
        @Override public void observeRecentContactDeleted(Observer<RecentContact> o, boolean r) { observe(RECENT_DELETED, o, r); }
        @Override public void observeCustomNotification(Observer<CustomNotification> o, boolean r) { observe(CUSTOM, o, r); }
        @Override public void observeMessageReceipt(Observer<List<MessageReceipt>> o, boolean r) { observe(RECEIPT, o, r); }
        @Override public void observeAttachmentProgress(Observer<AttachmentProgress> o, boolean r) { observe(PROGRESS, o, r); }
        /**
         * Revoke and friend-change observers are registered, but nothing in this stub ever fires
         * them, unlike the SDK.
         */
        @Override public void observeRevokeMessage(Observer<RevokeMsgNotification> o, boolean r) { observe(REVOKE, o, r); }
        @Override public void observeOnlineStatus(Observer<StatusCode> o, boolean r) { observe(ONLINE, o, r); }
        @Override public void observeFriendChangedNotify(Observer<FriendChangedNotify> o, boolean r) { observe(FRIEND, o, r); }
    }

    static final class RoomObservers implements ChatRoomServiceObserver {
        @Override public void observeReceiveMessage(Observer<List<ChatRoomMessage>> o, boolean r) { observe(ROOM_RECEIVE, o, r); }
        @Override public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> o, boolean r) { observe(ROOM_STATUS, o, r); }
        /**
         * Kick-out observers are registered, but nothing in this stub fires them, unlike the SDK.
         */
        @Override public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> o, boolean r) { observe(ROOM_KICK, o, r); }
    }
}
