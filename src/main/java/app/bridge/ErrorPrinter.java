package app.bridge;

import h.b.p.e_2;

/**
 * Logs any Throwable it receives.
 */
public final class ErrorPrinter implements e_2 {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter();

    public ErrorPrinter() {
    }

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        th.printStackTrace();
    }
}
