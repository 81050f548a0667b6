package c.e.a.autodispose;

import autodispose2.AutoDisposeConverter;

/**
 * Generic per call, so one implementer can return a converter for any T.
 */
public interface AutoDisposable {
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
