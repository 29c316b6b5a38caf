// Stand-in for the React Native host (com.facebook.react): the context native code shares with the JavaScript side.
// No script runs here, so the JavaScript modules native code asks for record every call made on them (in order)
// and pass it to whoever listens.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    /** One call native code made on a JavaScript module, such as an emitted event. */
    public static final class JSCall {
        public final Class<?> module;
        public final String method;
        public final List<Object> args;

        JSCall(Class<?> module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(args)));
        }

        @Override
        public String toString() {
            return module.getSimpleName() + "." + method + args;
        }
    }

    /** Told of each JavaScript module call as it is made. */
    public interface JSCallListener {
        void onJSCall(JSCall call);
    }

    private final List<JSCall> jsCalls = new CopyOnWriteArrayList<>();
    private final List<JSCallListener> jsCallListeners = new CopyOnWriteArrayList<>();
    private volatile WeakReference<Activity> currentActivity;
    private volatile boolean resumed;
    private volatile boolean windowFocused;

    public ReactContext(Context base) {
        super(base);
    }

    /** The JavaScript module of the given interface; calls on it are recorded in this context. */
    public <T> T getJSModule(Class<T> moduleInterface) {
        // Each call makes a new proxy that only records calls, while React Native forwards
        // JavaScript module calls through the running instance.
        Object module = Proxy.newProxyInstance(moduleInterface.getClassLoader(), new Class<?>[]{moduleInterface}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals": if (method.getParameterCount() == 1) return proxy == args[0]; break;
                case "hashCode": if (method.getParameterCount() == 0) return System.identityHashCode(proxy); break;
                case "toString": if (method.getParameterCount() == 0) return "JSModule " + moduleInterface.getName(); break;
                default: break;
            }
            recordJSCall(new JSCall(moduleInterface, method.getName(), args));
            return null;
        });
        return moduleInterface.cast(module);
    }

    void recordJSCall(JSCall call) {
        jsCalls.add(call);
        for (JSCallListener listener : jsCallListeners) listener.onJSCall(call);
    }

    /** Every JavaScript module call made through this context so far, oldest first. */
    public List<JSCall> getJSCalls() {
        return Collections.unmodifiableList(jsCalls);
    }

    public void addJSCallListener(JSCallListener listener) {
        jsCallListeners.add(listener);
    }

    public void removeJSCallListener(JSCallListener listener) {
        jsCallListeners.remove(listener);
    }

    public Activity getCurrentActivity() {
        WeakReference<Activity> ref = currentActivity;
        return ref == null ? null : ref.get();
    }

    /**
     * Only stores the activity and the flag, while React Native also notifies its registered
     * lifecycle listeners, which this stub gives no way to add.
     */
    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        resumed = true;
    }

    public void onHostPause() {
        resumed = false;
    }

    public void onHostDestroy() {
        resumed = false;
        currentActivity = null;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void onWindowFocusChange(boolean hasFocus) {
        windowFocused = hasFocus;
    }

    public boolean hasWindowFocus() {
        return windowFocused;
    }
}
