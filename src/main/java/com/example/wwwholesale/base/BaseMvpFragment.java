/*
 * Fragment counterpart of the MVP activity base: it holds a presenter, clears the presenter's view
 * when the fragment's view is destroyed, and scopes AutoDispose subscriptions to ON_DESTROY.
 */
package com.example.wwwholesale.base;

import androidx.lifecycle.Lifecycle;

import c.e.a.autodispose.AutoDisposeHolder;
import c.e.a.autodispose.AutoDisposable;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BaseMvpFragment<T extends AutoDisposeHolder> extends BaseFragment implements AutoDisposable {

    public T mPresenter;

    public abstract void onError(String error);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mPresenter) {
            mPresenter.view = null;
        }
        super.onDestroyView();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Uses the fragment lifecycle, not the view lifecycle, so subscriptions continue past
        // onDestroyView until the fragment itself is destroyed.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
    }
}
