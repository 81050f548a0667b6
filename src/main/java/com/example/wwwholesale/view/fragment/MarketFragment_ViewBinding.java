/*
 * Links a MarketFragment to its inflated layout. The constructor finds each of the fragment's
 * @BindView views by the same resource id in source and assigns it to the matching field, and
 * unbind sets them all back to null. target holds the fragment from construction until the first
 * unbind, and a second unbind throws because it finds target already null. Binding must be done
 * before initView runs, since initData reads these fields.
 */
package com.example.wwwholesale.view.fragment;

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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketFragment_ViewBinding implements Unbinder {
  public MarketFragment target;

  @UiThread
  public MarketFragment_ViewBinding(MarketFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, when an id is
    // missing from source or names a view of another class. Every one of these ids must therefore
    // exist in the fragment's layout.
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TabLayout.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llProvince = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.ivProvince = Utils.findRequiredViewAsType(source, R.id.iv_province, "field 'ivProvince'", ImageView.class);
    target.ivCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'ivCity'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'recyclerViewList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes target into a local and nulls the field first, so the clearing below still reaches the
    // fragment while any later unbind fails the check.
    MarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared, so the fragment holds no views once
    // unbound, and its code that reads them afterwards gets null.
    target.tableLayout = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvType = null;
    target.tvPrice = null;
    target.llProvince = null;
    target.llCity = null;
    target.llType = null;
    target.llPrice = null;
    target.ivProvince = null;
    target.ivCity = null;
    target.ivType = null;
    target.ivPrice = null;
    target.refreshLayout = null;
    target.recyclerViewList = null;
  }
}
