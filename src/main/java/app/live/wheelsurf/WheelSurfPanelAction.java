/*
 * Holds a wheel panel view under the empty WheelSurfAction marker interface; it defines no
 * behaviour of its own.
 */
package app.live.wheelsurf;

import com.melvania.velrerex.biz.live.room.view.wheelsurf.WheelSurfPanelView;

public class WheelSurfPanelAction implements WheelSurfAction {
    public final WheelSurfPanelView panelView;

    public WheelSurfPanelAction(WheelSurfPanelView panelView) {
        this.panelView = panelView;
    }
}
