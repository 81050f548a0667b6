/*
 * Connects a MainFragment to the views of its inflated layout. The constructor looks up each view
 * by resource id inside source, casts it to the declared widget type and stores it in a field of
 * the fragment. unbind later drops those references. Between the two calls the fragment is held in
 * target, and that field also records whether unbinding has already happened. Create this object
 * on the UI thread once the layout exists, and call unbind at most once.
 */
package com.example.wwwholesale.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wwwholesale.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements butterknife's Unbinder, so whoever holds this object needs only unbind() to release
 * the fragment's view fields.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null; a second unbind sees
   * that and throws.
   */
  public MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup goes through findRequiredViewAsType. It throws an exception carrying the quoted
    // field description if the id is absent from source or the view is not of the given class. A
    // layout missing any of these ids therefore breaks construction instead of leaving a null
    // field.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.viewpagerBanner = Utils.findRequiredViewAsType(source, R.id.viewpager_banner, "field 'viewpagerBanner'", ViewPager.class);
    target.rlViewPager = Utils.findRequiredViewAsType(source, R.id.rl_view_pager, "field 'rlViewPager'", RelativeLayout.class);
    target.vpRecyclerview = Utils.findRequiredViewAsType(source, R.id.vp_recyclerview, "field 'vpRecyclerview'", RecyclerView.class);
    target.imageViewpager = Utils.findRequiredViewAsType(source, R.id.image_viewpager, "field 'imageViewpager'", ImageView.class);
    target.recycleViewH = Utils.findRequiredViewAsType(source, R.id.recycle_view_h, "field 'recycleViewH'", RecyclerView.class);
    target.recyclerRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recyclerRecommend'", RecyclerView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Fields are written in the order listed, so a lookup that fails partway leaves the earlier
    // fields already set on the fragment.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing it. The field can then be marked cleared first
    // while the fragment's fields are still reached through the local.
    MainFragment target = this.target;
    // Guards against a repeat call: after the first unbind target is null, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is reset to null here, so the fragment keeps no reference
    // to these views after unbinding. Fragment code that reads them afterwards gets null.
    target.tvLogin = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.viewpagerBanner = null;
    target.rlViewPager = null;
    target.vpRecyclerview = null;
    target.imageViewpager = null;
    target.recycleViewH = null;
    target.recyclerRecommend = null;
    target.llMore = null;
    target.llShop = null;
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
    target.recyclerView = null;
    target.rl = null;
    target.scroll = null;
    target.refreshLayout = null;
  }
}
