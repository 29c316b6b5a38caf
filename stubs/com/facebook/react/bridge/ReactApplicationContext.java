// Stand-in for the React Native host (com.facebook.react): the application-wide React context the native modules are built with.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        // Falls back to the given context when it has no application context, while React Native
        // passes getApplicationContext() on as it is.
        super(context.getApplicationContext() == null ? context : context.getApplicationContext());
    }
}
