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
     * activity or no lifecycle; the lifecycle must be a androidx.lifecycle.LifecycleRegistry.
     */
    @Override
    public final void run() {
        final PayUntils aVar = payUtils;
        final PayUntils aVar2 = PayUntils.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aVar, "this$0");
        ComponentActivity componentActivity = PayUntils.activity;
        if (componentActivity != null) {
            androidx.lifecycle.Lifecycle lifecycle = componentActivity.getLifecycle();
            if (lifecycle != null) {
                ((androidx.lifecycle.LifecycleRegistry) lifecycle).removeObserver(aVar);
            }
        }
    }
}
