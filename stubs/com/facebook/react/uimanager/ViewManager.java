// Stand-in for the React Native host (com.facebook.react): makes and drives one kind of native view for JavaScript.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

public abstract class ViewManager<T extends View> {
    /** The name JavaScript uses for this kind of view. */
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** Called when the view is removed for good. */
    public void onDropViewInstance(T view) {
    }

    /** A command JavaScript sends to one view; none is known by default. */
    public void receiveCommand(T root, String commandId, ReadableArray args) {
    }

    /** Bubbling events the views send, by event name; none by default. */
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }
}
