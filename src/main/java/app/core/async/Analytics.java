/*
 * Builds analytics event properties as JSONObject instances for verification results, login,
 * alerts, page referrers and module/event pairs, and builds the nested map shape that
 * trackEvent(Map) reads. One shared instance comes from getInstance(). The JSON-building methods
 * catch any exception from JSONObject.put and print it. Several overloads only forward to onEvent,
 * track or trackPageReferrer.
 */
package app.core.async;

import android.text.TextUtils;

import app.state.SessionState;
import app.util.text.StringBuildHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class Analytics {

    /**
     * Module recorded by trackPageReferrer in place of its pageModule argument when the referrer
     * is "ranking"; static, so it is shared by all callers.
     */
    public static String moduleName = "";
    public static Analytics instance;

    /**
     * Creates the shared instance on the first call and returns that same one on later calls.
     */
    public static Analytics getInstance() {
        if (instance == null) instance = new Analytics();
        return instance;
    }

    /**
     * Returns {track: {eventName: videoVerifyStart, properties: {scenario: scenario}}}, the same
     * nesting that trackEvent(Map) reads; the properties map comes from
     * StringBuildHelper.newMapWithEntry.
     */
    public static Map<String, Object> buildVideoVerifyTrack(String scenario) {

        Map<String, String> properties = StringBuildHelper.newMapWithEntry("scenario", scenario);
        Map<String, Object> track = new HashMap<>();
        track.put("eventName", "videoVerifyStart");
        track.put("properties", properties);
        Map<String, Object> map = new HashMap<>();
        map.put("track", track);
        return map;
    }

    /**
     * 认证结果
     */
    public void trackVerifyResult(String identityNo, String scenario, boolean status, String errMsg) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("phone", identityNo);
            properties.put("scenario", scenario);
            properties.put("isSuccess", status);
            // reason is added only for a failure with a non-empty message; e.g. status false with
            // errMsg "" leaves just phone, scenario and isSuccess.
            if (!status && !TextUtils.isEmpty(errMsg)) properties.put("reason", errMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 注册/登录成功
     */
    public void trackLoginMethod(String loginMethod) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("loginMethod", loginMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void trackAlert(String scenario, String alertScenario) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("scenario", scenario);
            properties.put("alertScenario", alertScenario);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects content.track to be a Map holding a String eventName and an optional Map of
     * properties; if track is missing or not a Map, or eventName is not a String, nothing is
     * built.
     */
    public void trackEvent(Map<String, Object> content) {
        Object pageObj = content.get("track");
        if (pageObj instanceof Map) {
            Map<String, Object> pageTrack = (Map<String, Object>) pageObj;
            // JSONObject.put throws JSONException for a NaN or infinite Float or Double; the catch
            // prints it, and entries after that one are not copied.
            try {
                Object eventNameObj = pageTrack.get("eventName");
                if (eventNameObj instanceof String) {
                    Object propertiesObj = pageTrack.get("properties");
                    JSONObject jsonObject = new JSONObject();
                    if (propertiesObj instanceof Map) {
                        Map<String, Object> properties = (Map<String, Object>) propertiesObj;
                        Set<Map.Entry<String, Object>> entrySet = properties.entrySet();
                        for (Map.Entry<String, Object> entry : entrySet) {
                            // Entries with null values are skipped; only String, Integer, Long,
                            // Float, Double and Boolean values are copied, and any other type
                            // falls to the else branch without being added. Example: {count: 3,
                            // tags: [a]} yields {"count":3}.
                            if (entry.getKey() instanceof String && entry.getValue() != null) {
                                if (entry.getValue() instanceof String) {
                                    jsonObject.put(entry.getKey(), (String) entry.getValue());
                                } else if (entry.getValue() instanceof Integer) {
                                    jsonObject.put(entry.getKey(), (Integer) entry.getValue());
                                } else if (entry.getValue() instanceof Long) {
                                    jsonObject.put(entry.getKey(), (Long) entry.getValue());
                                } else if (entry.getValue() instanceof Float) {
                                    jsonObject.put(entry.getKey(), (Float) entry.getValue());
                                } else if (entry.getValue() instanceof Double) {
                                    jsonObject.put(entry.getKey(), (Double) entry.getValue());
                                } else if (entry.getValue() instanceof Boolean) {
                                    jsonObject.put(entry.getKey(), (Boolean) entry.getValue());
                                } else {
                                    //暂时不支持的类型
                                    String errMsg = "暂时不支持：" + entry.getKey() + "-" + entry.getValue();
                                }
                            }
                        }
                    }
                    String eventName = (String) eventNameObj;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void trackPageReferrer(String pageReferrer, String pageModule, String toUid) {
        // Returns before building anything while the session is not in state one; past this point
        // a null pageReferrer throws at equals inside the try, and that exception is only printed.
        if (SessionState.getInstance().isNotStateOne()) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("pageReferrer", pageReferrer);
            // Example: referrer "ranking" with pageModule "feed" records moduleName instead of
            // "feed"; any other referrer records pageModule as given.
            if (pageReferrer.equals("ranking")) {
                properties.put("pageModule", moduleName);
            } else {
                properties.put("pageModule", pageModule);
            }
            properties.put("toUid", toUid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onEvent(String module, String event) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("module", module);
            properties.put("event", event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void track(String module, String event, String uid) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("module", module);
            properties.put("event", event);
            properties.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Whether voice playback is paused while an analytics-tracked page shows. */
    public boolean voicePaused;

    /**
     * Clears voicePaused; no other state is touched.
     */
    public void reset() {
        voicePaused = false;
    }

    /** Page referrer, page module and target uid; the same as trackPageReferrer. */
    public void logEvent(String pageReferrer, String pageModule, String toUid) {
        trackPageReferrer(pageReferrer, pageModule, toUid);
    }

    /**
     * Forwards to onEvent(module, event); track(String, String) and trackEvent(String, String)
     * below do the same, and onEvent(module, event, uid) forwards to track with uid.
     */
    public void logEvent(String module, String event) {
        onEvent(module, event);
    }

    public void onEvent(String module, String event, String uid) {
        track(module, event, uid);
    }

    public void track(String module, String event) {
        onEvent(module, event);
    }

    public void trackEvent(String module, String event) {
        onEvent(module, event);
    }

    /**
     * Like onEvent, but adds a value property; a null value makes JSONObject.put remove the value
     * key rather than store it.
     */
    public void logEventWithValue(String module, String event, String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("module", module);
            properties.put("event", event);
            properties.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The "track" content for a page view, in the shape trackEvent(Map) reads. */
    public static Map<String, Object> pageParams(String pageName) {
        // Example: pageParams("home") gives {track: {eventName: pageView, properties: {pageName:
        // home}}}; each call builds new maps.
        Map<String, Object> properties = new java.util.HashMap<>();
        properties.put("pageName", pageName);
        Map<String, Object> track = new java.util.HashMap<>();
        track.put("eventName", "pageView");
        track.put("properties", properties);
        Map<String, Object> content = new java.util.HashMap<>();
        content.put("track", track);
        return content;
    }

}
