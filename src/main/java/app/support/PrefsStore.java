/*
 * Each operation reopens the named preferences file through the stored context, so an instance
 * caches no values. Reads pick a typed getter from the runtime type of the default, writes pick a
 * typed putter from the value's type, and every write ends in EditorCompat.apply.
 */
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
    /**
     * The empty default is always replaced by the constructor argument.
     */
    public String prefsName = "";

    public PrefsStore(Context ctx, String prefsName) {
        super();
        this.context = ctx;
        this.prefsName = prefsName;
        // A null context falls back to the application instance held by MainApplication.
        if (ctx == null) {
            this.context = MainApplication.instance;
        }
    }


    public void clear() {
        SharedPreferences.Editor edit = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit();
        edit.clear();
        EditorCompat.apply(edit);
    }

    public Map<String, ?> getAll() {
        return this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getAll();
    }

    /**
     * The default's type decides the read: get("count", 0) reads an int and returns an Integer. A
     * null default, or one of any other type such as Double, returns null without reading the
     * file.
     */
    public Object get(String key, Object defaultValue) {
        SharedPreferences p = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);

        if (defaultValue instanceof String) {
            return p.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return StringBuildHelper.getIntPref((Integer) defaultValue, p, key);
        }
        if (defaultValue instanceof Boolean) {
            return StringBuildHelper.getBooleanPref((Boolean) defaultValue, p, key);
        }
        if (defaultValue instanceof Float) {
            return StringBuildHelper.getFloatPref((Float) defaultValue, p, key);
        }
        if (defaultValue instanceof Long) {
            return StringBuildHelper.getLongPref((Long) defaultValue, p, key);
        }
        return null;
    }

    public void put(String key, Object value) {
        // A null value is ignored rather than removing the key; use remove for that.
        if (value == null) return;

        SharedPreferences.Editor editor = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text, so a Double 1.5 becomes "1.5" and
            // must be read back with a String default.
            editor.putString(key, value.toString());
        }

        EditorCompat.apply(editor);
    }

    public void remove(String key) {
        SharedPreferences.Editor e =
                this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit();
        e.remove(key);
        EditorCompat.apply(e);
    }

    public static class EditorCompat {
        /**
         * Looked up once; null when Editor has no public apply method.
         */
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
            // Reflection errors, including an exception thrown inside apply, are caught so the
            // commit below still runs.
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
            paramEditor.commit();
        }

    }


}
