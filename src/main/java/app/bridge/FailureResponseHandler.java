/*
 * Adapts JSON HTTP callbacks into a few overridable hooks. A successful object response first
 * records the server clock from its Date header, then has any "ResponseInfo" wrapper unwrapped and
 * is offered to ResponseInterceptors. If no interceptor takes it, it is parsed with the shared
 * Gson into cls, or as generic JSON when cls is null, and handed to onSuccess(HttpBaseResponse).
 * Parse and interceptor errors, and each status-code failure overload, end in onFailurePre, which
 * calls the onFailure(Throwable) hook. Subclasses override onSuccess(HttpBaseResponse),
 * onIntercepted, onError and onFailure(Throwable), whose defaults do nothing.
 */
package app.bridge;

import android.os.SystemClock;
import android.text.TextUtils;

import app.login.LoginTimestamps;
import app.state.SessionState;
import app.support.Logger;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FailureResponseHandler extends JsonHttpResponseHandler {
    /**
     * Target type for Gson parsing; when null the body is parsed with JSONTokener instead.
     */
    private Class cls;
    /**
     * Passed unchanged to ResponseInterceptors alongside each body; null when the one- or
     * no-argument constructor is used.
     */
    private Map<String, Object> extendedData;

    public static Gson gson;

    static {
        FailureResponseHandler.gson = new Gson();
    }

    public FailureResponseHandler() {
        super();
        this.cls = null;
    }

    public FailureResponseHandler(Class clazz) {
        this(clazz, null);
    }

    public FailureResponseHandler(Class clazz, Map<String, Object> map) {
        super();
        this.cls = clazz;
        this.extendedData = map;
    }

    /**
     * Uses the first header named exactly "Date" (case-sensitive); with none, or an empty value,
     * it returns without touching LoginTimestamps. It stores the server's epoch millis together
     * with the device's elapsedRealtime taken at the same moment, and a parse failure leaves both
     * previous values in place.
     */
    public void getSystemTime(Header[] headers) {
        Logger logger;
        SimpleDateFormat sdf;

        Date date;

        Header header;
        int length = headers.length;
        int i = 0;
        while (true) {
            if (i < length) {
                header = headers[i];
                if (!header.getName().equals("Date")) {
                    i = i + 1;
                    continue;
                }
                break;
            }
            return;
        }
        String value = header.getValue();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        // This sets the time zone for this parser only.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            date = sdf.parse(value);
            LoginTimestamps.lastLoginTime = date.getTime();
            LoginTimestamps.lastSyncTime = SystemClock.elapsedRealtime();
        } catch (Exception e2) {
            logger = Logger.instance;
            e2.getMessage();
            logger.getClass();
        }
    }

    /**
     * Returns the "ResponseInfo" value as a string when the top-level object has that key, e.g.
     * {"ResponseInfo":{"code":0}} gives {"code":0}; otherwise the body comes back unchanged. A
     * body that is not a JSON object throws JSONException, which onSuccess turns into a failure.
     */
    public String removeTag(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        String key = "ResponseInfo";
        if (json.has(key)) {
            return json.getString(key);
        }
        return body;
    }

    /**
     * Subclass failure code runs first; the app-state event is only published while a user is
     * signed in.
     */
    public void onFailurePre(Throwable e) {
        onFailure(e);
        SessionState sessionState = SessionState.getInstance();
        boolean signedIn = sessionState.signedIn;
        if (signedIn) {
            DomainManager domainManager = DomainManager.INSTANCE;
            DomainManager.initSubject.onNext(GsonSettingListener.INSTANCE);
        }
    }

    /**
     * Hook for exceptions thrown by a subclass's onSuccess(HttpBaseResponse); does nothing by
     * default.
     */
    public void onError(Exception e) {
    }

    public void onFailure(Throwable e) {
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
        Logger.instance.getClass();
        this.onFailurePre(e);
    }

    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\nstatusCode:");
        stringBuilder.append(statusCode);
        stringBuilder.append("\nerrorResponse:");
        stringBuilder.append(errorResponse);
        Logger logger = Logger.instance;
        logger.getClass();
        this.onFailurePre(e);
    }

    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\nstatusCode:");
        stringBuilder.append(statusCode);
        stringBuilder.append("\nerrorResponse:");
        stringBuilder.append(errorResponse);
        Logger logger = Logger.instance;
        logger.getClass();
        this.onFailurePre(e);
    }

    public void onIntercepted(JSONObject response) {
    }

    public void onSuccess(HttpBaseResponse httpBaseResponse) {
    }

    /**
     * String and array successes are not parsed and never reach onSuccess(HttpBaseResponse).
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Logger.instance.getClass();
    }

    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        Logger.instance.getClass();
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject responseJson) {
        Class responseClass;
        Logger logger;

        boolean handled;
        String body;
        Object result;

        String response = responseJson.toString().trim();
        getSystemTime(headers);

        Logger.instance.getClass();

        try {
            if (!response.startsWith("{") && !response.startsWith("[")) {
                result = null;
            } else {
                body = removeTag(response);
                // Interceptors see the unwrapped body; when one returns true the response counts
                // as consumed, so only onIntercepted runs, with the original JSON, and no parsing
                // happens.
                handled = ResponseInterceptors.handleResponseText(body, extendedData);
                if (handled) {
                    try {
                        onIntercepted(responseJson);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return;
                }
                responseClass = this.cls;
                if (responseClass != null) {
                    result = gson.fromJson(body, responseClass);
                } else {
                    result = new JSONTokener(body).nextValue();
                }
            }
            // When parsing gives null, for example Gson on an empty body, the raw response object
            // is used instead.
            if (result == null) {
                result = responseJson;
            }
            HttpBaseResponse httpBaseResponse = (HttpBaseResponse) result;
            // Errors from the subclass hook go to onError rather than onFailurePre, so they are
            // not reported as request failures.
            try {
                onSuccess(httpBaseResponse);
            } catch (Exception e3) {
                e3.printStackTrace();
                onError(e3);
            }
        } catch (Exception e) {
            logger = Logger.instance;
            String message = "\n" + e;
            logger.getClass();
            // Wrapping the parse or interceptor error keeps the failure path uniform; the inner
            // catch stops an exception from a subclass hook escaping the callback.
            try {
                onFailurePre(new Throwable(e));
            } catch (Exception ignored) {
                logger = Logger.instance;
                logger.getClass();
            }
        }
    }
}
