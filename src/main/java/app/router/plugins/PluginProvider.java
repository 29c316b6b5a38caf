package app.router.plugins;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import app.holder.b_2;

/**
 * Exposes exactly one plugin, built from the given context.
 */
public class PluginProvider extends o.d.b.a_2 {
    /**
     * 提供插件
     *
     * @param context 上下文
     * @return 插件列表
     */
    @Override
    public List<b_2> d(Context context) {
        // The returned list is immutable; callers cannot add to it.
        return Collections.singletonList(new g.a.a.a_2(context));
    }
}
