package app.bridge;

import io.reactivex.functions.Consumer;

/**
 * Logs any Throwable it receives.
 */
public final class ErrorPrinter implements Consumer {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter();

    public ErrorPrinter() {
    }

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        th.printStackTrace();
    }
}
