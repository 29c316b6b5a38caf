package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.text.StringBuildHelper;

import com.melvania.velrerex.MainApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Thin wrapper over a single named SharedPreferences file, always opened in private mode.
 */
public class PrefsStore {
    public Context context;
    public String prefsName = "";

    public PrefsStore(Context ctx, String prefsName) {
        super();
        this.context = ctx;
        this.prefsName = prefsName;
        if (ctx == null) {
            // A null context falls back to the application instance so preferences remain
            // reachable.
            this.context = MainApplication.instance;
        }
    }


    public void clear() {
        SharedPreferences.Editor edit = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit();
        edit.clear();
        EditorCompat.apply(edit);
    }

    public Map<String, ?> getAll2() {
        return this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getAll();
    }

    /**
     * The runtime type of the default chooses the getter; a null or unsupported default returns
     * null.
     */
    public Object get(String key, Object obj) {
        SharedPreferences p = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);

        if (obj instanceof String) {
            return p.getString(key, (String) obj);
        }
        if (obj instanceof Integer) {
            return StringBuildHelper.getIntPref((Integer) obj, p, key);
        }
        if (obj instanceof Boolean) {
            return StringBuildHelper.getBooleanPref((Boolean) obj, p, key);
        }
        if (obj instanceof Float) {
            return StringBuildHelper.getFloatPref((Float) obj, p, key);
        }
        if (obj instanceof Long) {
            return StringBuildHelper.getLongPref((Long) obj, p, key);
        }
        return null;
    }

    /**
     * Null values are ignored instead of removing the key; use remove() for that.
     */
    public void put(String str, Object o) {
        if (o == null) return;

        SharedPreferences.Editor editor = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit();

        if (o instanceof String) {
            editor.putString(str, (String) o);
        } else if (o instanceof Integer) {
            editor.putInt(str, (Integer) o);
        } else if (o instanceof Boolean) {
            editor.putBoolean(str, (Boolean) o);
        } else if (o instanceof Float) {
            editor.putFloat(str, (Float) o);
        } else if (o instanceof Long) {
            editor.putLong(str, (Long) o);
        } else {
            // Types other than these five are stored as their toString() text, so reading them
            // back needs a String default.
            editor.putString(str, o.toString());
        }

        EditorCompat.apply(editor);
    }

    public void remove(String str) {
        SharedPreferences.Editor e =
                this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit();
        e.remove(str);
        EditorCompat.apply(e);
    }

    /**
     * Holds the Editor.apply method found by reflection once, when the class loads; it is null if
     * apply is not present.
     */
    public static class EditorCompat {
        public static final Method applyMethod;

        static {
            Method method = null;
            try {
                method = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e1) {
            }
            applyMethod = method;
        }

        // Uses apply() when available, otherwise falls back to commit().
        public static void apply(SharedPreferences.Editor paramEditor) {
            try {
                Method localMethod = EditorCompat.applyMethod;
                if (localMethod != null) {
                    localMethod.invoke(paramEditor);
                    return;
                }
            } catch (IllegalArgumentException e1) {
            } catch (IllegalAccessException e1) {
            } catch (InvocationTargetException e1) {
            }
            // Reached when apply is missing or invoking it fails, so the write still happens,
            // synchronously.
            paramEditor.commit();
        }

    }


}
