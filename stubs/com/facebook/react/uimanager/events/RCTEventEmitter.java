// Stand-in for the React Native host (com.facebook.react): the JavaScript module view events are sent through, by view tag.
// Obtained with ReactContext.getJSModule, which records each event for whoever listens.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
