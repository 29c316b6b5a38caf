/*
 * Rx error consumer that prints the stack trace of the Throwable it receives; any other object
 * makes the cast throw ClassCastException.
 */
package app.bridge;

import io.reactivex.functions.Consumer;

public final class ErrorPrinter implements Consumer {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter();

    public ErrorPrinter() {
    }

    @Override
    public final void accept(Object error) {
        Throwable throwable = (Throwable) error;
        throwable.printStackTrace();
    }
}
