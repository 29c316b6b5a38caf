// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "settings" group of
// paths (invitation, push settings, reports, answers, tags and help screens).
package app.apiserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SettingsApi extends ApiArea {
    /** The push setting type of "messages from strangers" (imdnd), as CCMPreventActivity sends it. */
    private static final int IMDND = 7;
    /** Coins spent (wealth) or beans received (charm) in a half-month that one level takes, and the top level. */
    private static final int LEVEL_EXP = 100;
    private static final int MAX_LEVEL = 50;
    /** The intimacy level past which a close friend's row shows no gap (ChatApi counts intimacy levels). */
    private static final int MAX_SWEET_LEVEL = 10;

    SettingsApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/user/reportCfgNew":
                return me(p) == null ? refused(LOGGED_OUT) : ok(map("list", store.catalogue("report_reasons")));
            case "/user/add_report":
                return addReport(p);
            case "/invite/regByInvitePhone":
                return invite(p);
            case "/pushsetting/get":
                return pushGet(p);
            case "/pushsetting/set":
                return pushSet(p);
            case "/pushsetting/livePushList":
                return livePushList(p);
            case "/pushsetting/setLivePush":
                return setLivePush(p);
            case "/user/school_center_v2":
                return schoolCenter(p);
            case "/account/get_all_answer":
                return me(p) == null ? refused(LOGGED_OUT) : ok(store.catalogue("questions"));
            case "/account/update_answer":
                return updateAnswer(p);
            case "/account/delete_answer":
                return deleteAnswer(p);
            case "/account/get_all_tag":
                return getAllTag(p);
            case "/account/update_tag":
                return updateTag(p);
            default:
                return null;
        }
    }

    /** ReportSuccessResponse; keeps the caller's report of "touid" for one of the catalogue's reasons. */
    private Object addReport(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account to = account(p.get("touid"));
        if (to == null) {
            return refused("用户不存在");
        }
        for (Map<String, Object> reason : store.catalogue("report_reasons")) {
            if (trim(p.get("rid")).equals(String.valueOf(((Number) reason.get("rid")).intValue()))) {
                store.addReport("/user/add_report", p);
                // A report with black-listing also puts the reported user on the caller's black list.
                if ("1".equals(trim(p.get("is_black")))) {
                    store.black(me, to);
                }
                return ok(null);
            }
        }
        return refused("请选择举报原因");
    }

    /** HttpBaseResponse (its msg is shown); keeps the phone of the account that invited the caller, once. */
    private Object invite(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String phone = trim(p.get("phone"));
        ApiStore.Account inviter = store.accountByPhone(phone);
        if (inviter == null) {
            return refused("邀请人不存在");
        }
        if (inviter == me) {
            return refused("不能填写自己的手机号");
        }
        if (me.inviterPhone != null) {
            return refused("已填写过邀请人");
        }
        me.inviterPhone = phone;
        Map<String, Object> body = ok(null);
        body.put("msg", "提交成功");
        return body;
    }

    /** SettingResponse: imdnd, the caller's "messages from strangers" setting (0 on). */
    private Object pushGet(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        return ok(map("imdnd", me.pushSettings.getOrDefault(IMDND, 0)));
    }

    /** HttpBaseResponse; keeps one push setting of the caller: "status" for "type". */
    private Object pushSet(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        try {
            me.pushSettings.put(Integer.parseInt(trim(p.get("type"))), Integer.parseInt(trim(p.get("status"))));
        } catch (NumberFormatException e) {
            return refused("设置失败");
        }
        return ok(null);
    }

    /** PushLiveListResponse: the hosts the caller follows, each with its reminder status (0 on, 1 off). */
    private Object livePushList(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<Object> list = new ArrayList<>();
        for (ApiStore.Account host : store.following(me)) {
            Map<String, Object> item = userFields(host);
            item.put("status", me.livePushOff.contains(host.uid) ? 1 : 0);
            list.add(item);
        }
        return ok(map("list", list));
    }

    /** HttpBaseResponse; the reminder of the host "roomid" (its uid) on (status 0) or off. */
    private Object setLivePush(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account host = account(p.get("roomid"));
        if (host == null) {
            return refused("用户不存在");
        }
        if ("0".equals(trim(p.get("status")))) {
            me.livePushOff.remove(host.uid);
        } else {
            me.livePushOff.add(host.uid);
        }
        return ok(null);
    }

    /**
     * StudyCenterResponse: the caller's wealth (coins spent) and charm (beans received) levels of
     * this half-month (the 1st to the 15th, or the 16th to the month's end) and of the one before.
     */
    private Object schoolCenter(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, start.get(Calendar.DAY_OF_MONTH) <= 15 ? 1 : 16);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar last = (Calendar) start.clone();
        if (last.get(Calendar.DAY_OF_MONTH) == 16) {
            last.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            last.add(Calendar.MONTH, -1);
            last.set(Calendar.DAY_OF_MONTH, 16);
        }
        int[] now = new int[2];
        int[] before = new int[2];
        for (ApiStore.Record r : store.records(me)) {
            int[] sums = r.time >= start.getTimeInMillis() ? now : r.time >= last.getTimeInMillis() ? before : null;
            if (sums != null) {
                sums[0] += Math.max(0, -r.coin);
                sums[1] += Math.max(0, r.bean);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nickname", me.nickname);
        data.put("appface", me.appface);
        data.put("currWealthLevel", level(now[0]));
        data.put("lastWealthLevel", level(before[0]));
        data.put("maxWealthLevel", MAX_LEVEL);
        data.put("nextWealthNeedExp", LEVEL_EXP - now[0] % LEVEL_EXP);
        data.put("wealthPercent", now[0] % LEVEL_EXP * 100.0 / LEVEL_EXP);
        data.put("currCharmLevel", level(now[1]));
        data.put("lastCharmLevel", level(before[1]));
        data.put("maxCharmLevel", MAX_LEVEL);
        data.put("nextCharmNeedExp", LEVEL_EXP - now[1] % LEVEL_EXP);
        data.put("charmPercent", now[1] % LEVEL_EXP * 100 / LEVEL_EXP);
        data.put("maxSweetLevel", MAX_SWEET_LEVEL);
        return ok(data);
    }

    private static int level(int exp) {
        return Math.min(MAX_LEVEL, exp / LEVEL_EXP);
    }

    /** IndustryResponse (result only); keeps the caller's answer to one of the catalogue's questions. */
    private Object updateAnswer(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> question = byId(store.catalogue("questions"), p.get("id"));
        String answer = trim(p.get("answer"));
        if (question == null) {
            return refused("问题不存在");
        }
        if (answer.isEmpty()) {
            return refused("请输入回答");
        }
        me.answers.put(((Number) question.get("id")).intValue(), answer);
        return ok(null);
    }

    /** UserPhotoResponse (result and msg); the caller's answer to the question "id" goes. */
    private Object deleteAnswer(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        try {
            if (me.answers.remove(Integer.parseInt(trim(p.get("id")))) == null) {
                return refused("回答不存在");
            }
        } catch (NumberFormatException e) {
            return refused("回答不存在");
        }
        Map<String, Object> body = ok(null);
        body.put("msg", "删除成功");
        return body;
    }

    /** TagResponse: the tags of the catalogue's tag group "class_id". */
    private Object getAllTag(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> group = byId(store.catalogue("tags"), p.get("class_id"));
        return group == null ? refused("标签不存在") : ok(group.get("tags"));
    }

    /** HttpBaseResponse; keeps the caller's tags of group "class_id": "tag" holds their ids, comma-joined ("," for none). */
    @SuppressWarnings("unchecked")
    private Object updateTag(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> group = byId(store.catalogue("tags"), p.get("class_id"));
        if (group == null) {
            return refused("标签不存在");
        }
        List<Integer> ids = new ArrayList<>();
        for (String id : trim(p.get("tag")).split(",")) {
            Map<String, Object> tag = byId((List<Map<String, Object>>) group.get("tags"), id);
            if (tag != null) {
                ids.add(((Number) tag.get("id")).intValue());
            }
        }
        me.tags.put(((Number) group.get("id")).intValue(), ids);
        return ok(null);
    }

    /** The catalogue item whose "id" is the given number, or null. */
    static Map<String, Object> byId(List<Map<String, Object>> items, String id) {
        for (Map<String, Object> item : items) {
            if (trim(id).equals(String.valueOf(((Number) item.get("id")).intValue()))) {
                return item;
            }
        }
        return null;
    }
}
