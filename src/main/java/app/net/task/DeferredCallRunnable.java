/*
 * Runnable that, when run, calls the static c_2.f with the target and flag stored at construction.
 */
package app.net.task;

import com.netease.nimlib.net.a.b.a.c_2;

public final class DeferredCallRunnable implements Runnable {

    public final c_2 target;

    public final boolean flag;

    public DeferredCallRunnable(c_2 target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        c_2.f(target, flag);
    }

}
