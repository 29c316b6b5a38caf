/*
 * Wraps a Kotlin no-argument function as a Runnable for APIs that take only Runnable; each run
 * invokes it once and discards its result.
 */
package app.call.error;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionInvokeTask implements Runnable {
    public final Function0 function;

    public FunctionInvokeTask(Function0 function) {
        this.function = function;
    }

    public final void run() {
        Function0 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke();
    }
}
