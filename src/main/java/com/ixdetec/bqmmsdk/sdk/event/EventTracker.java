/*
 * Builds BQMMEvent records for count and page-view events and passes each one to the repository's
 * addEvent. Page views are timed with a start time stored per title in a map. endPageView computes
 * the elapsed time and emits a "pageView" event that carries the duration in its JSON params.
 * Timestamps are epoch milliseconds written as strings, and the map is not synchronized.
 */
package com.ixdetec.bqmmsdk.sdk.event;

import com.ixdetec.bqmmsdk.sdk.EmojiRepository;
import com.ixdetec.sop.api.models.open.forms.BQMMEvent;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    /**
     * Maps a title to its start millis, and -1 marks a view that has already ended. Calling start
     * again overwrites the value, so only the latest start is timed.
     */
    private Map<String, Long> pageStartTimes = new HashMap<>();
    private EmojiRepository eventSender;

    /**
     * When param is null, event_param is never set on the event.
     */
    private BQMMEvent buildEvent(String eventTitle, String eventType, String timestamp, BQMMEventParam param) {
        BQMMEvent event = new BQMMEvent();
        event.setEvent_title(eventTitle);
        event.setEvent_type(eventType);
        event.setTimestamp(timestamp);
        if (param != null) {
            String paramJson = toJson(param);
            event.setEvent_param(paramJson);
        }
        return event;
    }

    private boolean isEmpty(String value) {
        return value == null || value.equals("");
    }

    public void startPageView(String eventTitle) {
        long startTime = System.currentTimeMillis();
        pageStartTimes.put(eventTitle, startTime);
    }

    public void countEvent(String eventTitle) {
        String eventType = "count";
        String timestamp = "" + System.currentTimeMillis();
        BQMMEvent event = buildEvent(eventTitle, eventType, timestamp, null);

        sendEvent(event);
    }

    /**
     * Only fields that are set are written: int fields are skipped when they are -1, and strings
     * are skipped when null or empty. For example, index 3 and packageId "p" with everything else
     * unset give {"index":3,"packageId":"p"}. On JSONException, the fields added so far are still
     * returned.
     */
    private String toJson(BQMMEventParam param) {
        JSONObject object = new JSONObject();

        try {
            if (param.getIndex() != -1) {
                object.put("index", param.getIndex());
            }
            if (!isEmpty(param.getDuration())) {
                object.put("duration", param.getDuration());
            }
            if (!isEmpty(param.getEmojiCode())) {
                object.put("emojiCode", param.getEmojiCode());
            }
            if (!isEmpty(param.getEmojiId())) {
                object.put("emojiId", param.getEmojiId());
            }
            if (!isEmpty(param.getIsNew())) {
                object.put("isNew", param.getIsNew());
            }
            if (!isEmpty(param.getPackageId())) {
                object.put("packageId", param.getPackageId());
            }
            if (param.getPromotion() != -1) {
                object.put("promotion", param.getPromotion());
            }
            if (!isEmpty(param.getCategoryId())) {
                object.put("categoryId", param.getCategoryId());
            }
            if (!isEmpty(param.getUnicodeString())) {
                object.put("unicodeString", param.getUnicodeString());
            }
            if (!isEmpty(param.getKeyword())) {
                object.put("keyword", param.getKeyword());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    public void endPageView(String eventTitle) {
        // An end with no matching start, or a second end, emits nothing.
        if (pageStartTimes.get(eventTitle) == null ||
                pageStartTimes.get(eventTitle) == -1) {
            return;
        }

        long stopTime = System.currentTimeMillis();
        // For example, a start at 1000 and an end at 4500 give a duration of "3500".
        long duration = stopTime - pageStartTimes.get(eventTitle);
        BQMMEventParam param = new BQMMEventParam();
        param.setDuration(String.valueOf(duration));
        String eventType = "pageView";
        String timestamp = stopTime + "";
        BQMMEvent event = buildEvent(eventTitle, eventType, timestamp, param);

        // Marking the title -1 rather than removing it has the same effect, because the check
        // above treats both cases alike.
        pageStartTimes.put(eventTitle, -1L);

        sendEvent(event);
    }

    public void countEventWithParam(String eventTitle, BQMMEventParam param) {
        String eventType = "count";
        String timestamp = "" + System.currentTimeMillis();
        BQMMEvent event = buildEvent(eventTitle, eventType, timestamp, param);

        sendEvent(event);
    }

    private void sendEvent(BQMMEvent event) {
        // The repository singleton is fetched on every send instead of being kept from
        // construction.
        eventSender = EmojiRepository.getInstance();
        eventSender.addEvent(event);
    }
}
