// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "lists" group of
// paths (message lists, follows and fans, search, black list, send to many).
package app.apiserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ListsApi extends ApiArea {
    /** Chat-ups made, as "from:to". */
    private final Set<String> chatUps = new HashSet<>();

    ListsApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/live/fans/follow":
                return follow(p, true);
            case "/live/fans/cancel_follow":
                return follow(p, false);
            case "/live/fans/follow_list":
                return followList(p);
            case "/live/fans/fans_list":
                return fansList(p);
            case "/v1-1/match/sweet_friend":
                return sweetFriends(p);
            case "/message/follow":
                return followMessages(p);
            case "/v1-1/im/contacts":
                return contacts(p);
            case "/user/search":
                return search(p);
            case "/user/list_black":
                return blackList(p);
            case "/user/remove_black":
                return removeBlack(p);
            case "/u/skill/search":
                return skillSearch(p);
            case "/v1-1/match/skill":
                return matchSkill(p);
            case "/social/im/send_multi":
                return sendMulti(p);
            case "/social/im/send_multi_finish":
                return me(p) == null ? refused(LOGGED_OUT) : ok(null);
            case "/pushsetting/strange_tips":
                return strangeTips(p);
            case "/v1-1/interested/chat_up":
                return chatUp(p);
            default:
                return null;
        }
    }

    /** HttpBaseResponse; follow_uid is followed (or no longer). */
    private Object follow(Map<String, String> p, boolean on) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account who = account(p.get("follow_uid"));
        if (who == null || who == me) {
            return refused("用户不存在");
        }
        if (on) {
            store.follow(me, who);
        } else {
            store.unfollow(me, who);
        }
        return ok(null);
    }

    /** FollowFriendsResponse: data.follow_list, 50 a page; isfans 1 when they follow me back. */
    private Object followList(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<Object> list = new ArrayList<>();
        for (ApiStore.Account a : page(store.following(me), p, 50)) {
            Map<String, Object> row = row(a);
            row.put("follow", 1);
            row.put("isfans", store.follows(a, me) ? 1 : 0);
            list.add(row);
        }
        return ok(map("follow_list", list));
    }

    /** FansFriendsResponse: data.fans_list, 50 a page; follow 1 when I follow them back. */
    private Object fansList(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<Object> list = new ArrayList<>();
        for (ApiStore.Account a : page(store.fans(me), p, 50)) {
            Map<String, Object> row = row(a);
            row.put("follow", store.follows(me, a) ? 1 : 0);
            row.put("isfans", "1");
            list.add(row);
        }
        return ok(map("fans_list", list));
    }

    /** StudyFriendsResponse: data.count and data.list, the close friends (followed both ways). */
    private Object sweetFriends(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<ApiStore.Account> friends = friends(me);
        List<Object> list = new ArrayList<>();
        for (ApiStore.Account a : page(friends, p, 50)) {
            list.add(row(a));
        }
        Map<String, Object> data = map("count", friends.size());
        data.put("list", list);
        return ok(data);
    }

    /** MsgSystemOfficiResponse: data.list, who followed me, newest first, 20 a page. */
    private Object followMessages(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<Object> list = new ArrayList<>();
        for (ApiStore.Account a : page(store.fans(me), p, 20)) {
            Map<String, Object> row = row(a);
            row.put("timeline", store.followTime(a, me));
            list.add(row);
        }
        return ok(map("list", list));
    }

    /** FriendMatchResponse: data.contacts, my friends (followed both ways), 20 a page. */
    private Object contacts(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<Object> list = new ArrayList<>();
        for (ApiStore.Account a : page(friends(me), p, 20)) {
            list.add(row(a));
        }
        return ok(map("contacts", list));
    }

    /** SearchResultResponse: data is the account whose number is numid. */
    private Object search(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account who = account(p.get("numid"));
        if (who == null) {
            return refused("没有找到该用户");
        }
        Map<String, Object> data = userFields(who);
        data.put("isLive", 0);
        return ok(data);
    }

    /** BlackListResponse: data.blacklist, last blocked first. */
    private Object blackList(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<Object> list = new ArrayList<>();
        for (ApiStore.Account a : store.blacked(me)) {
            list.add(row(a));
        }
        return ok(map("blacklist", list));
    }

    /** HttpBaseResponse; touid leaves my black list. */
    private Object removeBlack(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account who = account(p.get("touid"));
        if (who == null) {
            return refused("用户不存在");
        }
        store.unblack(me, who);
        return ok(null);
    }

    /** NewLikeResponse: data.list, the accounts with a skill whose name holds skillname. */
    private Object skillSearch(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String name = trim(p.get("skillname"));
        Set<String> sids = new HashSet<>();
        for (Map<String, Object> skill : store.catalogue("skills")) {
            if (String.valueOf(skill.get("name")).contains(name)
                    || String.valueOf(skill.get("girl_name")).contains(name)) {
                sids.add(sid(skill.get("sid")));
            }
        }
        return ok(map("list", withSkills(me, sids, p)));
    }

    /** NewLikeResponse: data.list, the accounts with the skill sid. */
    private Object matchSkill(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Set<String> sids = new HashSet<>();
        sids.add(sid(trim(p.get("sid"))));
        return ok(map("list", withSkills(me, sids, p)));
    }

    /** IMSendMultiResponse: data is how many close friends a message to many can go to. */
    private Object sendMulti(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        int count = friends(me).size();
        return count > 0 ? ok(count) : refused("还没有可以群发的密友");
    }

    /** GirlStrangeTipsResponse: data.costlevel and layer; no cost levels are kept, so both 0. */
    private Object strangeTips(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> data = map("costlevel", 0);
        data.put("layer", 0);
        return ok(data);
    }

    /** ChatupResponse; a second chat-up of the same account answers -10020 (the app opens the chat). */
    private Object chatUp(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account who = account(p.get("touid"));
        if (who == null || who == me) {
            return refused("用户不存在");
        }
        synchronized (chatUps) {
            if (!chatUps.add(me.uid + ":" + who.uid)) {
                return refused(-10020, "已经搭讪过了");
            }
        }
        Map<String, Object> body = ok(null);
        body.put("msg", "搭讪成功");
        return body;
    }

    // ---- helpers ----

    /** The accounts that I follow and that follow me. */
    private List<ApiStore.Account> friends(ApiStore.Account me) {
        List<ApiStore.Account> list = new ArrayList<>();
        for (ApiStore.Account a : store.following(me)) {
            if (store.follows(a, me)) {
                list.add(a);
            }
        }
        return list;
    }

    /** Other accounts that chose one of the skills, one page of 20. */
    private List<Object> withSkills(ApiStore.Account me, Set<String> sids, Map<String, String> p) {
        List<ApiStore.Account> found = new ArrayList<>();
        for (ApiStore.Account a : store.accounts()) {
            if (a == me) {
                continue;
            }
            for (int sid : a.skills) {
                if (sids.contains(sid(sid))) {
                    found.add(a);
                    break;
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (ApiStore.Account a : page(found, p, 20)) {
            list.add(row(a));
        }
        return list;
    }

    /** A skill id as text, whether the catalogue gives it as a number or a string. */
    private static String sid(Object sid) {
        String s = String.valueOf(sid).trim();
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    private static Map<String, Object> row(ApiStore.Account a) {
        Map<String, Object> row = userFields(a);
        row.put("intro", a.intro);
        return row;
    }

    /** The "page" (from 1) of the list, size items a page. */
    private static <T> List<T> page(List<T> list, Map<String, String> p, int size) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(trim(p.get("page"))));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
