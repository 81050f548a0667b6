/*
 * Connects a SearchActivity to the views of its inflated layout and detaches them again. The
 * constructor looks up seventeen views in the given root by resource id and stores each one, cast
 * to its expected type, in a public field of the activity. unbind nulls those same fields and
 * drops the reference to the activity. The two methods pair up: unbind works once per constructor
 * call, and a second call fails.
 */
package com.example.wwwholesale.view.activity;

import android.view.View;
import android.widget.EditText;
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

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs and is null afterwards; that null state is how
   * unbind detects a repeated call.
   */
  public SearchActivity target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws with the quoted
   * description, e.g. "field 'etSearch'", if the id is absent from source or the view has another
   * class, so the activity never gets a null or wrongly typed view from here.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llProvince = Utils.findRequiredViewAsType(source, R.id.llProvince, "field 'llProvince'", LinearLayout.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.llCity, "field 'llCity'", LinearLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.llType, "field 'llType'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.ivProvince = Utils.findRequiredViewAsType(source, R.id.ivProvince, "field 'ivProvince'", ImageView.class);
    target.ivCity = Utils.findRequiredViewAsType(source, R.id.ivCity, "field 'ivCity'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'ivPrice'", ImageView.class);
    // refreshLayout must be a SmartRefreshLayout, and recyclerView comes from the lower-case id
    // recyclerview, so renaming either id in the layout requires the same change here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing fields on an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.etSearch = null;
    target.tvSearch = null;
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
    target.recyclerView = null;
  }
}
