package app.core.async;

import androidx.activity.ComponentActivity;

import com.melvania.velrerex.utils.PayUntils;

public final class RemoveLifecycleObserverTask implements Runnable {
    public final PayUntils payUtils;

    public RemoveLifecycleObserverTask(PayUntils payUtils) {
        this.payUtils = payUtils;
    }

    /**
     * Same steps as DetachLifecycleTask: uses the static PayUntils.activity, skips when it or its
     * lifecycle is null, and requires that lifecycle to be a androidx.lifecycle.LifecycleRegistry.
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
