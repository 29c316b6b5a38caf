package app.holder;

import android.content.Context;

import java.util.List;

/**
 * Plugin provider: each subclass builds the plugins it contributes from the given context.
 */
public abstract class CheckedListener {
    /**
     * @param context 上下文
     * @return 插件列表
     */
    public abstract List<Plugin> createPlugins(Context context);
}
