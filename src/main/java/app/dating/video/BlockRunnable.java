/*
 * Adapts a Kotlin Function0 to Runnable; run invokes the block and throws if it is null.
 */
package app.dating.video;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BlockRunnable implements Runnable {

    public final Function0 block;

    public BlockRunnable(Function0 block) {
        this.block = block;
    }

    @Override
    public final void run() {
        Function0 block = this.block;
        Intrinsics.checkNotNullParameter(block, "$block");
        block.invoke();
    }
}
