package g.a.a.c;

import io.reactivex.rxjava3.annotations.CheckReturnValue;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.SchedulerSupport;

import java.util.Objects;

public abstract class f_2<T> implements h_2<T> {
    public f_2() {
    }

    @CheckReturnValue
    @SchedulerSupport("none")
    @NonNull
    public final <R> f_2<R> d(@NonNull i_2<? super T, ? extends R> transformer) {
        // The transformer must not return null.
        h_2<? extends R> single = transformer.a(this);
        Objects.requireNonNull(single, "source is null");
        // A result that is already an f_2 is returned as is, and any other source is wrapped.
        return single instanceof f_2 ? (f_2) single : new g.a.a.g.e.c.b<>(single);
    }

    @SchedulerSupport("none")
    public final void e(@NonNull j_2<? super T> observer) {
        // A null observer fails here, before g runs.
        Objects.requireNonNull(observer, "observer is null");

        try {
            this.g(observer);
        } catch (NullPointerException e) {
            // NullPointerException from g passes through unchanged.
            throw e;
        } catch (Throwable error) {
            d.a.a.b.g.e_2.c0(error);
            d.a.a.b.g.e_2.U(error);
            // Other failures in g become a NullPointerException with the original as its cause.
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(error);
            throw npe;
        }
    }

    public abstract void g(@NonNull j_2<? super T> observer);

    @CheckReturnValue
    @SchedulerSupport("none")
    @NonNull
    public final <R> R h(@NonNull g_2<T, ? extends R> converter) {
        Objects.requireNonNull(converter, "converter is null");
        // The converter's result is returned without a null check.
        return converter.a(this);
    }
}
