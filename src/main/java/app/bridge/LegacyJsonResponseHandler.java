/*
 * Older variant of the JSON response handler whose subclass hooks are all optional no-ops. It
 * updates the server time from the Date header, unwraps a ResponseInfo envelope and runs the full
 * interceptor list; an intercepted answer goes to onIntercepted with the original JSON object, and
 * any other is read with Gson and passed to onSuccess(HttpBaseResponse). Network and parsing
 * failures, and exceptions from onSuccess, go through onFailurePre.
 */
package app.bridge;

import android.os.SystemClock;
import android.text.TextUtils;

import app.login.LoginTimestamps;
import app.state.SessionState;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegacyJsonResponseHandler extends JsonHttpResponseHandler {
    public static final int NO_ERROR = 0;
    private Class responseClass = null;

    private static Gson gson = new Gson();

    private Map<String, Object> extendedData;

    public LegacyJsonResponseHandler() {
        super();
    }

    public LegacyJsonResponseHandler(Class requestClass) {
        this(requestClass, null);
    }

    public LegacyJsonResponseHandler(Class requestClass, Map<String, Object> extendedData) {
        super();
        this.responseClass = requestClass;
        this.extendedData = extendedData;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        String responseStr = response.toString().trim();
        // Runs before the body is examined, so the server time is updated even for answers that
        // later fail or are intercepted.
        getSystemTime(headers);
        Object out = null;
        try {
            if (responseStr.startsWith("{") || responseStr.startsWith("[")) {
                responseStr = removeTag(responseStr);
                // Uses both interceptors in list order, so codes -6 and -10015 are claimed here
                // too, unlike the other handler's server-message-only check.
                if (ResponseInterceptors.handleResponseText(responseStr, extendedData)) {
                    try {
                        // Receives the untouched reply, not the unwrapped ResponseInfo text; a
                        // throwing hook is printed and the reply still counts as handled.
                        onIntercepted(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (responseClass != null) {
                    out = gson.fromJson(responseStr, responseClass);
                } else {
                    out = gson.fromJson(responseStr, HttpBaseResponse.class);
                }
            }
            if (out == null) {
                out = response;
            }
            // Without a response class the answer is read as a plain HttpBaseResponse.
            onSuccess((HttpBaseResponse) out);
        } catch (Exception e) {
            // Catches a failed unwrap, a Gson error, a failed cast and anything onSuccess throws,
            // so a subclass error there is reported as a failure.
            try {
                Throwable throwable = new Throwable(e);
                onFailurePre(throwable);
            } catch (Exception e1) {
                // errors thrown by the failure callbacks are ignored
            }
        }
    }

    /**
     * Optional hook; the base does nothing, so a handler that does not override it drops
     * successful answers.
     */
    public void onSuccess(HttpBaseResponse baseEntity) {
    }

    /**
     * Optional hook for answers an interceptor has claimed.
     */
    public void onIntercepted(JSONObject data) {
    }

    /**
     * Runs the subclass failure callback, then signals DomainManager only while a user is
     * signed in.
     */
    public void onFailurePre(Throwable err) {
        onFailure(err);
        if (SessionState.getInstance().signedIn) {
            DomainManager.initSubject.onNext(DefaultFlagHandler.instance);
        }
    }

    /**
     * Optional hook; the base does nothing, so onFailurePre's DomainManager signal still runs
     * after it.
     */
    public void onFailure(Throwable err) {
    }

    private String removeTag(String tags) throws JSONException {
        // Non-object text, such as a JSON array, throws JSONException and is reported through the
        // failure path.
        JSONObject tag = new JSONObject(tags);
        if (tag.has("ResponseInfo")) {
            return tag.getString("ResponseInfo");
        }
        return tags;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailurePre(throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        onFailurePre(throwable);

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        onFailurePre(throwable);

    }

    private void getSystemTime(Header[] headers) {
        // Only the first Date header counts; the scan stops there even if its value is empty or
        // unparsable.
        for (Header h : headers) {
            if (h.getName().equals("Date")) {
                String timestamp = h.getValue();
                if (!TextUtils.isEmpty(timestamp)) {
                    SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                    // Sets the time zone for this parser only.
                    format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    try {
                        // Stores the server clock together with the device's monotonic time taken
                        // at the same moment.
                        LoginTimestamps.lastLoginTime = format.parse(timestamp).getTime();
                        LoginTimestamps.lastSyncTime = SystemClock.elapsedRealtime();
                    } catch (Exception e) {
                        // an unparsable date leaves the stored times unchanged
                    }
                }
                break;
            }
        }
    }
}
