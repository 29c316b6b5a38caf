/*
 * Registers a React Native view manager that exposes HeaderBanner to JavaScript under the name
 * RCTHeaderBanner; React calls createViewInstance with the themed context whenever a new banner is
 * needed.
 */
package com.melvania.velrerex.rn.ui.headbanner;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class HeaderBannerManager extends SimpleViewManager<HeaderBanner> {

    public static final String REACT_CLASS = "RCTHeaderBanner";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public HeaderBanner createViewInstance(ThemedReactContext reactContext) {
        return new HeaderBanner(reactContext);
    }
}
