package app.core.async;

import androidx.activity.ComponentActivity;

import com.melvania.velrerex.utils.PayUntils;

public final class DetachLifecycleTask implements Runnable {
    public final PayUntils payUtils;

    public DetachLifecycleTask(PayUntils payUtils) {
        this.payUtils = payUtils;
    }

    /**
     * Acts on the static PayUntils.activity, not on payUtils. Does nothing when there is no
     * activity or no lifecycle; the lifecycle must be a b.o.l_2.
     */
    @Override
    public final void run() {
        final PayUntils aVar = payUtils;
        final PayUntils aVar2 = PayUntils.instance;
        j.s.c.j_2.e(aVar, "this$0");
        ComponentActivity componentActivity = PayUntils.activity;
        if (componentActivity != null) {
            b.o.g_2 lifecycle = componentActivity.getLifecycle();
            if (lifecycle != null) {
                b.o.l_2 registry = (b.o.l_2) lifecycle;
                registry.d("removeObserver");
                registry.a.e(aVar);
            }
        }
    }
}
