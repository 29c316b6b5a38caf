// Stand-in for the app's HTTP API server (see ApiServer): what the "live" area keeps. One room a
// host, found by the host's number (roomid is the host's uid): its name, chat room, whether it is
// live, who entered it, link-mic requests, red bags, treasure boxes, likes, wheel runs, admins and
// bans, the messages the server sent into it, and each host's past lives (the live records).
package app.apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LiveStore {

    static final class Room {
        final ApiStore.Account host;
        /** The IM chat room, made once with the room and kept. */
        final String chatRoomId;
        String name = "";
        String bg = "";
        String pushUrl = "";
        String token = "";
        boolean live;
        long startedAt;
        /** The host's beans when this live started (what the room got is the growth since). */
        int beansAtStart;
        /** Viewers who entered during this live, in order; the online list. */
        final LinkedHashMap<Integer, ApiStore.Account> online = new LinkedHashMap<>();
        /** Link-mic requests waiting for the host, and the accounts the host agreed to. */
        final LinkedHashMap<Integer, ApiStore.Account> asks = new LinkedHashMap<>();
        final LinkedHashMap<Integer, ApiStore.Account> linked = new LinkedHashMap<>();
        final LinkedHashSet<Integer> admins = new LinkedHashSet<>();
        final LinkedHashSet<Integer> banned = new LinkedHashSet<>();
        final List<RedBag> bags = new ArrayList<>();
        /** Treasure boxes that big gifts dropped (catalogue "treasure"), shared out as red bags are. */
        final List<RedBag> boxes = new ArrayList<>();
        /** Viewers whose like counted during this live (one each). */
        final Set<Integer> likers = new LinkedHashSet<>();
        /** Wheel runs made in this room (fills its bar). */
        int wheelRuns;
        /** Messages the server sent into the chat room (the room's message history). */
        final List<Map<String, Object>> messages = new ArrayList<>();

        Room(ApiStore.Account host) {
            this.host = host;
            chatRoomId = "room" + host.uid;
        }
    }

    /** A red bag: the sender's coins, split among the first snatchers, one share each. */
    static final class RedBag {
        final int id;
        final ApiStore.Account sender;
        final Map<String, Object> price;
        final Map<String, Object> task;
        int coinsLeft;
        int sharesLeft;
        final Set<Integer> snatchers = new LinkedHashSet<>();

        RedBag(int id, ApiStore.Account sender, Map<String, Object> price, Map<String, Object> task) {
            this.id = id;
            this.sender = sender;
            this.price = price;
            this.task = task;
            coinsLeft = number(price.get("coin"));
            sharesLeft = number(price.get("shares"));
        }
    }

    /** One finished live of a host: when, how long, what it got and how many came. */
    static final class Live {
        final String title;
        final long start;
        final int seconds;
        final int beans;
        final int views;

        Live(String title, long start, int seconds, int beans, int views) {
            this.title = title;
            this.start = start;
            this.seconds = seconds;
            this.beans = beans;
            this.views = views;
        }
    }

    final Map<Integer, Room> rooms = new HashMap<>();
    final Map<Integer, List<Live>> lives = new HashMap<>();
    private int nextBagId = 1;

    /** The host's room, made on first use. */
    synchronized Room roomOf(ApiStore.Account host) {
        Room room = rooms.get(host.uid);
        if (room == null) {
            rooms.put(host.uid, room = new Room(host));
        }
        return room;
    }

    synchronized Room find(String roomId) {
        try {
            return rooms.get(Integer.parseInt(roomId.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    synchronized RedBag addBag(Room room, ApiStore.Account sender, Map<String, Object> price, Map<String, Object> task) {
        RedBag bag = new RedBag(nextBagId++, sender, price, task);
        room.bags.add(bag);
        return bag;
    }

    synchronized RedBag addBox(Room room, ApiStore.Account sender, Map<String, Object> treasure) {
        RedBag box = new RedBag(nextBagId++, sender, treasure, null);
        room.boxes.add(box);
        return box;
    }

    synchronized List<Live> livesOf(ApiStore.Account host) {
        List<Live> list = lives.get(host.uid);
        if (list == null) {
            lives.put(host.uid, list = new ArrayList<>());
        }
        return list;
    }

    static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
