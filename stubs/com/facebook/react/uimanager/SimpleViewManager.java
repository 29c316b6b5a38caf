// Stand-in for the React Native host (com.facebook.react): a view manager for views with no children of their own.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
