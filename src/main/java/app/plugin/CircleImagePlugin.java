/*
 * Implements Plugin and adds no methods of its own; it only stores the given context in a final
 * field for whoever uses the plugin.
 */
package app.plugin;

import android.content.Context;

import app.holder.Plugin;

/**
 * The circle image plugin that ViewPluginProvider and PluginProvider contribute; it keeps the
 * context it was built from.
 */
public class CircleImagePlugin implements Plugin {
    public final Context context;

    public CircleImagePlugin(Context context) {
        this.context = context;
    }
}
