// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), an internal (obfuscated-name) class: c_2, a network link whose state is switched by deferred calls.
package com.netease.nimlib.net.a.b.a;

/** A link that is switched on or off; f applies a switch that was posted for later. */
public class c_2 {

    private volatile boolean active;

    public boolean isActive() {
        return active;
    }

    /** Switches the link on (true) or off (false); nothing for no link. */
    public static void f(c_2 link, boolean on) {
        if (link != null) {
            link.active = on;
        }
    }
}
