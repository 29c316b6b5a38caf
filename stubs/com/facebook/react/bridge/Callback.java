// Stand-in for the React Native host (com.facebook.react): a function handed across the bridge, called with any arguments.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
