// Stand-in for the app's HTTP API server, for runs and tests on this machine: what ApiServer keeps.
// Accounts made by phone number and code, the codes it sent (one inbox per phone), the device ids
// it handed out, the start-up config, the coins that moved, and the catalogue (catalogue.json). Nothing here is canned: every answer ApiServer gives is
// read from this store, and the caller fills in whatever the config should say.
package app.apiserver;

import com.netease.nimlib.sdk.NimCloud;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiStore {

    /** A user account; the IM account is the uid as a string, with imToken as its IM token. */
    public static final class Account {
        public final int uid;
        public final String phone;
        /** IM (NIM) token, made once with the account and kept, so every login hands out the same one. */
        public final String imToken;
        /** Session token, new on each login; requests carry it next to "uid". */
        public String token;
        public String nickname;
        public String appface = "";
        public String intro = "";
        /** 1 man, 2 woman, 0 not given. */
        public int sex;
        public int age;
        public int coin;
        public int bean;
        public int gold;
        /** False until the profile is filled in: until then a login answers type "reg". */
        public boolean profileDone;
        /** What one text message to this account costs its sender, in coins (0: free). */
        public volatile int textPrice;
        /** Per other account (by uid), from the chat settings: remark names, no pushes, moments hidden, pinned. */
        public final Map<Integer, String> remarks = new java.util.concurrent.ConcurrentHashMap<>();
        public final java.util.Set<Integer> noPush = java.util.concurrent.ConcurrentHashMap.newKeySet();
        public final java.util.Set<Integer> feedBlack = java.util.concurrent.ConcurrentHashMap.newKeySet();
        public final java.util.Set<Integer> pinned = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** What the profile pages edit (ProfileApi): birthday yyyy-M-d, QQ, WeChat, trade (0 none). */
        public String birthday = "";
        public String qq = "";
        public String wechat = "";
        public int tradeId;
        /** The album: URLs (or keys) of photos kept by the server, in the order the app sent them. */
        public final List<String> album = new ArrayList<>();
        /** The voice introduction: the kept file's URL (null for none), its length in ms and its state (1 under review, 2 accepted). */
        public String voiceUrl;
        public long voiceDuration;
        public int voiceState;
        /** 2 banned, 3 closed: the user page shows only that. */
        public int status;

        /** Password set by the set, reset or change screens; null until one is set. */
        public String password;
        /** The phone bound on the bind screen (the account is then found by it too). */
        public String boundPhone;
        /** Skill ids chosen on the skill screen (catalogue section "skills"). */
        public final List<Integer> skills = new ArrayList<>();
        /** Coins a minute that a call to this account costs its caller. */
        public int callPrice = 10;

        Account(int uid, String phone, String imToken) {
            this.uid = uid;
            this.phone = phone;
            this.imToken = imToken;
        }
        /** Real-name check for exchanging beans to cash: 0 not done, 1 in review, 2 passed. */
        public int realNameState;
        /** Whether the video-verify reward was taken (once an account). */
        public boolean videoRewardTaken;
        /** The settings area (SettingsApi): the inviter's phone (null until given), push settings by type, hosts whose live reminders are off. */
        public volatile String inviterPhone;
        public final Map<Integer, Integer> pushSettings = new java.util.concurrent.ConcurrentHashMap<>();
        public final java.util.Set<Integer> livePushOff = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** Answers by question id (catalogue "questions") and tag ids by group id (catalogue "tags"), in the order given. */
        public final Map<Integer, String> answers = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
        public final Map<Integer, List<Integer>> tags = new java.util.concurrent.ConcurrentHashMap<>();
        /** The uploaded ID card pictures (kept files' URLs) by the side the app names (postion). */
        public final Map<String, String> idCards = new java.util.concurrent.ConcurrentHashMap<>();
        /** The recorded auto-reply greeting: the kept file's URL (null for none) and its length. */
        public String autoReplyUrl;
        public String autoReplyDuration;
        /** The video show: the clip's key as submitted, and its review state (MediaApi: 0 in review, 1 passed, 2 none). */
        public volatile String videoShow;
        public volatile int videoShowState = 2;
    }

    /** Result of a code login: the account, or null with a message when the code is wrong. */
    public static final class Login {
        public final Account account;
        public final boolean created;
        public final String error;

        Login(Account account, boolean created, String error) {
            this.account = account;
            this.created = created;
            this.error = error;
        }
    }

    /** One movement of an account's coins or beans (what the wallet's records list). */
    public static final class Record {
        public final int uid;
        /** What moved them: "gift", "call", "message", "exchange", ... */
        public final String kind;
        /** Coins and beans added (negative: taken). */
        public final int coin;
        public final int bean;
        /** The account on the other side, 0 if none. */
        public final int otherUid;
        public final long time = System.currentTimeMillis();

        Record(int uid, String kind, int coin, int bean, int otherUid) {
            this.uid = uid;
            this.kind = kind;
            this.coin = coin;
            this.bean = bean;
            this.otherUid = otherUid;
        }
    }

    /** A code stays good this long after it was sent. */
    public static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, String> inbox = new HashMap<>();
    private final Map<String, Account> byPhone = new HashMap<>();
    private final Map<Integer, Account> byUid = new LinkedHashMap<>();
    private final Map<String, String> buvids = new HashMap<>();
    private final Map<String, Object> config = new LinkedHashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<Record> records = new ArrayList<>();
    /** The server's catalogue (catalogue.json): gifts, recharge items, skills, tags, ... by section. */
    private final Map<String, Object> catalogue = loadCatalogue();
    /**
     * Shared by every store in the process: the IM stand-in (NimCloud) keeps the first token it
     * sees for an account for the life of the process, so a uid (the IM account) is never handed
     * out twice, even by two servers in one test run. Users' uids start above the app's own
     * accounts (SystemMessageConfig: 10000 to 10099 are official ones, 10011 the sweet circle).
     */
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_UID =
            new java.util.concurrent.atomic.AtomicInteger(100001);

    /** Sex given to accounts made by a first login (1 man, 2 woman). */
    public volatile int newAccountSex = 1;
    /** The "effect" the domain check answers; 0 keeps the app on the hosts it has. */
    public volatile int domainEffect;

    // ---- codes ----

    /** Makes, keeps and "sends" a new random 6-digit code for the phone; returns it. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        // No text message is sent from here, unlike a real code login, which delivers the code to
        // the phone; the code only goes into the inbox map, and lastCodeFor reads it back from
        // there.
        inbox.put(phone, code);
        return code;
    }

    /** The last code sent to the phone, as its owner would read it; null if none was sent. */
    public synchronized String lastCodeFor(String phone) {
        return inbox.get(phone);
    }

    /** Checks the code against the kept one (used up on success) and makes the account on first login. */
    public synchronized Login loginWithCode(String phone, String code) {
        String kept = codes.get(phone);
        Long sent = codeTimes.get(phone);
        if (kept == null || sent == null || System.currentTimeMillis() - sent > CODE_LIFETIME_MS) {
            return new Login(null, false, "请先获取验证码");
        }
        if (!kept.equals(code)) {
            return new Login(null, false, "验证码错误");
        }
        codes.remove(phone);
        codeTimes.remove(phone);
        Account account = byPhone.get(phone);
        boolean created = account == null;
        if (created) {
            account = new Account(NEXT_UID.getAndIncrement(), phone, hex(16));
            account.nickname = "用户" + account.uid;
            account.appface = picture("head.png");
            account.sex = newAccountSex;
            byPhone.put(phone, account);
            byUid.put(account.uid, account);
            userInfoChanged(account);
        }
        account.token = hex(16);
        return new Login(account, created, null);
    }

    // ---- accounts ----

    public synchronized Account accountByPhone(String phone) {
        return byPhone.get(phone);
    }

    public synchronized Account accountByUid(int uid) {
        return byUid.get(uid);
    }

    /** Every stored account, oldest first. */
    public synchronized List<Account> accounts() {
        return new ArrayList<>(byUid.values());
    }

    /** The account a request's "uid" and "token" stand for, or null when they do not match. */
    public synchronized Account session(String uid, String token) {
        if (uid == null || token == null) {
            return null;
        }
        try {
            Account account = byUid.get(Integer.parseInt(uid.trim()));
            return account != null && token.equals(account.token) ? account : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Profile fields from the profile screen; sex "1"/"2", birthday yyyy-MM-dd (sets age). */
    public synchronized void updateProfile(Account account, String nickname, String sex, String birthday) {
        account.nickname = nickname;
        if ("1".equals(sex) || "2".equals(sex)) {
            account.sex = Integer.parseInt(sex);
        }
        if (birthday != null && birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            try {
                String[] f = birthday.split("-");
                account.age = java.time.Period.between(java.time.LocalDate.of(Integer.parseInt(f[0]),
                        Integer.parseInt(f[1]), Integer.parseInt(f[2])), java.time.LocalDate.now()).getYears();
                account.birthday = birthday;
            } catch (RuntimeException e) {
                // a date that does not exist leaves the age as it was
            }
        }
        account.profileDone = true;
        userInfoChanged(account);
    }

    /** The account's nickname and avatar, given to the IM cloud as the app server does when either changes. */
    public void userInfoChanged(Account account) {
        NimCloud.serverUserInfo(String.valueOf(account.uid), account.nickname, account.appface);
    }

    // ---- money ----

    /**
     * Takes coins from the payer and gives the receiver (null for none) as many beans, as one
     * record on each side; false, with nothing moved, when the payer has too few coins.
     */
    public synchronized boolean charge(Account payer, Account receiver, int coins, String kind) {
        if (coins < 0 || payer.coin < coins) {
            return false;
        }
        payer.coin -= coins;
        records.add(new Record(payer.uid, kind, -coins, 0, receiver == null ? 0 : receiver.uid));
        if (receiver != null) {
            receiver.bean += coins;
            records.add(new Record(receiver.uid, kind, 0, coins, payer.uid));
        }
        return true;
    }

    /** The account's records, newest first. */
    public synchronized List<Record> records(Account account) {
        List<Record> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).uid == account.uid) {
                list.add(records.get(i));
            }
        }
        return list;
    }

    // ---- catalogue ----

    /** One section of the catalogue: a list of items, each a map of the fields the app reads. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> catalogue(String section) {
        Object items = catalogue.get(section);
        return items == null ? new ArrayList<>() : (List<Map<String, Object>>) items;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadCatalogue() {
        try (java.io.Reader in = new java.io.InputStreamReader(
                ApiStore.class.getResourceAsStream("catalogue.json"), java.nio.charset.StandardCharsets.UTF_8)) {
            return new com.google.gson.Gson().fromJson(in, Map.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("catalogue.json", e);
        }
    }

    // ---- devices ----

    /** The device id (buvid) for a device, made on its first request and kept. */
    public synchronized String buvidFor(String deviceKey) {
        String buvid = buvids.get(deviceKey);
        if (buvid == null) {
            buvid = "XY" + hex(16).toUpperCase();
            buvids.put(deviceKey, buvid);
        }
        return buvid;
    }

    /** Keeps a device or failure report the app sent (trace requests). */
    public synchronized void addReport(String path, Map<String, String> params) {
        Map<String, String> copy = new LinkedHashMap<>(params);
        copy.put("_path", path);
        reports.add(copy);
    }

    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    // ---- start-up config ----

    /**
     * Sets one field of the start-up config (InitCfgResponse.InitCfgData field names, e.g.
     * "use_avl", "invite_url", "gift_quota"); a null value removes it.
     */
    public synchronized void putConfig(String field, Object value) {
        if (value == null) {
            config.remove(field);
        } else {
            config.put(field, value);
        }
    }

    /** Sets the start-page ad (InitCfgData.adx); a null image removes it. */
    public synchronized void setStartAd(String img, String uriType, String uriParam) {
        if (img == null) {
            config.remove("adx");
            return;
        }
        Map<String, Object> adx = new LinkedHashMap<>();
        adx.put("img", img);
        if (uriType != null) adx.put("uri_type", uriType);
        if (uriParam != null) adx.put("uri_param", uriParam);
        config.put("adx", adx);
    }

    public synchronized Map<String, Object> config() {
        return new LinkedHashMap<>(config);
    }

    /** This server's own address, which the domain switch hands out (ApiServer.start sets it). */
    public volatile String host;

    // ---- passwords and phones ----

    /** Checks the code sent to the phone (used up on success); null when good, else the message. */
    public synchronized String useCode(String phone, String code) {
        String kept = codes.get(phone);
        Long sent = codeTimes.get(phone);
        if (kept == null || sent == null || System.currentTimeMillis() - sent > CODE_LIFETIME_MS) {
            return "请先获取验证码";
        }
        if (!kept.equals(code)) {
            return "验证码错误";
        }
        codes.remove(phone);
        codeTimes.remove(phone);
        return null;
    }

    /** A password login: the account of the phone with this password (new token), else null. */
    public synchronized Account loginWithPassword(String phone, String password) {
        Account account = byPhone.get(phone);
        if (account == null || account.password == null || !account.password.equals(password)) {
            return null;
        }
        account.token = hex(16);
        return account;
    }

    /** Binds the phone to the account; false when another account has it. */
    public synchronized boolean bindPhone(Account account, String phone) {
        Account owner = byPhone.get(phone);
        if (owner != null && owner != account) {
            return false;
        }
        account.boundPhone = phone;
        byPhone.put(phone, account);
        return true;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(bytes * 2);
        for (byte x : b) {
            sb.append(Character.forDigit((x >> 4) & 0xF, 16)).append(Character.forDigit(x & 0xF, 16));
        }
        return sb.toString();
    }

    /** The pay area's orders (PayStore). */
    public final PayStore pay = new PayStore();

    /**
     * Adds coins and beans (negative: takes) to one account, as one record of the kind; false, with
     * nothing moved, when either balance would go below 0.
     */
    public synchronized boolean move(Account account, int coins, int beans, String kind) {
        if (account.coin + coins < 0 || account.bean + beans < 0) {
            return false;
        }
        account.coin += coins;
        account.bean += beans;
        records.add(new Record(account.uid, kind, coins, beans, 0));
        return true;
    }

    // ---- files (uploads, served back by ApiServer) ----

    private final Map<String, byte[]> files = new HashMap<>();

    /** Keeps an uploaded file; returns the path that serves it back. */
    public synchronized String keepFile(String name, byte[] bytes) {
        String path = "/files/" + hex(8) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "");
        files.put(path, bytes);
        return path;
    }

    /** A kept file's bytes, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    private final Map<String, String> pictures = new HashMap<>();

    /**
     * The URL of a plain placeholder picture (a grey square, kept as a file) by name: the default
     * head an account has until it uploads a photo, the pictures of the catalogue's props.
     */
    public synchronized String picture(String name) {
        return pictures.computeIfAbsent(name, n -> host + keepFile(n, placeholder(0x999999, 96, "png")));
    }

    /** Keeps, once, a placeholder picture at a path that the app builds itself (a medal's picture). */
    public synchronized void keepPlaceholderAt(String path, int rgb, int size, String format) {
        files.computeIfAbsent(path, p -> placeholder(rgb, size, format));
    }

    /** A square of one colour, encoded in the format given ("png", "jpg"). */
    private static byte[] placeholder(int rgb, int size, String format) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, size, size);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, format, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The gifts area's store: gifts sent and backpacks. */
    public final GiftsStore gifts = new GiftsStore();

    /** The live area's rooms, red bags, admins, ... (LiveApi). */
    final LiveStore live = new LiveStore();
    /** The customer-service web page that /customservice/cfg hands out (a path on this server, or a whole URL); null gives none. */
    public volatile String customServicePage = "/h5/customservice";
    /**
     * The newest release that /check/update_version offers (CheckUpdateBean fields: newestVersion,
     * updateType, updateMessage, updateUrl, jumpUrl); empty while the app is the newest.
     */
    public final Map<String, Object> release = new LinkedHashMap<>();
    /** The invite share card that /invite/get offers on every channel (ShareData fields: title, content, icon, img); empty: none. */
    public final Map<String, Object> inviteCard = new LinkedHashMap<>();

    // ---- follows and black list (read by the lists, chat and profile areas) ----

    /** Follows as "from:to", in the order made. */
    private final List<String> follows = new ArrayList<>();
    /** Black list entries as "owner:blocked", in the order made. */
    private final List<String> blacks = new ArrayList<>();
    /** When each follow of "follows" was made (ms). */
    private final Map<String, Long> followTimes = new HashMap<>();

    /** a follows b; false when a already follows b or a is b. */
    public synchronized boolean follow(Account a, Account b) {
        if (a.uid == b.uid || follows(a, b)) {
            return false;
        }
        followTimes.put(a.uid + ":" + b.uid, System.currentTimeMillis());
        return follows.add(a.uid + ":" + b.uid);
    }

    /** When a followed b (ms), 0 when a does not follow b. */
    public synchronized long followTime(Account a, Account b) {
        Long t = followTimes.get(a.uid + ":" + b.uid);
        return t == null || !follows(a, b) ? 0 : t;
    }

    /** a no longer follows b; false when a did not. */
    public synchronized boolean unfollow(Account a, Account b) {
        return follows.remove(a.uid + ":" + b.uid);
    }

    public synchronized boolean follows(Account a, Account b) {
        return follows.contains(a.uid + ":" + b.uid);
    }

    /** The accounts a follows, last followed first. */
    public synchronized List<Account> following(Account a) {
        return pairs(follows, a.uid, true);
    }

    /** The accounts that follow a, last first. */
    public synchronized List<Account> fans(Account a) {
        return pairs(follows, a.uid, false);
    }

    /** a puts b on a's black list; false when b is on it already or a is b. */
    public synchronized boolean black(Account a, Account b) {
        return a.uid != b.uid && !blacks(a, b) && blacks.add(a.uid + ":" + b.uid);
    }

    /** Whether b is on a's black list. */
    public synchronized boolean blacks(Account a, Account b) {
        return blacks.contains(a.uid + ":" + b.uid);
    }

    /** a takes b off a's black list; false when b was not on it. */
    public synchronized boolean unblack(Account a, Account b) {
        return blacks.remove(a.uid + ":" + b.uid);
    }

    /** a's black list, last added first. */
    public synchronized List<Account> blacked(Account a) {
        return pairs(blacks, a.uid, true);
    }

    private List<Account> pairs(List<String> list, int uid, boolean byFirst) {
        List<Account> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            String[] f = list.get(i).split(":");
            if (Integer.parseInt(byFirst ? f[0] : f[1]) == uid) {
                out.add(byUid.get(Integer.parseInt(byFirst ? f[1] : f[0])));
            }
        }
        return out;
    }

    /** The moments area's posts and likes (MomentsStore). */
    public final MomentsStore moments = new MomentsStore();

    /** The dating area's match tasks and dates (DatingApi). */
    public final DatingStore dating = new DatingStore();

    // ---- truth or dare (ChatApi) ----

    /** A truth question (catalogue "truths") one account asked another, with each side's answer id by uid. */
    public static final class TruthAsk {
        public final int id;
        public final int from;
        public final int to;
        public final Map<String, Object> question;
        public final Map<Integer, Integer> answers = new java.util.concurrent.ConcurrentHashMap<>();

        TruthAsk(int id, int from, int to, Map<String, Object> question) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.question = question;
        }
    }

    private final List<TruthAsk> truths = new ArrayList<>();

    /** a asks b the pair's next truth question: the catalogue's one after those asked between them before. */
    public synchronized TruthAsk askTruth(Account a, Account b) {
        int asked = 0;
        for (TruthAsk t : truths) {
            if (t.from == a.uid && t.to == b.uid || t.from == b.uid && t.to == a.uid) {
                asked++;
            }
        }
        List<Map<String, Object>> questions = catalogue("truths");
        TruthAsk ask = new TruthAsk(truths.size() + 1, a.uid, b.uid, questions.get(asked % questions.size()));
        truths.add(ask);
        return ask;
    }

    /** The truth question asked under that id, or null. */
    public synchronized TruthAsk truth(int id) {
        return id >= 1 && id <= truths.size() ? truths.get(id - 1) : null;
    }
}
