/*
 * Defers a tip refresh: when run, it calls refreshTip on the presenter passed to the constructor.
 */
package app.input.tips;

public final class ReloadRunnable implements Runnable {
    public final InputTipsPresenter owner;

    public ReloadRunnable(InputTipsPresenter inputTipsPresenter) {
        this.owner = inputTipsPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.refreshTip();
    }
}
