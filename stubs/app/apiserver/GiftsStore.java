// Stand-in for the app's HTTP API server (see ApiServer): what the "gifts" area keeps, the gifts
// sent (each one read by both accounts' my-gift lists) and each account's backpack.
package app.apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GiftsStore {

    /** One sending of a gift: count times the catalogue gift, from one account to another. */
    public static final class Sent {
        public final int from;
        public final int to;
        public final int giftid;
        public final String name;
        public final int num;
        public final long time = System.currentTimeMillis();

        Sent(int from, int to, int giftid, String name, int num) {
            this.from = from;
            this.to = to;
            this.giftid = giftid;
            this.name = name;
            this.num = num;
        }
    }

    private final List<Sent> sent = new ArrayList<>();
    private final Map<Integer, LinkedHashMap<Integer, Integer>> bags = new HashMap<>();

    public synchronized void add(Sent gift) {
        sent.add(gift);
    }

    /** The gifts the account received (type 1) or sent (type 2), newest first. */
    public synchronized List<Sent> of(int uid, int type) {
        List<Sent> list = new ArrayList<>();
        for (int i = sent.size() - 1; i >= 0; i--) {
            Sent s = sent.get(i);
            if ((type == 1 ? s.to : s.from) == uid) {
                list.add(s);
            }
        }
        return list;
    }

    /** Puts num of the gift into the account's backpack. */
    public synchronized void putInBag(int uid, int giftid, int num) {
        bag(uid).merge(giftid, num, Integer::sum);
    }

    /** The account's backpack: gift id to how many. */
    public synchronized Map<Integer, Integer> bag(int uid) {
        return bags.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    /** Takes num of the gift from the backpack; false, with nothing taken, when it holds fewer. */
    public synchronized boolean takeFromBag(int uid, int giftid, int num) {
        Integer held = bag(uid).get(giftid);
        if (held == null || held < num) {
            return false;
        }
        if (held == num) {
            bag(uid).remove(giftid);
        } else {
            bag(uid).put(giftid, held - num);
        }
        return true;
    }
}
