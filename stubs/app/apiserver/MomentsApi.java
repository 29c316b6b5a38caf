// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "moments" group of
// paths (posts, likes, comments and their messages).
package app.apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MomentsApi extends ApiArea {
    MomentsApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/feed/users/black":
                return feedBlack(p, true);
            case "/feed/users/blackrm":
                return feedBlack(p, false);
            case "/account/verifyInfo_v2":
                return verifyInfo(p);
            case "/feed/dynamic/add":
                return add(p);
            case "/feed/dynamic/flist":
                return list(p, null);
            case "/feed/dynamic/fuserlist":
                return list(p, account(p.get("tuid")));
            case "/feed/dynamic/detail":
                return detail(p);
            case "/feed/dynamic/delete":
                return delete(p);
            case "/feed/social/zan":
                return zan(p, true);
            case "/feed/social/unzan":
                return zan(p, false);
            case "/feed/social/zanlist":
                return zanList(p);
            default:
                return null;
        }
    }

    /** HttpBaseResponse; hides (or shows again) the moments of "tuid" from the caller. */
    private Object feedBlack(Map<String, String> p, boolean on) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        ApiStore.Account to = account(p.get("tuid"));
        if (to == null) {
            return refused("用户不存在");
        }
        if (on) {
            me.feedBlack.add(to.uid);
        } else {
            me.feedBlack.remove(to.uid);
        }
        return ok(null);
    }

    /** One page of the moments list. */
    private static final int PAGE = 10;

    /** RealNameResponse: state and IDstats "1" once the real-name check passed; no data when never asked. */
    private Object verifyInfo(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        if (me.realNameState == 0) {
            return ok(null);
        }
        String state = me.realNameState == 2 ? "1" : "0";
        Map<String, Object> data = map("uid", me.uid);
        data.put("state", state);
        data.put("IDstats", state);
        return ok(data);
    }

    /** FensaRiaDetailResponse: "content" with "imgs" (URLs joined by "|") or "video", "visible", "recom"; data is the new post. */
    private Object add(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> refusal = realNameRefusal(me);
        if (refusal != null) {
            return refusal;
        }
        String content = trim(p.get("content"));
        List<String> imgs = new ArrayList<>();
        for (String url : trim(p.get("imgs")).split("\\|")) {
            if (!url.isEmpty()) {
                imgs.add(url);
            }
        }
        String video = trim(p.get("video"));
        boolean isVideo = "video".equals(p.get("type"));
        if (content.isEmpty() || (isVideo ? video.isEmpty() : imgs.isEmpty())) {
            return refused("文字或图片不能为空");
        }
        MomentsStore.Post post = store.moments.add(me.uid, isVideo ? "video" : "pic", content, imgs,
                isVideo ? video : null, "1".equals(trim(p.get("visible"))) ? 1 : 0, "1".equals(trim(p.get("recom"))) ? 1 : 0);
        return ok(dynamic(post, me));
    }

    /**
     * FensaRiaListResponse: the posts the caller may see, newest first, one page ("page"): the
     * caller's and close friends', or only those of "tuid" (the user page); "type" 1 asks for the recommended ones.
     */
    private Object list(Map<String, String> p, ApiStore.Account author) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        if (p.containsKey("tuid") && author == null) {
            return refused("用户不存在");
        }
        boolean recommended = "1".equals(p.get("type"));
        List<Object> items = new ArrayList<>();
        for (MomentsStore.Post post : store.moments.posts()) {
            boolean friend = friends(me, post.uid);
            if (post.shownTo(me, friend) && (author == null || post.uid == author.uid) && (recommended
                    ? post.recom == 0 && post.uid != me.uid : author != null || friend || post.uid == me.uid)) {
                items.add(post);
            }
        }
        return page(p, items, me);
    }

    /** FensaRiaDetailResponse: the post "dynamic_id", when the caller may see it. */
    private Object detail(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        MomentsStore.Post post = store.moments.post(p.get("dynamic_id"));
        return post == null || !post.shownTo(me, friends(me, post.uid)) ? refused("动态不存在") : ok(dynamic(post, me));
    }

    /** HttpBaseResponse; its author deletes the post "dynamic_id". */
    private Object delete(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        MomentsStore.Post post = store.moments.post(p.get("dynamic_id"));
        if (post == null) {
            return refused("动态不存在");
        }
        if (post.uid != me.uid) {
            return refused("只能删除自己的动态");
        }
        store.moments.remove(post);
        return ok(null);
    }

    /** HttpBaseResponse; the caller likes (or no longer likes) the post "dynamic_id". */
    private Object zan(Map<String, String> p, boolean on) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        MomentsStore.Post post = store.moments.post(p.get("dynamic_id"));
        if (post == null || !post.shownTo(me, friends(me, post.uid))) {
            return refused("动态不存在");
        }
        if (on) {
            post.likes.putIfAbsent(me.uid, System.currentTimeMillis());
        } else {
            post.likes.remove(me.uid);
        }
        return ok(null);
    }

    /**
     * FensaRiaListResponse: the likes of the caller's posts, newest first, one page; each item is
     * the post (its pictures) with the liker's uid, name and face and the time of the like. The
     * likes are all in the first list, so "type" 1 (the earlier ones) has none.
     */
    private Object zanList(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<Object[]> likes = new ArrayList<>();
        if (!"1".equals(p.get("type"))) {
            for (MomentsStore.Post post : store.moments.posts()) {
                for (Map.Entry<Integer, Long> like : post.likes.entrySet()) {
                    ApiStore.Account liker = store.accountByUid(like.getKey());
                    if (post.uid == me.uid && liker != null) {
                        likes.add(new Object[] {post, liker, like.getValue()});
                    }
                }
            }
        }
        likes.sort((a, b) -> Long.compare((Long) b[2], (Long) a[2]));
        List<Object> items = new ArrayList<>();
        for (Object[] like : likes) {
            Map<String, Object> item = dynamic((MomentsStore.Post) like[0], me);
            ApiStore.Account liker = (ApiStore.Account) like[1];
            item.put("uid", String.valueOf(liker.uid));
            item.put("uname", liker.nickname);
            item.put("appface", liker.appface);
            item.put("time", time((Long) like[2]));
            items.add(item);
        }
        return page(p, items, me);
    }

    /** One page ("page", from 1) of the items, posts shown as the caller sees them, with "islast". */
    private Object page(Map<String, String> p, List<Object> items, ApiStore.Account me) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(trim(p.get("page"))));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(items.size(), (page - 1) * PAGE);
        int to = Math.min(items.size(), from + PAGE);
        List<Object> list = new ArrayList<>();
        for (Object item : items.subList(from, to)) {
            list.add(item instanceof MomentsStore.Post ? dynamic((MomentsStore.Post) item, me) : item);
        }
        Map<String, Object> data = map("islast", to >= items.size() ? 1 : 0);
        data.put("list", list);
        return ok(data);
    }

    /** FensaRiaDynamic: the post as the caller sees it (liked by the caller, likes counted). */
    private Map<String, Object> dynamic(MomentsStore.Post post, ApiStore.Account me) {
        ApiStore.Account author = store.accountByUid(post.uid);
        Map<String, Object> d = map("dynamic_id", String.valueOf(post.id));
        d.put("type", post.type);
        d.put("uid", String.valueOf(post.uid));
        d.put("uname", author == null ? "" : author.nickname);
        d.put("sex", author == null ? 0 : author.sex);
        d.put("appface", author == null ? "" : author.appface);
        d.put("content", post.content);
        d.put("visible", post.visible);
        d.put("time", time(post.time));
        List<Object> imgs = new ArrayList<>();
        for (String url : post.imgs) {
            Map<String, Object> img = map("url", url);
            img.put("url2", url);
            imgs.add(img);
        }
        d.put("imgs", imgs);
        if (post.video != null) {
            d.put("video", map("url", post.video));
        }
        d.put("zannum", post.likes.size());
        d.put("zanflg", post.likes.containsKey(me.uid) ? 1 : 0);
        d.put("noticeflg", author != null && store.follows(me, author) ? 1 : 0);
        return d;
    }

    /** Whether the caller and the account "uid" follow each other (close friends, as the lists area counts them). */
    private boolean friends(ApiStore.Account me, int uid) {
        ApiStore.Account a = store.accountByUid(uid);
        return a != null && store.follows(me, a) && store.follows(a, me);
    }

    private static String time(long ms) {
        return new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(ms));
    }
}
