/*
 * Registers a React Native native module that JavaScript finds under the key "NIM"; it declares no
 * methods of its own, so that JavaScript object carries nothing beyond the name.
 */
package com.melvania.velrerex.rn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Native module exposed to React Native as "NIM", the IM client's module on the JavaScript side.
 */
public class NIMModule extends ReactContextBaseJavaModule {

    public NIMModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "NIM";
    }
}
