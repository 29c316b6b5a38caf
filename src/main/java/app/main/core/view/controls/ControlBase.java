/*
 * Holds the bundle that one effect was built from. The reference is final, so a different effect
 * needs a new ControlBase.
 */
package app.main.core.view.controls;

import app.main.core.model.ControlBundle;

/**
 * A beauty effect loaded from one bundle file; the effect controller swaps these in and out as the
 * user picks filters and props.
 */
public class ControlBase {
    public final ControlBundle controlBundle;

    public ControlBase(ControlBundle controlBundle) {
        this.controlBundle = controlBundle;
    }
}
