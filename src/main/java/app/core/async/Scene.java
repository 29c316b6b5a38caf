/*
 * Scene names that SessionHelper sends as a message label; each label equals its constant's name,
 * and the mutable extra field is not set anywhere in this enum.
 */
package app.core.async;

public enum Scene {
    call("call"),
    live("live"),
    watchlive("watchlive"),
    chat("chat"),
    recharge("recharge"),
    background("background"),
    dialog("dialog"),
    active("active"),
    normal("normal"),
    busy("busy");

    public Object extra;
    public String label;

    Scene(String label) {
        this.label = label;
    }
}
