// Stand-in for the app's HTTP API server (see ApiServer): what the "calls" group keeps, the calls
// between two accounts and the missions asked for.
package app.apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CallsStore {
    /** One call: "ask" until the callee answers, then "deny", "start" (billed) or "end". */
    static final class Call {
        final int roomId;
        final ApiStore.Account caller;
        final ApiStore.Account callee;
        /** 3 audio, 4 video. */
        final int type;
        final int price;
        String state = "ask";
        boolean callerIn;
        boolean calleeIn;
        /** Coins the caller paid for it so far. */
        int spent;

        Call(int roomId, ApiStore.Account caller, ApiStore.Account callee, int type, int price) {
            this.roomId = roomId;
            this.caller = caller;
            this.callee = callee;
            this.type = type;
            this.price = price;
        }
    }

    /** A mission one account asked for (3 audio, 4 video), offered to the others until taken. */
    static final class Mission {
        final int id;
        final ApiStore.Account asker;
        final int type;
        final List<ApiStore.Account> offered = new ArrayList<>();
        ApiStore.Account taker;

        Mission(int id, ApiStore.Account asker, int type) {
            this.id = id;
            this.asker = asker;
            this.type = type;
        }
    }

    private final Map<Integer, Call> calls = new LinkedHashMap<>();
    private final Map<Integer, Mission> missions = new LinkedHashMap<>();
    private int nextRoom = 5001;
    private int nextMission = 1;

    synchronized Call newCall(ApiStore.Account caller, ApiStore.Account callee, int type) {
        Call call = new Call(nextRoom++, caller, callee, type, callee.callPrice);
        calls.put(call.roomId, call);
        return call;
    }

    /** The call in the room, if the account is on one of its sides; null otherwise. */
    synchronized Call call(String roomId, ApiStore.Account side) {
        try {
            Call call = calls.get(Integer.parseInt(ApiArea.trim(roomId)));
            return call != null && (call.caller == side || call.callee == side) ? call : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The latest call that caller asked callee for and callee has not answered; null if none. */
    synchronized Call asking(ApiStore.Account caller, ApiStore.Account callee) {
        Call found = null;
        for (Call call : calls.values()) {
            if (call.caller == caller && call.callee == callee && "ask".equals(call.state)) {
                found = call;
            }
        }
        return found;
    }

    synchronized Mission newMission(ApiStore.Account asker, int type) {
        Mission mission = new Mission(nextMission++, asker, type);
        missions.put(mission.id, mission);
        return mission;
    }

    synchronized Mission mission(String id) {
        try {
            return missions.get(Integer.parseInt(ApiArea.trim(id)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The account's mission still waiting to be taken, or null; leaving drops it. */
    synchronized Mission leave(ApiStore.Account asker) {
        for (Mission mission : missions.values()) {
            if (mission.asker == asker && mission.taker == null) {
                missions.remove(mission.id);
                return mission;
            }
        }
        return null;
    }
}
