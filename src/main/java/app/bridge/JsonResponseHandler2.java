/*
 * Turns a loopj JSONObject reply into an HttpBaseResponse for subclasses. The path records the
 * server time from the Date header, unwraps ResponseInfo, offers the text to ResponseInterceptors,
 * then parses it with Gson into responseClass and calls onSuccess(HttpBaseResponse). Any parse or
 * cast exception goes through onFailurePre, which runs onFailure(Throwable) and then, while signed
 * in, emits on DomainManager.initSubject. String and JSONArray success replies are ignored.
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
import org.json.JSONTokener;

/**
 * Response handler: the body is parsed with Gson into the given response class (a subclass
 * of HttpBaseResponse) after every server interceptor has had its turn. Subclasses override
 * onSuccess(HttpBaseResponse) and onFailure(Throwable); an exception thrown by onSuccess is
 * printed and does not reach the failure path.
 */
public class JsonResponseHandler2 extends JsonHttpResponseHandler {

    /**
     * One static Gson is shared by every handler instance.
     */
    public static Gson gson = new Gson();

    /**
     * When null, the text is read as a plain JSON value instead of with Gson.
     */
    private Class<?> responseClass;

    private Map<String, Object> extendedData;

    public JsonResponseHandler2(Class<?> responseClass) {
        this(responseClass, null);
    }

    /**
     * extendedData is handed to the interceptors, e.g. "inComingCall" to keep the -10022 dialog
     * from showing during an incoming call.
     */
    public JsonResponseHandler2(Class<?> responseClass, Map<String, Object> extendedData) {
        super();
        this.responseClass = responseClass;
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
        getSystemTime(headers);
        Object out = null;
        try {
            if (responseStr.startsWith("{") || responseStr.startsWith("[")) {
                // For example {"ResponseInfo":"{\"code\":0}"} becomes {"code":0} before the
                // interceptors and the parse see it.
                responseStr = removeTag(responseStr);
                // A reply an interceptor consumed (dialogs, charge prompts) goes no further.
                if (ResponseInterceptors.handleResponseText(responseStr, extendedData)) {
                    return;
                }
                if (responseClass != null) {
                    out = gson.fromJson(responseStr, responseClass);
                } else {
                    out = new JSONTokener(responseStr).nextValue();
                }
            }
            // Falls back to the raw JSONObject, which then meets the cast below.
            if (out == null) {
                out = response;
            }
            // A result that is not an HttpBaseResponse fails this cast and takes the failure path.
            HttpBaseResponse baseResponse = (HttpBaseResponse) out;
            try {
                onSuccess(baseResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            try {
                // The exception is wrapped, so subclasses receive it as the cause of a new
                // Throwable.
                onFailurePre(new Throwable(e));
            } catch (Exception ignored) {
                // errors thrown by the failure callbacks are ignored
            }
        }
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

    public void onSuccess(HttpBaseResponse response) {
    }

    public void onFailure(Throwable throwable) {
    }

    /**
     * Runs the subclass failure callback, then signals DomainManager while a user is signed in.
     */
    private void onFailurePre(Throwable throwable) {
        // The subclass callback always runs first; the DomainManager signal follows only when a
        // session is signed in.
        onFailure(throwable);
        if (SessionState.getInstance().signedIn) {
            DomainManager.initSubject.onNext(GsonSettingListener.INSTANCE);
        }
    }

    /**
     * Records the server time from the first "Date" header together with the elapsed-realtime
     * clock.
     */
    private void getSystemTime(Header[] headers) {
        if (headers == null) {
            return;
        }
        for (Header h : headers) {
            if ("Date".equals(h.getName())) {
                String timestamp = h.getValue();
                if (!TextUtils.isEmpty(timestamp)) {
                    // Locale.ENGLISH lets the English day and month names of the header parse
                    // whatever the device locale is.
                    SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                    format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    try {
                        // The server's epoch milliseconds and the device's elapsed-realtime clock
                        // are stored at the same moment, as a pair.
                        LoginTimestamps.lastLoginTime = format.parse(timestamp).getTime();
                        LoginTimestamps.lastSyncTime = SystemClock.elapsedRealtime();
                    } catch (Exception e) {
                        // an unparsable date leaves the stored times unchanged
                    }
                }
                // Only the first Date header is examined, whether or not it parsed.
                break;
            }
        }
    }

    /**
     * Unwraps the string under "ResponseInfo" when present; otherwise returns the input.
     */
    private String removeTag(String text) throws JSONException {
        // Text that is not a JSON object, such as a "[" reply, throws here and goes to the failure
        // path.
        JSONObject tag = new JSONObject(text);
        if (tag.has("ResponseInfo")) {
            return tag.getString("ResponseInfo");
        }
        return text;
    }
}
