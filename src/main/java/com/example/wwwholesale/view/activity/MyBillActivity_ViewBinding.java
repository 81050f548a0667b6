/*
 * Butter Knife binding for MyBillActivity: the constructor finds the ten views by id in the given
 * root, including the refresh layout and the RecyclerView, and writes them into the activity's
 * public fields. unbind() sets them to null. A binding can be unbound only once, because a second
 * call finds the activity reference already cleared and throws IllegalStateException.
 */
package com.example.wwwholesale.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wwwholesale.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyBillActivity_ViewBinding implements Unbinder {
  public MyBillActivity activity;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // class, so the activity never receives a null or mistyped view here.
    activity.imageBack = Utils.findRequiredViewAsType(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.llPurchase = Utils.findRequiredViewAsType(view, R.id.ll_purchase, "field 'llPurchase'", LinearLayout.class);
    activity.imagePurchase = Utils.findRequiredViewAsType(view, R.id.image_purchase, "field 'imagePurchase'", ImageView.class);
    activity.tvPurchase = Utils.findRequiredViewAsType(view, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    activity.llSupply = Utils.findRequiredViewAsType(view, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
    activity.imageSupply = Utils.findRequiredViewAsType(view, R.id.image_supply, "field 'imageSupply'", ImageView.class);
    activity.tvSupply = Utils.findRequiredViewAsType(view, R.id.tv_supply, "field 'tvSupply'", TextView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first is what makes a repeat unbind() fail at the check above.
    this.activity = null;

    activity.imageBack = null;
    activity.tvTitle = null;
    activity.llPurchase = null;
    activity.imagePurchase = null;
    activity.tvPurchase = null;
    activity.llSupply = null;
    activity.imageSupply = null;
    activity.tvSupply = null;
    activity.refreshLayout = null;
    activity.recyclerView = null;
  }
}
