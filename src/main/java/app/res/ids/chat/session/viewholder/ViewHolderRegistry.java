package app.res.ids.chat.session.viewholder;

import com.netease.nim.uikit.common.adapter.TViewHolder;

import java.util.HashMap;

/**
 * Maps a message attachment class to the holder class that draws it in the session list. Filled
 * once by AppInitializer.initSdk; the session list looks the attachment's class up here, then its
 * superclasses and interfaces.
 */
public class ViewHolderRegistry {
    public static final HashMap<Class<?>, Class<? extends TViewHolder>> holders = new HashMap<>();
}
