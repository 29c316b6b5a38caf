// Stand-in for the app's HTTP API server (see ApiServer): the moments it keeps (MomentsApi). A post
// holds its text, the URLs of its pictures or video (files kept by the upload), whom it may be shown
// to and its likes; a deleted post is gone from every list.
package app.apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MomentsStore {

    /** One post. */
    public static final class Post {
        public final int id;
        public final int uid;
        /** "pic" or "video". */
        public final String type;
        public final String content;
        public final List<String> imgs;
        public final String video;
        /** 0 shown to close friends (accounts following the author both ways), 1 to its author only (CCMFensaRiaOptionsActivity). */
        public final int visible;
        /** 0 may be recommended, 1 not. */
        public final int recom;
        public final long time = System.currentTimeMillis();
        /** Who liked it (uid) and when. */
        public final Map<Integer, Long> likes = new java.util.concurrent.ConcurrentHashMap<>();

        Post(int id, int uid, String type, String content, List<String> imgs, String video, int visible, int recom) {
            this.id = id;
            this.uid = uid;
            this.type = type;
            this.content = content;
            this.imgs = imgs;
            this.video = video;
            this.visible = visible;
            this.recom = recom;
        }

        /** Whether the account ("friend": a close friend of the author) may see it: its author always, others unless it is private or they hid the author's moments, close friends or, once it may be recommended, anyone. */
        public boolean shownTo(ApiStore.Account a, boolean friend) {
            return a.uid == uid || (visible == 0 && !a.feedBlack.contains(uid) && (friend || recom == 0));
        }
    }

    private final List<Post> posts = new ArrayList<>();
    private int nextId = 1;

    public synchronized Post add(int uid, String type, String content, List<String> imgs, String video, int visible, int recom) {
        Post post = new Post(nextId++, uid, type, content, imgs, video, visible, recom);
        posts.add(post);
        return post;
    }

    synchronized Post post(String id) {
        for (Post post : posts) {
            if (String.valueOf(post.id).equals(id)) {
                return post;
            }
        }
        return null;
    }

    synchronized void remove(Post post) {
        posts.remove(post);
    }

    /** Every post, newest first. */
    public synchronized List<Post> posts() {
        List<Post> list = new ArrayList<>(posts);
        java.util.Collections.reverse(list);
        return list;
    }
}
