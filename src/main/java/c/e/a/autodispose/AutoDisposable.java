package c.e.a.autodispose;

import reactive.subscribe.f_2;

/**
 * Generic per call, so one implementer can return an f_2 for any T.
 */
public interface AutoDisposable {
    <T> f_2<T> bindAutoDispose();
}
