/*
 * ButterKnife binder for HomeActivity. The constructor looks up the four tab radio buttons and
 * their radio group by id and assigns them to the activity's public fields. Those fields must be
 * set before initView or initClick touch them. unbind() drops the activity reference and nulls all
 * five fields, and a repeated call throws IllegalStateException.
 */
package com.example.wwwholesale.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wwwholesale.R;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.rbMain = Utils.findRequiredViewAsType(source, R.id.rbMain, "field 'rbMain'", RadioButton.class);
    target.rbMarket = Utils.findRequiredViewAsType(source, R.id.rbMarket, "field 'rbMarket'", RadioButton.class);
    target.rbIssue = Utils.findRequiredViewAsType(source, R.id.rbIssue, "field 'rbIssue'", RadioButton.class);
    target.rbMe = Utils.findRequiredViewAsType(source, R.id.rbMe, "field 'rbMe'", RadioButton.class);
    target.rgBottom = Utils.findRequiredViewAsType(source, R.id.rgBottom, "field 'rgBottom'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // target acts as the bound flag, so clearing it first makes any later unbind() fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMain = null;
    target.rbMarket = null;
    target.rbIssue = null;
    target.rbMe = null;
    target.rgBottom = null;
  }
}
