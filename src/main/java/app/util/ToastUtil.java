/*
 * Groups static helpers used across the app. Toasts go through showToast, which drops empty text,
 * needs ContextApplication.appContext and moves to the main thread through one lazily built
 * Handler; show then cancels the toast held in currentToast before showing the new one. The Glide
 * methods cast Glide's request manager to the generated GlideRequests type. The other helpers
 * stand alone: JSON error text, GZIP plus Base64 encoding, whole-file reading, bulk preference
 * writes, and a log cache kept under one preferences file and key.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.image.glide.GlideRequests;

import com.bumptech.glide.Glide;
import com.commonLib.ContextApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers: short toasts on the main thread, the app's generated Glide entry points, and the
 * small string, preference and log-cache helpers the SDK glue code shares.
 */
public final class ToastUtil {

    /**
     * Manufacturer code chosen by OaidManager (0 to 10, one per supported vendor); it keeps its
     * last value when no vendor name matches.
     */
    public static int manufacturerCode;

    /** Preferences file and key of the cached, encrypted upload log entries of LogUploader. */
    private static final String LOG_CACHE_PREFS = "ctaccount_log_cache";
    private static final String LOG_CACHE_KEY = "log_cache";

    /** The toast on screen, cancelled when the next one is shown so messages do not queue up. */
    private static Toast currentToast;

    /**
     * Built on first use by getMainHandler and reused for every later post to the main thread.
     */
    private static Handler mainHandler;

    private ToastUtil() {
    }

    // ---------------------------------------------------------------- toasts

    /**
     * Shows text in a short toast with the application context. Empty text and a missing context
     * show nothing; calls from a background thread are posted to the main thread.
     */
    public static void showToast(final String text) {
        // Checked before the context lookup, so empty text never causes a post to the main thread.
        if (isEmpty(text)) {
            return;
        }
        final Context context = ContextApplication.appContext;
        if (context == null) {
            return;
        }
        // Comparing loopers tells whether the caller is already on the main thread; only then is
        // the toast shown directly, because Toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(context, text);
        } else {
            // The context and text are final captures, so the posted runnable later shows exactly
            // this message.
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    show(context, text);
                }
            });
        }
    }

    /**
     * Shows the string resource resId; the same as showToastRes.
     */
    public static void showToast(int resId) {
        showToastRes(resId);
    }

    /**
     * Shows the string resource resId in a short toast. Nothing is shown without an application
     * context or for an id that does not resolve.
     */
    public static void showToastRes(int resId) {
        Context context = ContextApplication.appContext;
        if (context == null) {
            return;
        }
        String text;
        // getString throws for an id that does not resolve; the catch turns that into showing
        // nothing.
        try {
            text = context.getString(resId);
        } catch (Exception e) {
            return;
        }
        // Goes through showToast, so empty resource text is dropped and the main-thread hop
        // applies here as well.
        showToast(text);
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot both build a Handler.
     */
    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Reached only from showToast on the main thread, so currentToast is only ever read and
     * replaced on that one thread.
     */
    private static void show(Context context, String text) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        // The application context is used so that the toast holds no reference to a screen.
        currentToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    // ---------------------------------------------------------------- Glide

    /**
     * The app's request manager for context, as the generated GlideApp.with does. An Activity or
     * FragmentActivity context ties the requests to that screen's lifecycle, the application
     * context to the application's.
     */
    public static GlideRequests glideWith(Context context) {
        // The cast holds only when Glide.with returns the generated GlideRequests type; otherwise
        // it throws ClassCastException.
        return (GlideRequests) Glide.with(context);
    }

    /** Requests tied to activity's lifecycle. */
    public static GlideRequests glideWith(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /** Requests tied to activity's lifecycle. */
    public static GlideRequests glideWith(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /** Requests tied to fragment's lifecycle, paused while it is stopped. */
    public static GlideRequests glideWith(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /** Same as glideWith(Context). */
    public static GlideRequests with(Context context) {
        return glideWith(context);
    }

    // ---------------------------------------------------------------- strings

    /** True for null and for the empty string. */
    public static boolean isEmpty(String str) {
        // A string of spaces only, such as " ", is not empty here.
        return str == null || str.length() == 0;
    }

    /** Same as isEmpty. */
    public static boolean b0(String str) {
        return isEmpty(str);
    }

    /**
     * The result text of a failed one-key sign-in step: JSON with the inner code, the inner
     * description and the message, e.g. {"innerCode":1032,"innerDesc":"...","message":"..."}.
     */
    public static String errorResultJson(int innerCode, String innerDesc, String message) {
        // A null innerDesc or null message leaves that key out, because JSONObject.put removes the
        // mapping for a null value.
        JSONObject result = new JSONObject();
        try {
            result.put("innerCode", innerCode);
            result.put("innerDesc", innerDesc);
            result.put("message", message);
        } catch (JSONException e) {
            // pass: put only throws for non-finite numbers
        }
        return result.toString();
    }

    /**
     * Compresses data (UTF-8) with GZIP and returns it Base64-encoded on one line, the form the
     * token service's submit call takes. Returns null for null data or when compressing fails.
     */
    public static String encodeData(String data) {
        if (data == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The GZIP stream writes its header into bytes at once and writes its trailer only on
            // close.
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            try {
                gzip.write(data.getBytes(StandardCharsets.UTF_8));
            } finally {
                // Closing before toByteArray makes the compressed data and the trailer complete in
                // bytes; reading earlier would give a truncated stream.
                gzip.close();
            }
            // Even empty data gives a non-empty result, because the GZIP header and trailer are
            // always encoded.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- files and preferences

    /**
     * Reads the whole file fileName in directory dir as UTF-8 text. Returns null when the file is
     * missing or cannot be read.
     */
    public static String readFileContent(String dir, String fileName) {
        if (isEmpty(fileName)) {
            return null;
        }
        // A null dir makes the path fileName alone, resolved against the working directory.
        File file = new File(dir, fileName);
        // isFile is false for both directories and missing paths, so either case returns null
        // without opening anything.
        if (!file.isFile()) {
            return null;
        }
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
            StringBuilder content = new StringBuilder();
            // Reads in chunks of 4096 characters; count tells how much of the buffer each read
            // filled, so a final partial chunk is appended without stale characters.
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                content.append(buffer, 0, count);
            }
            return content.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // reader stays null when opening fails, so close is tried only on a stream that was
            // opened; a failure to close is ignored once the text is built.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    // pass
                }
            }
        }
    }

    /**
     * Writes every entry of values as a string into the private preferences file prefsName, in one
     * commit. A null context or map writes nothing.
     */
    public static void writePreferences(Context context, String prefsName, Map<String, String> values) {
        if (context == null || values == null) {
            return;
        }
        // All entries go into one editor, so the single commit below writes them together.
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // A null value removes that key rather than storing text, as putString treats null
            // like remove.
            editor.putString(entry.getKey(), entry.getValue());
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * The cached (encrypted) log entries that a failed upload left behind, or "" when there are
     * none or context is null.
     */
    public static String getLogCache(Context context) {
        if (context == null) {
            return "";
        }
        // The default "" covers a file or key that was never written.
        return context.getSharedPreferences(LOG_CACHE_PREFS, Context.MODE_PRIVATE).getString(LOG_CACHE_KEY, "");
    }

    /**
     * Replaces the cached log entries with cache; "" clears them. A null context does nothing.
     */
    public static void setLogCache(Context context, String cache) {
        if (context == null) {
            return;
        }
        // A null cache is stored as "", so getLogCache never returns null and both cases mean
        // there are no entries.
        context.getSharedPreferences(LOG_CACHE_PREFS, Context.MODE_PRIVATE).edit()
                .putString(LOG_CACHE_KEY, cache == null ? "" : cache).commit();
    }
}
