/*
 * Marker interface with no methods; WheelSurfPanelAction implements it.
 */
package app.live.wheelsurf;

public interface WheelSurfAction {

}
