/*
 * Base of the panel's grid entries. The panel binds each entry to its session through attach, the
 * grid calls onItemClick on a tap, and results of activities the entry starts come back to
 * onActivityResult. Icon and title are fixed when the entry is built. The container is transient,
 * so a deserialized entry has none until it is bound again.
 */
package app.input.panel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.netease.nim.uikit.business.session.module.Container;

/**
 * One entry of the chat input panel's "more" grid: an icon, a title, an optional red dot, and the
 * session container it acts on.
 */
public abstract class BaseInputAction implements java.io.Serializable {

    /** Icon drawn in the grid cell. */
    public final int iconResId;

    /** String resource of the title under the icon. */
    public final int titleResId;

    /** Whether the grid cell shows its red dot. */
    public boolean showRedPoint;

    /**
     * Index the input panel gave this action; activity results are routed back to the action by it.
     */
    public int actionId;

    /** The session this action works on; set by {@link #attach} or directly by the panel. */
    public transient Container container;

    public BaseInputAction(int iconResId, int titleResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }

    /** Binds the action to the panel's session container. */
    public void attach(Container container) {
        // Goes through setContainer, so a subclass override also runs when the entry is bound.
        setContainer(container);
    }

    /** Subclasses that need to observe the session when it changes override this. */
    public void setContainer(Container container) {
        this.container = container;
    }

    /** Called by the action pager when the grid cell of this action is tapped. */
    public void onItemClick(AdapterView<?> parent, View view) {
        // Taps reach subclasses only through this method; overriding it bypasses onClick.
        onClick(parent, view);
    }

    /** What the action does when tapped. */
    public abstract void onClick(AdapterView<?> parent, View v);

    /**
     * Result of an activity this action started; the code is already reduced to the action's own
     * 0..255 range. Actions that start nothing ignore it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
