/*
 * A stateless Runnable, shared through INSTANCE, that emits the "goGirlHomeRecommend" event
 * through EventEmitterModule each time it runs.
 */
package app.ui.dialog;

import com.melvania.velrerex.rn.EventEmitterModule;

public final class GirlHomeRecommendRunnable implements Runnable {
    public static final GirlHomeRecommendRunnable INSTANCE = new GirlHomeRecommendRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        EventEmitterModule.emitEvent("goGirlHomeRecommend");
    }
}
