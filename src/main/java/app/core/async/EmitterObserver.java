package app.core.async;

public final class EmitterObserver implements b.o.q {
    public final h.b.c_2 emitter;

    public EmitterObserver(h.b.c_2 emitter) {
        this.emitter = emitter;
    }

    /**
     * Forwards each received value unchanged to the emitter's onNext.
     */
    @Override
    public final void a(Object t) {
        h.b.a_2 aVar = emitter;
        j.s.c.j_2.e(aVar, "$emitter");
        aVar.onNext(t);
    }
}
