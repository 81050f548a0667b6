/*
 * Holds an optional AutoDisposable view; both checks just test it for null.
 */
package c.e.a.autodispose;

/**
 * 带请求生命周期自动绑定的Holder类
 */
public class AutoDisposeHolder<V extends AutoDisposable> {
    public V view;

    public boolean hasView() {
        return view != null;
    }

    public boolean isViewAttached() {
        return hasView();
    }
}
