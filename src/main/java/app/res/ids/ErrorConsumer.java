/*
 * Shared RxJava consumer that prints the stack trace of each error it receives. The argument must
 * be a Throwable, or the cast throws.
 */
package app.res.ids;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void accept(final Object o) {
        String pr_tag = com.melvania.velrerex.MainApplication.TAG;
        ((java.lang.Throwable)o).printStackTrace();
    }
}
