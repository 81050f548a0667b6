package app.network;

import reactive.core.k_2;

import java.util.Objects;

/**
 * Subscribes upstream on subscribeScheduler and emits on observeScheduler, using the shared buffer
 * size after it has been checked.
 */
public final class SchedulerTransformer implements g.a.a.c.i_2 {

    @Override
    public g.a.a.c.h_2 a(g.a.a.c.f_2 upstream) {
        k_2 subscribeScheduler = g.a.a.i.a.a_4;
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        g.a.a.g.e.c.h_2 subscribed = new g.a.a.g.e.c.h_2<>(upstream, subscribeScheduler);
        k_2 observeScheduler = g.a.a.a.a.b.a_4;
        Objects.requireNonNull(observeScheduler, "scheduler == null");
        int bufferSize = g.a.a.c.d_2.a;
        g.a.a.g.b.b.a(bufferSize, "bufferSize");
        return new g.a.a.g.e.c.d_2<>(subscribed, observeScheduler, false, bufferSize);
    }
}
