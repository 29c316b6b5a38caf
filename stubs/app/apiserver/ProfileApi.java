// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "profile" group of
// paths (the user page, editing my data and album, rankings and medals with their placeholder
// pictures), and the upload host's /image/index.
package app.apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfileApi extends ApiArea {
    private static final long HOUR = 3600_000L;
    private static final String[] STARS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] STAR_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    ProfileApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/v3-1/user/space":
                return userSpace(p);
            case "/account/userinfo":
                return userInfo(p);
            case "/account/update_nickname":
                return updateNickname(p);
            case "/account/update_birthday":
                return updateBirthday(p);
            case "/account/update_intro":
                return updateIntro(p);
            case "/account/update_qq":
                return updateQq(p);
            case "/account/get_all_trade":
                return me(p) == null ? refused(LOGGED_OUT) : ok(store.catalogue("trades"));
            case "/account/update_trade":
                return updateTrade(p);
            case "/photo/get_photo":
                return getPhoto(p);
            case "/photo/upload_photo":
                return uploadPhoto(p);
            case "/image/index":
                return uploadImage(p);
            case "/u/voiceintro/get":
                return voiceGet(p);
            case "/u/voiceintro/add":
                return voiceAdd(p);
            case "/rank/getrank":
                return getRank(p);
            case "/rank/user_top1_rank":
                return userTopRank(p);
            default:
                return null;
        }
    }

    /** like.UserInfoResponse: data is ToUserInfo of "touid" (the caller itself when absent). */
    private Object userSpace(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account who = me;
        String touid = trim(p.get("touid"));
        if (!touid.isEmpty()) {
            who = account(touid);
            if (who == null) {
                return refused("用户不存在");
            }
        }
        Map<String, Object> data = userFields(who);
        data.put("intro", who.intro);
        // The user page's bottom buttons (chat, calls) for someone else who has not put the caller on the black list.
        int open = who != me && !store.blacks(who, me) ? 1 : 0;
        data.put("btn_panel", who != me ? 1 : 0);
        data.put("btn_msg", open);
        data.put("btn_video", open);
        data.put("btn_audio", open);
        data.put("original_name", who.nickname);
        data.put("remark_name", me.remarks.getOrDefault(who.uid, ""));
        data.put("isFollow", store.follows(me, who) ? 1 : 0);
        // The 动态 tab: close friends (following each other) and whether the user has posted moments.
        data.put("isfriend", store.follows(me, who) && store.follows(who, me) ? 1 : 0);
        int feed = 0;
        for (MomentsStore.Post post : store.moments.posts()) {
            if (post.uid == who.uid) {
                feed = 1;
            }
        }
        data.put("isfeed", feed);
        profileFields(who, data);
        return ok(data);
    }

    /** like.UserInfoResponse: the caller's own ToUserInfo, as the editor reads it (six tag groups, answers). */
    @SuppressWarnings("unchecked")
    private Object userInfo(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> data = userFields(me);
        data.put("intro", me.intro);
        profileFields(me, data);
        List<Object> tags = new ArrayList<>();
        for (Map<String, Object> g : store.catalogue("tags")) {
            int id = ((Number) g.get("id")).intValue();
            Map<String, Object> group = map("id", id);
            group.put("name", g.get("name"));
            List<Object> mine = new ArrayList<>();
            for (Integer tagId : me.tags.getOrDefault(id, new ArrayList<>())) {
                Map<String, Object> tag = map("id", String.valueOf(tagId));
                tag.put("name", SettingsApi.byId((List<Map<String, Object>>) g.get("tags"), String.valueOf(tagId)).get("name"));
                mine.add(tag);
            }
            group.put("tags", mine);
            tags.add(group);
        }
        data.put("tag", tags);
        List<Object> answers = new ArrayList<>();
        synchronized (me.answers) {
            for (Map.Entry<Integer, String> a : me.answers.entrySet()) {
                Map<String, Object> answer = map("query_id", a.getKey());
                answer.put("query", SettingsApi.byId(store.catalogue("questions"), String.valueOf(a.getKey())).get("query"));
                answer.put("answer", a.getValue());
                answers.add(answer);
            }
        }
        data.put("answer", answers);
        return ok(data);
    }

    /** The edited fields, the album, the voice introduction, the kept skills (catalogue entries) and the medals of an account. */
    private void profileFields(ApiStore.Account a, Map<String, Object> data) {
        data.put("status", a.status);
        if (!a.birthday.isEmpty()) {
            String[] f = a.birthday.split("-");
            int month = Integer.parseInt(f[1]);
            data.put("birthday", a.birthday.replace('-', '/'));
            data.put("starname", STARS[Integer.parseInt(f[2]) < STAR_DAYS[month - 1] ? month - 1 : month]);
        }
        for (Map<String, Object> trade : store.catalogue("trades")) {
            if (((Number) trade.get("trade_id")).intValue() == a.tradeId) {
                data.put("trade", trade);
            }
        }
        if (a.voiceUrl != null) {
            data.put("voiceintro", voice(a));
        }
        List<Object> skills = new ArrayList<>();
        for (int sid : a.skills) {
            for (Map<String, Object> skill : store.catalogue("skills")) {
                if (((Number) skill.get("sid")).intValue() == sid) {
                    skills.add(skill);
                }
            }
        }
        data.put("skills", skills);
        List<Object> photos = new ArrayList<>();
        for (String url : a.album) {
            photos.add(map("img_url", url));
        }
        data.put("photo", photos);
        data.put("honor", map("medal", medals(a)));
    }

    /** UpdateNameResponse: data holds the new nickname; an empty one is refused. */
    private Object updateNickname(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String nickname = trim(p.get("nickname"));
        if (nickname.isEmpty()) {
            return refused("请输入昵称");
        }
        me.nickname = nickname;
        store.userInfoChanged(me);
        return ok(map("nickname", nickname));
    }

    /** UpdateNameResponse; birthday yyyy-M-d (sets the age). */
    private Object updateBirthday(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String birthday = trim(p.get("birthday"));
        store.updateProfile(me, me.nickname, "", birthday);
        if (!birthday.equals(me.birthday)) {
            return refused("请选择正确的生日");
        }
        return ok(map("birthday", birthday));
    }

    /** HttpBaseResponse; the self-introduction. */
    private Object updateIntro(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        me.intro = trim(p.get("intro"));
        return ok(null);
    }

    /** HttpBaseResponse; QQ and WeChat, one of them at least. */
    private Object updateQq(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String qq = trim(p.get("qq"));
        String wechat = trim(p.get("wechat"));
        if (qq.isEmpty() && wechat.isEmpty()) {
            return refused("必须输入一项");
        }
        me.qq = qq;
        me.wechat = wechat;
        return ok(null);
    }

    /** UpdateNameResponse (data not null); trade_id one of the catalogue's trades. */
    private Object updateTrade(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        for (Map<String, Object> trade : store.catalogue("trades")) {
            if (String.valueOf(((Number) trade.get("trade_id")).intValue()).equals(trim(p.get("trade_id")))) {
                me.tradeId = ((Number) trade.get("trade_id")).intValue();
                return ok(new LinkedHashMap<>());
            }
        }
        return refused("请选择行业");
    }

    /** UserPhotoResponse: the caller's album (img_url, key, pid). */
    private Object getPhoto(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        return ok(albumRows(me));
    }

    /** UserCenterResponse: the picture (multipart field "album") joins the album; data.key names it. */
    private Object uploadPhoto(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String url = trim(p.get("album"));
        if (url.isEmpty()) {
            return refused("请选择照片");
        }
        me.album.add(url);
        return ok(map("key", url));
    }

    /** UploadFileResponse: data is the URL that serves the uploaded file (multipart field "file"). */
    private Object uploadImage(Map<String, String> p) {
        String url = trim(p.get("file"));
        return url.isEmpty() ? refused("请选择图片") : ok(url);
    }

    /** VoiceShowGetResponse: data is the caller's voice introduction, state 0 and no url when not recorded. */
    private Object voiceGet(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        return ok(voice(me));
    }

    /** HttpBaseResponse; the recording (multipart field "msg") and its "duration" in ms. */
    private Object voiceAdd(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String url = trim(p.get("msg"));
        if (url.isEmpty()) {
            return refused("请先录音");
        }
        me.voiceUrl = url;
        me.voiceState = 1;
        try {
            me.voiceDuration = Long.parseLong(trim(p.get("duration")));
        } catch (NumberFormatException e) {
            me.voiceDuration = 0;
        }
        return ok(null);
    }

    private static Map<String, Object> voice(ApiStore.Account a) {
        Map<String, Object> voice = map("url", a.voiceUrl == null ? "" : a.voiceUrl);
        voice.put("duration", a.voiceDuration);
        voice.put("state", a.voiceState);
        return voice;
    }

    /**
     * CouponHttpResponse: data.rank lists the stored accounts by "type" ("cost": coins spent,
     * "rcost": beans received) in the "daytype" period (hour, day, week, month; others all time),
     * the one before it with "last"=1; my_value, my_rank, my_appface are the caller's.
     */
    private Object getRank(Map<String, String> p) {
        ApiStore.Account me = me(p);
        long period;
        switch (trim(p.get("daytype"))) {
            case "hour": period = HOUR; break;
            case "day": period = 24 * HOUR; break;
            case "week": period = 7 * 24 * HOUR; break;
            case "month": period = 30 * 24 * HOUR; break;
            default: period = 0;
        }
        long to = System.currentTimeMillis() - ("1".equals(trim(p.get("last"))) ? period : 0);
        List<Object[]> ranked = rank("rcost".equals(trim(p.get("type"))), period == 0 ? 0 : to - period, to);
        List<Object> rank = new ArrayList<>();
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < ranked.size(); i++) {
            ApiStore.Account a = (ApiStore.Account) ranked.get(i)[0];
            Map<String, Object> row = userFields(a);
            row.put("value", ranked.get(i)[1]);
            row.put("rank", i + 1);
            rank.add(row);
            if (a == me) {
                data.put("my_value", ranked.get(i)[1]);
                data.put("my_rank", i + 1);
            }
        }
        data.put("rank", rank);
        if (me != null) {
            data.put("my_appface", me.appface);
        }
        return ok(data);
    }

    /** The accounts with coins spent (or beans received) in [from, to), highest first, none at 0. */
    private List<Object[]> rank(boolean received, long from, long to) {
        List<Object[]> ranked = new ArrayList<>();
        for (ApiStore.Account a : store.accounts()) {
            int value = 0;
            for (ApiStore.Record r : store.records(a)) {
                if (r.time >= from && r.time < to) {
                    value += received ? Math.max(r.bean, 0) : Math.max(-r.coin, 0);
                }
            }
            if (value > 0) {
                ranked.add(new Object[] {a, value});
            }
        }
        ranked.sort((x, y) -> (Integer) y[1] - (Integer) x[1]);
        return ranked;
    }

    /** UserTopRankResponse: data.weekList, the three who gave "tuid" the most this week. */
    private Object userTopRank(Map<String, String> p) {
        ApiStore.Account who = account(p.get("tuid"));
        if (who == null) {
            return refused("用户不存在");
        }
        Map<Integer, Integer> given = new LinkedHashMap<>();
        for (ApiStore.Record r : store.records(who)) {
            if (r.bean > 0 && r.otherUid != 0 && r.time > System.currentTimeMillis() - 7 * 24 * HOUR) {
                given.merge(r.otherUid, r.bean, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> top = new ArrayList<>(given.entrySet());
        top.sort((x, y) -> y.getValue() - x.getValue());
        List<Object> weekList = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : top.subList(0, Math.min(3, top.size()))) {
            ApiStore.Account giver = store.accountByUid(e.getKey());
            if (giver != null) {
                weekList.add(userFields(giver));
            }
        }
        return ok(map("weekList", weekList));
    }

    /**
     * HonorTag list: first of all time in coins spent (hid 1) or in beans received (hid 2); each
     * medal given has its picture (/images/honor/medal/{hid}.jpg, a plain placeholder) kept.
     */
    private List<Object> medals(ApiStore.Account a) {
        List<Object> medals = new ArrayList<>();
        String[][] kinds = {{"1", "财富榜第一", "累计消费排名第一"}, {"2", "魅力榜第一", "累计收礼排名第一"}};
        for (int k = 0; k < 2; k++) {
            List<Object[]> ranked = rank(k == 1, 0, Long.MAX_VALUE);
            if (!ranked.isEmpty() && ranked.get(0)[0] == a) {
                Map<String, Object> medal = map("hid", Integer.parseInt(kinds[k][0]));
                medal.put("title", kinds[k][1]);
                medal.put("exp", kinds[k][2]);
                medals.add(medal);
                store.keepPlaceholderAt("/images/honor/medal/" + kinds[k][0] + ".jpg", 0xE8B84A, 60, "jpg");
            }
        }
        return medals;
    }
}
