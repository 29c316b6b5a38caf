// Stand-in for the app's HTTP API server (see ApiServer): what the "dating" area keeps, the video
// dating match tasks that wait for a pair and the dates made of two tasks.
package app.apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DatingStore {

    /** One video date: the man who pays, the woman who earns, and whether its start was charged. */
    public static final class Date {
        public final String rtId;
        public final int man;
        public final int woman;
        public boolean started;
        public boolean ended;

        Date(String rtId, int man, int woman) {
            this.rtId = rtId;
            this.man = man;
            this.woman = woman;
        }
    }

    /** What a started video date costs the man, in coins a minute. */
    public volatile int price = 30;

    /** The waiting match tasks: uid to its sex (1 man, 2 woman), oldest first. */
    private final LinkedHashMap<Integer, Integer> waiting = new LinkedHashMap<>();
    private final Map<String, Date> dates = new HashMap<>();
    private int lastRtId = 1000;

    /**
     * Starts the account's match task: the date made when an account of the other sex waits
     * (that task ends), otherwise null and the task waits.
     */
    public synchronized Date start(int uid, int sex) {
        waiting.remove(uid);
        for (Map.Entry<Integer, Integer> other : waiting.entrySet()) {
            if (other.getValue() != sex) {
                waiting.remove(other.getKey());
                Date date = sex == 2 ? new Date(String.valueOf(++lastRtId), other.getKey(), uid)
                        : new Date(String.valueOf(++lastRtId), uid, other.getKey());
                dates.put(date.rtId, date);
                return date;
            }
        }
        waiting.put(uid, sex);
        return null;
    }

    /** Ends the account's waiting task; false when it had none. */
    public synchronized boolean cancel(int uid) {
        return waiting.remove(uid) != null;
    }

    public synchronized boolean isWaiting(int uid) {
        return waiting.containsKey(uid);
    }

    public synchronized Date date(String rtId) {
        return dates.get(rtId);
    }

    /** The dates the account was in, oldest first. */
    public synchronized List<Date> datesOf(int uid) {
        List<Date> list = new ArrayList<>();
        for (Date d : dates.values()) {
            if (d.man == uid || d.woman == uid) {
                list.add(d);
            }
        }
        list.sort((a, b) -> Integer.compare(Integer.parseInt(a.rtId), Integer.parseInt(b.rtId)));
        return list;
    }
}
