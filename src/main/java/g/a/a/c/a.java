package g.a.a.c;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.SchedulerSupport;

import java.util.Objects;

/**
 * Subclasses implement b, and callers subscribe through a, which checks the observer and converts
 * failures.
 */
public abstract class a implements c_2 {
    public a() {
    }

    @Override
    @SchedulerSupport("none")
    public final void a(@NonNull b observer) {
        Objects.requireNonNull(observer, "observer is null");

        try {
            this.b(observer);
        } catch (NullPointerException e) {
            // A NullPointerException from b is rethrown unchanged.
            throw e;
        } catch (Throwable error) {
            d.a.a.b.g.e_2.c0(error);
            d.a.a.b.g.e_2.U(error);
            // Any other throwable leaves this method as a NullPointerException that carries the
            // original as its cause.
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(error);
            throw npe;
        }
    }

    public abstract void b(@NonNull b observer);
}
