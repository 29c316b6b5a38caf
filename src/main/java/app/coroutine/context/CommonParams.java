/*
 * Static helpers shared across screens, with no instance state. They build and sign request
 * parameters, load images with Glide only into live Activities, draw level and sex badges, handle
 * the keyboard and drafts, format text and numbers, convert React Native values, and resolve files
 * and uris. The only shared state is the three share fields, plain static ints that whoever runs a
 * share reads and writes. Request maps take the common parameters first, then the caller's
 * entries, and signParams last, because the signature covers only the entries present when it
 * runs.
 */
package app.coroutine.context;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.bridge.DeviceRestClient;
import app.state.SessionState;
import app.support.Logger;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Shared helpers: the parameters every request starts from, image loading, the level and sex/age
 * badges, soft input, text and number formatting, file helpers and the share state.
 */
public class CommonParams {

    /** What is being shared: 1 when idle; 2 a live room, 4 QQ friends, 5 Qzone. */
    public static int shareType = 1;

    /** 1 when idle or after a cancelled or failed share, 2 after a completed share. */
    public static int shareState = 1;

    /** Where the share was started: 3 the room share popup, 4 the invite reward dialog. */
    public static int shareSource = 0;

    private static final String TAG = "CommonParams";

    private CommonParams() {
    }

    // =====================================================================
    // Request parameters
    // =====================================================================

    /**
     * A new mutable map with the parameters every request carries: the logged-in user's "uid" and
     * "token" from SessionState, when a session is active. Device ids, channel, version and buvid
     * are added by DeviceRestClient when the request is sent. Callers add their own entries to the
     * returned map.
     */
    public static HashMap<String, String> getCommonParams() {
        // With no SessionState instance, or no one signed in, the map is empty; a signed-in
        // session with a null token gives uid only.
        HashMap<String, String> params = new HashMap<>();
        SessionState session = SessionState.getInstance();
        if (session != null && session.signedIn) {
            params.put("uid", String.valueOf(session.uid));
            if (session.token != null) {
                params.put("token", session.token);
            }
        }
        return params;
    }

    /** Puts the common parameters into params; keys the caller already set are kept. */
    public static void addCommonParams(Map<String, String> params) {
        if (params == null) {
            return;
        }
        // The common map is rebuilt on every call, so it reflects the current session. For
        // example, params {uid=9} keeps 9 and gains only token.
        for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
            if (!params.containsKey(entry.getKey())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** Same as {@link #addCommonParams(Map)} for a map going to React Native. */
    public static void addCommonParams(WritableMap params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
            // Follows the same keep-existing rule as the Map version, checked with hasKey.
            if (!params.hasKey(entry.getKey())) {
                params.putString(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Adds "_timestamp" and "sign" to params, computed by DeviceRestClient.signParams over the
     * entries present now. Call it after the last entry is put.
     */
    public static void signParams(HashMap<String, String> params) {
        if (params == null) {
            return;
        }
        // The entries are copied into a RequestParams and signed there. Only the two computed
        // values are copied back, so anything else signing adds stays out of params.
        SignedParams signed = new SignedParams(params);
        DeviceRestClient.signParams(signed);
        String timestamp = signed.value("_timestamp");
        String sign = signed.value("sign");
        // Each value is copied back only when signing produced it; otherwise params is left
        // without that key.
        if (timestamp != null) {
            params.put("_timestamp", timestamp);
        }
        if (sign != null) {
            params.put("sign", sign);
        }
    }

    /** Gives read access to the entries a RequestParams holds. */
    private static final class SignedParams extends RequestParams {
        /**
         * super(source) puts each entry of the map into RequestParams' own storage.
         */
        SignedParams(Map<String, String> source) {
            super(source);
        }

        /**
         * Looks in the string entries first, then the object entries, which come back as
         * String.valueOf; a key found in neither gives null.
         */
        String value(String key) {
            String value = urlParams.get(key);
            if (value == null) {
                Object other = urlParamsWithObjects.get(key);
                value = other == null ? null : String.valueOf(other);
            }
            return value;
        }
    }

    // =====================================================================
    // Images
    // =====================================================================

    /** Glide refuses loads for a finishing or destroyed Activity, so those are skipped. */
    private static boolean canLoad(Context context, ImageView view) {
        if (context == null || view == null) {
            return false;
        }
        // A context that is not an Activity, such as the application context, passes without
        // lifecycle checks.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loads url (a web address or a local path) into view. A non-zero placeholderRes is shown
     * while loading and when the load fails.
     */
    public static void loadImage(Context context, String url, int placeholderRes, ImageView view) {
        if (!canLoad(context, view)) {
            return;
        }
        // dontAnimate skips the transition. RESOURCE keeps the decoded, transformed image in the
        // disk cache rather than the original download.
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // 0 is never a valid resource id, so it serves as the no-placeholder value.
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.into(view);
    }

    /** Loads url into view with no placeholder. */
    public static void loadImage(Context context, String url, ImageView view) {
        loadImage(context, url, 0, view);
    }

    /** Loads url into view, centre-cropped with corners rounded by radiusPx pixels. */
    public static void loadImage(Context context, String url, ImageView view, int radiusPx) {
        if (!canLoad(context, view)) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // A radius of 0 or less gives a plain centre crop with square corners. CenterCrop runs
        // before RoundedCorners, so the corners are cut from the already-cropped image.
        if (radiusPx > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners(radiusPx));
        } else {
            request = request.transform(new CenterCrop());
        }
        request.into(view);
    }

    /** Loads a small "new" tip image (often an animated GIF) as it is, without placeholder. */
    public static void loadTipImage(Context context, String url, ImageView view) {
        if (!canLoad(context, view) || TextUtils.isEmpty(url)) {
            return;
        }
        // Glide's default disk cache strategy and transition apply here, unlike in loadImage.
        Glide.with(context).load(url).into(view);
    }

    /** A file URL for a local path, e.g. "/sdcard/a b.zip" gives "file:///sdcard/a%20b.zip". */
    public static String toFileUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return Uri.fromFile(new File(path)).toString();
    }

    // =====================================================================
    // Level and sex/age badges
    // =====================================================================

    /**
     * Shows level on view as a badge. sex (or the ranking's level type) picks the style: 2 the
     * charm style, any other value the wealth style. Visibility is left to the caller.
     */
    public static void setLevel(TextView view, int sex, int level, Context context) {
        // Only the background changes with sex; text and colour are the same for both styles. For
        // example, sex 2 and level 5 give "Lv5" on the charm background.
        if (sex == 2) {
            showBadge(view, level, R.drawable.ccm_level_charm_bg);
        } else {
            showBadge(view, level, R.drawable.ccm_level_wealth_bg);
        }
    }

    /** The same badge as setLevel: type 2 the charm style, any other value the wealth style. */
    public static void showLevelBadge(TextView view, int type, int level, Context context) {
        setLevel(view, type, level, context);
    }

    /** The wealth level badge. */
    public static void setWealthLevelText(TextView view, int level, Context context) {
        // Always the wealth style, whatever the user's sex.
        showBadge(view, level, R.drawable.ccm_level_wealth_bg);
    }

    /** The charm level badge. */
    public static void setCharmLevelText(TextView view, int level, Context context) {
        showBadge(view, level, R.drawable.ccm_level_charm_bg);
    }

    /** The cost (spending) level badge of a room message or user card, in the wealth style. */
    public static void showCostLevel(TextView view, int costLevel, Context context) {
        showBadge(view, costLevel, R.drawable.ccm_level_wealth_bg);
    }

    /** The level badge of the room entry banner; note the level comes before the sex here. */
    public static void showLevelIcon(TextView view, int level, int sex, Context context) {
        setLevel(view, sex, level, context);
    }

    /**
     * The barrage item's level badge: costLevel is the item's level type (2 means the second,
     * service-level badge is shown beside it) and picks the style as in setLevel.
     */
    public static void bindLevel(TextView view, int costLevel, int userLevel, Context context) {
        // This call draws only the one badge, and costLevel 2 gives it the charm style.
        setLevel(view, costLevel, userLevel, context);
    }

    private static void showBadge(TextView view, int level, int background) {
        if (view == null) {
            return;
        }
        // Negative levels show as 0, e.g. -3 gives "Lv0"; the text is always opaque white.
        view.setText("Lv" + Math.max(level, 0));
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundResource(background);
    }

    /**
     * The sex and age badge: "♀" on the female background for sex 2, "♂" on the male one
     * otherwise, followed by the age when it is above 0.
     */
    public static void setSexAge(TextView view, int sex, int age, Context context) {
        if (view == null) {
            return;
        }
        boolean female = sex == 2;
        // For example, sex 1 and age 0 give "♂" with no number, and sex 2 and age 23 give "♀23" on
        // the female background.
        String text = female ? "\u2640" : "\u2642";
        if (age > 0) {
            text = text + age;
        }
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundResource(female ? R.drawable.ccm_sex_female_bg : R.drawable.ccm_sex_male_bg);
    }

    // =====================================================================
    // Soft input, toasts, units
    // =====================================================================

    /** show true focuses view and opens the soft keyboard for it; false closes the keyboard. */
    public static void toggleSoftInput(boolean show, Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method service is missing, the keyboard is left as it is.
        if (imm == null) {
            return;
        }
        if (show) {
            // Focus is requested first because showSoftInput acts only on the view that has input
            // focus; SHOW_IMPLICIT lets the system decline.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding goes by the view's window token, so the view need not have focus; a view that
            // is not attached has a null token, and nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Called as the editor page closes: closes the keyboard of edit, then keeps its text as the
     * page's draft when keep is true, or drops any draft stored before when it is false.
     */
    public static void saveDraft(boolean keep, Activity activity, EditText edit) {
        if (activity == null) {
            return;
        }
        // The keyboard is closed first; when edit is null, toggleSoftInput returns at once.
        toggleSoftInput(false, activity, edit);
        // The draft key depends only on the Activity's class name, so every instance of one screen
        // shares one draft.
        String key = "draft_" + activity.getClass().getName();
        android.content.SharedPreferences.Editor editor =
                activity.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
        // Empty text counts as no draft and removes the key, even when keep is true.
        if (keep && edit != null && edit.getText() != null && edit.getText().length() > 0) {
            editor.putString(key, edit.getText().toString());
        } else {
            editor.remove(key);
        }
        // apply writes to disk in the background, but a read right after it already sees the new
        // value in memory.
        editor.apply();
    }

    /** A short toast; a null context or empty text shows nothing. */
    public static void showToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context is used, so the toast does not hold on to a finishing Activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * a / b rounded half-up to scale decimals, as plain text: divide(15499, 1000, 0) gives "15".
     * A zero divisor gives "0".
     */
    public static String divide(double a, double b, int scale) {
        // Both 0.0 and -0.0 compare equal to 0, so either divisor returns "0".
        if (b == 0) {
            return "0";
        }
        // Going through Double.toString uses the short decimal form, so 0.1 is exactly 0.1 and not
        // its binary expansion; a negative scale counts as 0. For example, divide(1, 3, 2) gives
        // "0.33".
        BigDecimal result = new BigDecimal(Double.toString(a))
                .divide(new BigDecimal(Double.toString(b)), Math.max(scale, 0), RoundingMode.HALF_UP);
        return result.toPlainString();
    }

    /** The items' string forms joined with separator; null gives "". */
    public static String join(Iterable<?> items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Iterator<?> it = items.iterator();
        // The separator goes only between items, e.g. [1, 2, 3] with "," gives "1,2,3"; null items
        // print as "null".
        while (it.hasNext()) {
            builder.append(it.next());
            if (it.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    /** A kotlin Lazy that runs initializer once, on first use, synchronized. */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    // =====================================================================
    // Text
    // =====================================================================

    /** The text shown for an error code; 4 is a request that failed to reach the server. */
    public static String getErrorMessage(int code) {
        // Every code other than 4 gets the same generic failure text.
        switch (code) {
            case 4:
                return "网络异常，请检查网络后重试";
            default:
                return "操作失败，请稍后重试";
        }
    }

    /**
     * The private-message flag of the chat price: 1 may send directly, 0 goes through the
     * server's check; for any other value private messages are closed, and the returned text says
     * so. null means sending may go on.
     */
    public static String checkPrivateMsg(int privateMsg) {
        // For example, 2 and -1 both return the closed text.
        if (privateMsg == 0 || privateMsg == 1) {
            return null;
        }
        return "对方暂未开放私信，暂时无法发送消息";
    }

    /** Removes whitespace and CJK characters, which a password field does not take. */
    public static String filterInput(String text) {
        if (text == null) {
            return "";
        }
        // The class covers whitespace, the ideographic space U+3000, and the CJK unified
        // ideographs, extension A and compatibility ideograph ranges; for example, "ab 中c" gives
        // "abc".
        return text.replaceAll("[\\s\\u3000\\u4e00-\\u9fa5\\u3400-\\u4dbf\\uf900-\\ufaff]", "");
    }

    /** Removes every whitespace character, so text of only spaces or line breaks becomes "". */
    public static String filterText(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\s\\u3000]", "");
    }

    /**
     * The words of one iFlytek dictation result joined: the first candidate "w" of each "cw" entry
     * of "ws". Text that is not such JSON gives "".
     */
    public static String normalizeText(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try {
            // For example, {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]} gives "abc", and a
            // missing "ws" gives "".
            JSONArray words = new JSONObject(json).optJSONArray("ws");
            if (words == null) {
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                JSONObject word = words.optJSONObject(i);
                // An entry without a cw array or without a first candidate is skipped, not treated
                // as an error; a candidate lacking w adds "".
                JSONArray candidates = word == null ? null : word.optJSONArray("cw");
                JSONObject first = candidates == null ? null : candidates.optJSONObject(0);
                if (first != null) {
                    builder.append(first.optString("w"));
                }
            }
        } catch (JSONException e) {
            // Only text that is not a JSON object at all fails here.
            return "";
        }
        return builder.toString();
    }

    /**
     * How long ago a user was last active: under a minute gives "在线"; otherwise
     * "N分钟前在线", "N小时前在线", "N天前在线" or "N个月前在线". Callers cut the trailing
     * "在线" from texts of 5 or more characters and treat shorter ones as online.
     */
    public static String formatBeforeSecond(int seconds) {
        // Each unit is a whole number, cut down rather than rounded, and a month counts as 30
        // days. For example, 119 gives "1分钟前在线", 7200 gives "2小时前在线", and 90 days gives "3个月前在线";
        // negative seconds also count as online.
        if (seconds < 60) {
            return "在线";
        }
        if (seconds < 3600) {
            return (seconds / 60) + "分钟前在线";
        }
        if (seconds < 86400) {
            return (seconds / 3600) + "小时前在线";
        }
        int days = seconds / 86400;
        if (days < 30) {
            return days + "天前在线";
        }
        return (days / 30) + "个月前在线";
    }

    /** A coin amount: below 10000 as it is, above in 万 with one decimal, e.g. 12300 gives "1.2万". */
    public static String formatCoin(long coin) {
        // Same rule as formatCount with abbreviate set to true.
        return formatWan(coin);
    }

    /**
     * A count such as online users or a rank score. abbreviate true writes 10000 and above in 万
     * with one decimal; false writes the full number.
     */
    public static String formatCount(long count, boolean abbreviate) {
        // For example, 123456 gives "123456" when abbreviate is false and "12.3万" when it is true.
        if (!abbreviate) {
            return String.valueOf(count);
        }
        return formatWan(count);
    }

    private static String formatWan(long value) {
        if (Math.abs(value) < 10000) {
            return String.valueOf(value);
        }
        // Cuts, rather than rounds, to one decimal, then drops a trailing .0. For example, 15999
        // gives "1.5万" and 20000 gives "2万". The threshold uses the absolute value, so -12300
        // gives "-1.2万".
        BigDecimal wan = new BigDecimal(value).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }

    /** An upload or download progress from 0 to 1 as a whole percentage, e.g. 0.456 gives "45%". */
    public static String formatProgress(float progress) {
        // Values outside 0 to 1 are clamped and the percentage is truncated: 0.999 gives "99%",
        // 1.5 gives "100%", and NaN gives "0%".
        float clamped = Math.max(0f, Math.min(1f, progress));
        return ((int) (clamped * 100)) + "%";
    }

    // =====================================================================
    // React Native values
    // =====================================================================

    /** The array's values as plain Java objects (maps, lists, strings, doubles, booleans, null). */
    public static List<Object> readableArrayToList(ReadableArray array) {
        if (array == null) {
            return new ArrayList<>();
        }
        // Nested maps and arrays become HashMap and ArrayList; a null array gives a new empty
        // list, never null.
        return array.toArrayList();
    }

    /**
     * The value under key as a Java object: null, Boolean, String, a HashMap or ArrayList, or a
     * number; whole numbers come back as Integer or Long, so they print without ".0".
     */
    public static Object getValue(ReadableMap map, String key) {
        // A missing key and a null value both give null.
        if (map == null || key == null || !map.hasKey(key)) {
            return null;
        }
        ReadableType type = map.getType(key);
        if (type == null) {
            return null;
        }
        switch (type) {
            case Boolean:
                return map.getBoolean(key);
            case Number: {
                double number = map.getDouble(key);
                // A whole, finite number becomes the smaller of Integer and Long that holds it:
                // 3.0 gives Integer 3, 5e9 gives Long 5000000000, and 2.5 stays a Double. NaN
                // fails the rint test and stays a Double.
                if (number == Math.rint(number) && !Double.isInfinite(number)) {
                    if (number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                        return (int) number;
                    }
                    if (number >= Long.MIN_VALUE && number <= Long.MAX_VALUE) {
                        return (long) number;
                    }
                }
                return number;
            }
            case String:
                return map.getString(key);
            case Map: {
                ReadableMap child = map.getMap(key);
                // Nested values are converted whole, and their numbers stay Double instead of
                // being narrowed as above.
                return child == null ? null : child.toHashMap();
            }
            case Array: {
                ReadableArray child = map.getArray(key);
                return child == null ? null : child.toArrayList();
            }
            case Null:
            default:
                return null;
        }
    }

    /** The value React Native's AsyncStorage keeps under key, or null when there is none. */
    public static String getStoredValue(SQLiteDatabase database, String key) {
        if (database == null || key == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // The key is passed as a bound argument, and only the first matching row is read.
            cursor = database.rawQuery("SELECT value FROM catalystLocalStorage WHERE key = ?", new String[]{key});
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } catch (RuntimeException e) {
            Logger.instance.logError(TAG, e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // =====================================================================
    // Files
    // =====================================================================

    /** The whole file at path. */
    public static byte[] readFileBytes(String path) throws IOException {
        File file = new File(path);
        long length = file.length();
        // The length is checked first because a Java array holds at most Integer.MAX_VALUE
        // elements. A missing file has length 0, and the FileInputStream below then throws
        // FileNotFoundException.
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File too large: " + path);
        }
        byte[] bytes = new byte[(int) length];
        InputStream in = new FileInputStream(file);
        try {
            int offset = 0;
            // read can return fewer bytes than asked, so it loops. If the file shrinks meanwhile,
            // the loop stops at end of stream and the shorter copy below is returned.
            while (offset < bytes.length) {
                int read = in.read(bytes, offset, bytes.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            if (offset < bytes.length) {
                byte[] shorter = new byte[offset];
                System.arraycopy(bytes, 0, shorter, 0, offset);
                return shorter;
            }
            return bytes;
        } finally {
            closeQuietly(in);
        }
    }

    /** Closes closeable, ignoring null and any IOException. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }

    /** The app's own pictures folder (no storage permission needed), created when missing. */
    private static File photoFolder() {
        // Uses the application context, so no Activity is needed. Without one, it falls back to
        // the Pictures folder at the root of external storage.
        Context context = MainApplication.appContext;
        File dir = null;
        if (context != null) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = new File(context.getFilesDir(), "pictures");
            }
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A new, not yet existing .jpg path in the app's pictures folder, named by the current time. */
    public static File createImageFile() {
        // Names carry the time to the millisecond, so calls at least 1 ms apart get different
        // names; only the path is made, not the file.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(photoFolder(), name);
    }

    /**
     * Where the photo editor writes an edited album photo: a new .jpg path in the app's pictures
     * folder, as createImageFile gives.
     */
    public static File getPhotoDir() {
        return createImageFile();
    }

    /** Writes bitmap as PNG under name in the app's pictures folder and returns its absolute path. */
    public static String saveBitmapToFile(String name, Bitmap bitmap) throws IOException {
        // name is used as given, so the caller supplies the extension; a file with the same name
        // is overwritten.
        File file = new File(photoFolder(), name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            closeQuietly(out);
        }
        return file.getAbsolutePath();
    }

    /** The size of the app's internal and external cache folders, e.g. "0K", "12.5KB", "3.2MB". */
    public static String getTotalCacheSize(Context context) {
        // The external cache counts only while storage is mounted; getExternalCacheDir can still
        // return null, which folderSize treats as 0.
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // Recurses through subfolders; listFiles returns null for a folder it cannot read, and
        // that folder counts as 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        // Each unit is 1024 of the one below and is shown with two decimals: 12800 bytes gives
        // "12.50KB" and 500 bytes gives "0K".
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        double tb = gb / 1024d;
        if (tb < 1) {
            return new BigDecimal(gb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        }
        // Anything of 1024 GB or more is shown in TB.
        return new BigDecimal(tb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }

    /**
     * The file a file:// or media content:// uri points to, or null when it has no readable
     * local path (for example a content provider that keeps no file).
     */
    public static File getFileFromUri(Context context, ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The resolver passed in is used first and the context's is only a fallback; with
            // neither, the result is null.
            ContentResolver cr = resolver != null ? resolver : (context == null ? null : context.getContentResolver());
            String path = queryDataColumn(cr, uri, null, null);
            return path == null ? null : new File(path);
        }
        // Any other scheme, such as http, gives null.
        return null;
    }

    /**
     * The local path of uri: file:// uris, media content:// uris and the media, downloads and
     * external-storage documents of the system picker. null when there is none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        // Picker document ids look like "primary:DCIM/a.jpg" or "image:42"; splitting with a limit
        // of 2 keeps any further colons in the second half.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":", 2);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Only the primary volume maps to a path: "primary:DCIM/a.jpg" gives the external
                // storage folder plus "/DCIM/a.jpg", and any other volume gives null.
                if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id already holds the full path. Any other id must be a number, which is
                // looked up in the public downloads table; a non-numeric id gives null.
                if (split.length == 2 && "raw".equalsIgnoreCase(split[0])) {
                    return split[1];
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryDataColumn(resolver, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority) && split.length == 2) {
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                // The part after the colon is the MediaStore row id, e.g. "image:42" queries the
                // images table for _id 42.
                return queryDataColumn(resolver, contentUri, "_id=?", new String[]{split[1]});
            }
            // Document uris from any other provider give null.
            return null;
        }
        // Uris that are not documents, and every uri below API 19, go through getFileFromUri.
        File file = getFileFromUri(context, resolver, uri);
        return file == null ? null : file.getAbsolutePath();
    }

    private static String queryDataColumn(ContentResolver resolver, Uri uri, String selection, String[] args) {
        if (resolver == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Only the DATA column is requested. A provider that does not expose it, or refuses
            // the query, ends in null, and any runtime error is logged.
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Logger.instance.logError(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // =====================================================================
    // Share state, errors, environment
    // =====================================================================

    /** A QQ or Qzone share finished successfully; the type and source stay for whoever reads them. */
    public static void onShareComplete() {
        shareState = 2;
    }

    /** An error that could not be delivered to its subscriber any more: logged, not rethrown. */
    public static void handleError(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        // The error goes both to the app Logger and to logcat as a warning.
        Logger.instance.logError(TAG, throwable);
        Log.w(TAG, "undeliverable error", throwable);
    }

    /** Packages of Lucky Patcher and its clones, which patch the app's code and billing. */
    private static final String[] PATCHER_PACKAGES = {
            "com.chelpus.lackypatch",
            "com.dimonvideo.luckypatcher",
            "com.forpda.lp",
            "com.android.vending.billing.InAppBillingService.LUCK",
            "com.android.vending.billing.InAppBillingService.CLON",
            "com.android.vending.billing.InAppBillingService.LOCK",
            "com.android.vending.billing.InAppBillingService.CRAC",
    };

    /**
     * True when a code patcher (Lucky Patcher or a clone) is installed or the Xposed hooking
     * framework is loaded in this process.
     */
    public static boolean isEnvironmentUnsafe() {
        Context context = MainApplication.appContext;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the return means the package is present. Any other runtime error is logged,
            // and the next package is checked.
            for (String pkg : PATCHER_PACKAGES) {
                try {
                    pm.getPackageInfo(pkg, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException ignored) {
                    // not installed
                } catch (RuntimeException e) {
                    Logger.instance.logError(TAG, e);
                }
            }
        }
        try {
            // The class is looked up through the system class loader. Any failure, including
            // errors other than ClassNotFoundException, counts as the class being absent.
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            loader.loadClass("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (ClassNotFoundException ignored) {
            // Xposed is not present
        } catch (Throwable ignored) {
            // any other failure means the class could not be loaded
        }
        // Reached only when no listed package was found and the class could not be loaded.
        return false;
    }
}
