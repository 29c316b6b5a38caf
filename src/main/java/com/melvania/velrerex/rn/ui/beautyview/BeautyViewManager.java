/*
 * React Native view manager that exposes BeautyView to JS as RCTBeautyView, turns its close clicks
 * into an onCloseClick event that JS receives through the onEvent prop, and passes the onResume
 * command on to the view.
 */
package com.melvania.velrerex.rn.ui.beautyview;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Map;

public class BeautyViewManager extends SimpleViewManager<BeautyView> implements View.OnClickListener {

    public static final String REACT_CLASS = "RCTBeautyView";

    private static final String REACT_ON_CLICK_EVENT = "onEvent";

    /**
     * Holds only the most recently created view, and close events carry this view's id.
     */
    private BeautyView beautyView;

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        // Pairs the native event name onCloseClick with the bubbling JS prop onEvent; the name
        // must match the one passed to receiveEvent below.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put("onCloseClick", MapBuilder.of("phasedRegistrationNames",
                MapBuilder.of("bubbled", REACT_ON_CLICK_EVENT)));

        return builder.build();
    }

    @Override
    public void onClick(View v) {
        if (beautyView == null) {
            return;
        }
        WritableMap event = Arguments.createMap();
        event.putString("eventName", "closePage");
        // The view's context must be an ThemedReactContext; any other context type throws ClassCastException.
        ThemedReactContext context = (ThemedReactContext) v.getContext();
        RCTEventEmitter eventEmitter = context.getJSModule(RCTEventEmitter.class);
        eventEmitter.receiveEvent(beautyView.getId(), "onCloseClick", event);
    }

    @Override
    public BeautyView createViewInstance(ThemedReactContext activityHost) {
        beautyView = new BeautyView(activityHost);
        beautyView.setClickCloseListener(this);
        return beautyView;
    }

    @Override
    public void onDropViewInstance(BeautyView beautyView) {
        super.onDropViewInstance(beautyView);
        // Lets the view release its own resources after React has dropped it.
        beautyView.onDestroy();
    }

    @Override
    public void receiveCommand(BeautyView root, String commandId, ReadableArray args) {
        // Only onResume acts, by calling doOnCreate; any other command id is ignored.
        switch (commandId) {
            case "onResume":
                root.doOnCreate();
                break;
            default:
                break;
        }
    }
}
