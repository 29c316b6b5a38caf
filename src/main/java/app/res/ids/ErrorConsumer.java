package app.res.ids;

public final class ErrorConsumer implements h.b.p.e_2 {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void accept(final Object o) {
        String pr_tag = com.melvania.velrerex.MainApplication.TAG;
        ((java.lang.Throwable)o).printStackTrace();
    }
}
