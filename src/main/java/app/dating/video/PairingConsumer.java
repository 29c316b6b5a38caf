/*
 * Handles pairing events without changing any state. The payload must be BelmeZoData, and the
 * activity's panel must be a non-null BaseBelmeZoFragment, or the call throws.
 */
package app.dating.video;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import java.util.Objects;

/**
 * Consumer for pairing events; it does not act on the payload.
 */
public final class PairingConsumer implements io.reactivex.functions.Consumer {
    public final BelmeZoActivity activity;

    public PairingConsumer(BelmeZoActivity belmeZoActivity) {
        this.activity = belmeZoActivity;
    }

    @Override
    public final void accept(Object o) {
        BelmeZoActivity belmeZoActivity = this.activity;
        BelmeZoData belmeZoData = (BelmeZoData) o;
        // Throws a ClassCastException if the panel is not a BaseBelmeZoFragment, and a
        // NullPointerException if it is null.
        Objects.requireNonNull((BaseBelmeZoFragment) belmeZoActivity.panelFragment);
        // Builds the "onPairing:" text but discards it, so nothing is logged or shown.
        kotlin.jvm.internal.Intrinsics.stringPlus("onPairing:", belmeZoData);
    }
}
