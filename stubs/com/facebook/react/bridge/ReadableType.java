// Stand-in for the React Native host (com.facebook.react): the kinds of value a bridge map or array holds.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
