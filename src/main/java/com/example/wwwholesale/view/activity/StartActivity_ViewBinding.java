/*
 * Binds the go_main view of a StartActivity to its goMain field and clears it on unbind; the
 * lookup throws if the id is missing or is not a TextView, and a second unbind throws too.
 */
package com.example.wwwholesale.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wwwholesale.R;

public class StartActivity_ViewBinding implements Unbinder {
  public StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.goMain = Utils.findRequiredViewAsType(source, R.id.go_main, "field 'goMain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goMain = null;
  }
}
