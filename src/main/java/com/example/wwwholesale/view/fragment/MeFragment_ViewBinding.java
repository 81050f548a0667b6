/*
 * Finds MeFragment's ten annotated views in a source view by id and stores them in its fields.
 * unbind clears them again. The constructor needs a source view that contains every id. unbind
 * works only once and throws if called a second time.
 */
package com.example.wwwholesale.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wwwholesale.R;
import com.example.wwwholesale.view.XCRoundImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  public MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw. The quoted field name is used in
    // the error message.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llMyOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    target.llMyIssue = Utils.findRequiredViewAsType(source, R.id.ll_my_issue, "field 'llMyIssue'", LinearLayout.class);
    target.llLoginOut = Utils.findRequiredViewAsType(source, R.id.ll_login_out, "field 'llLoginOut'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", XCRoundImageView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind reaches the check above and throws.
    this.target = null;

    // After this the fragment's view fields are null, so code that runs after unbind must not
    // touch them.
    target.llInfo = null;
    target.llMyOrder = null;
    target.llMyIssue = null;
    target.llLoginOut = null;
    target.tvName = null;
    target.tvPhone = null;
    target.image = null;
    target.tvOrder = null;
    target.tvSales = null;
    target.tvIssue = null;
  }
}
