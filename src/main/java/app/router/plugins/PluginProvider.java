/*
 * Supplies one plugin, a CircleImagePlugin built with the given context, in an immutable
 * single-element list.
 */
package app.router.plugins;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import app.holder.Plugin;

public class PluginProvider extends app.holder.CheckedListener {
    /**
     * 提供插件
     *
     * @param context 上下文
     * @return 插件列表
     */
    @Override
    public List<Plugin> createPlugins(Context context) {
        return Collections.singletonList(new app.plugin.CircleImagePlugin(context));
    }
}
