/*
 * Turns the async HTTP client's JSON replies into an HttpBaseResponse for a subclass. A reply
 * first updates the stored server time from its Date header, is unwrapped from a ResponseInfo
 * envelope, and is offered to the server message interceptor; only an unclaimed answer is read
 * with Gson and passed to onSuccess(HttpBaseResponse). Network and parsing failures all go through
 * onFailurePre, which calls onFailure(Throwable) and then signals DomainManager while a user is
 * signed in.
 */
package app.bridge;

import android.os.SystemClock;
import android.text.TextUtils;

import app.login.LoginTimestamps;
import app.state.SessionState;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import com.alibaba.fastjson.util.TypeUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonResponseHandler extends JsonHttpResponseHandler {

    /**
     * Gson target type; when null the text is read by JSONTokener instead.
     */
    public Class responseClass = null;

    public static Gson gson = new Gson();

    public Map<String, Object> extendedData;

    public JsonResponseHandler(Class requestClass) {
        this(requestClass, null);
    }

    public JsonResponseHandler(Class requestClass, Map<String, Object>extendedData) {
        super();
        this.responseClass = requestClass;
        // The passed map is kept so the interceptors can read its flags.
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
        // Only the first Date header is used; the break ends the scan after it, whether or not it
        // parsed.
        for (Header h : headers) {
            if (h.getName().equals("Date")) {
                String timestamp = h.getValue();
                if (!TextUtils.isEmpty(timestamp)) {
                    SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                    format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    try {
                        // Stores the server's clock in lastLoginTime and the device's monotonic
                        // time in lastSyncTime, both taken at the same moment.
                        LoginTimestamps.lastLoginTime = format.parse(timestamp).getTime();
                        LoginTimestamps.lastSyncTime = SystemClock.elapsedRealtime();
                    } catch (Exception e) {
                        // an unparsable date leaves the stored times unchanged
                    }
                }
                break;
            }
        }

        Object out = null;
        try {
            if (responseStr.startsWith("{") || responseStr.startsWith("[")) {
                // A body whose top level has ResponseInfo is replaced by that value's text; text
                // that is not a JSON object, such as an array, throws here and is reported as a
                // failure.
                responseStr = removeTag(responseStr);
                // only the server message interceptor applies here
                boolean intercepted = false;
                try {
                    com.alibaba.fastjson.JSONObject data = ResponseInterceptors.parseResponse(responseStr);
                    // Set before the code is read: if reading the result or dispatching throws
                    // after a successful parse, the flag stays true and the method returns with no
                    // callback at all.
                    intercepted = true;
                    int result = TypeUtils.castToInt(data.get("result"));
                    // True only for codes the server message interceptor claims, -10022 and 35;
                    // other codes such as -10025 still post their dialog but continue to normal
                    // parsing.
                    intercepted = ResponseInterceptors.dispatch(
                            Collections.singletonList(new ResponseInterceptors.ServerMessageInterceptor()),
                            result, data, extendedData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (intercepted) {
                    return;
                }
                if (responseClass != null) {
                    out = gson.fromJson(responseStr, responseClass);
                } else {
                    out = new JSONTokener(responseStr).nextValue();
                }
            }
            if (out == null) {
                out = response;
            }
            // Anything that is not an HttpBaseResponse makes this cast throw, and the outer catch
            // reports it through onFailurePre.
            HttpBaseResponse baseResponse = (HttpBaseResponse) out;
            try {
                // Errors thrown by the subclass's onSuccess are printed here, so they never reach
                // the failure path.
                onSuccess(baseResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            try {
                Throwable throwable = new Throwable(e);
                onFailurePre(throwable);
            } catch (Exception e1) {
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

    /**
     * Must be overridden: the base body throws NullPointerException, which the caller above
     * catches and prints.
     */
    public void onSuccess(HttpBaseResponse baseEntity) {
        throw null;
    }

    /**
     * Also signals DomainManager while a user is signed in.
     */
    public void onFailurePre(Throwable err) {
        // onFailure runs first, so a subclass that does not override it throws here and
        // DomainManager is never signalled.
        onFailure(err);
        if (SessionState.getInstance().signedIn) {
            DomainManager.initSubject.onNext(GsonFlagHandler.instance);
        }
    }

    public void onFailure(Throwable err) {
        // Must be overridden; the base body throws NullPointerException.
        throw null;
    }

    private String removeTag(String tags) throws JSONException {
        JSONObject tag = new JSONObject(tags);
        if (tag.has("ResponseInfo")) {
            return tag.getString("ResponseInfo");
        }
        return tags;
    }
}
