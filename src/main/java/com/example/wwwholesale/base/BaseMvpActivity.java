/*
 * Adds a presenter slot and an AutoDispose scope to the activity base. Streams wrapped with
 * bindAutoDispose are disposed when the lifecycle reaches ON_DESTROY. onDestroy clears the
 * presenter's view reference before the base removes the activity from the stack.
 */
package com.example.wwwholesale.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import c.e.a.autodispose.AutoDisposeHolder;
import c.e.a.autodispose.AutoDisposable;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BaseMvpActivity<T extends AutoDisposeHolder> extends BaseActivity implements AutoDisposable {
    public T mPresenter;

    @Override
    public abstract void onNoDoubleClick(View view);

    public abstract void onError(String error);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (null != mPresenter) {
            // Done before super.onDestroy, so the presenter drops this activity before the base
            // tears it down.
            mPresenter.view = null;
        }
        super.onDestroy();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
    }
}
