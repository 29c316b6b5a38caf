/*
 * Supplies the plugins for a given context: a single CircleImagePlugin built from that context.
 */
package app.plugin;

import android.content.Context;

import app.holder.CheckedListener;
import app.holder.Plugin;
import java.util.Collections;
import java.util.List;

public class ViewPluginProvider extends CheckedListener {
    @Override
    public List<Plugin> createPlugins(Context context) {
        // The returned list is immutable and holds exactly one element.
        return Collections.<Plugin>singletonList(new CircleImagePlugin(context));
    }
}
