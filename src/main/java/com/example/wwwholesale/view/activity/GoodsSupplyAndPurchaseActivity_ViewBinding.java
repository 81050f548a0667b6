/*
 * Binds GoodsSupplyAndPurchaseActivity's view fields to views in its layout by id, and clears them
 * again. The constructor finds each id under source and casts it to the field's type, such as
 * EditText, LinearLayout or Button. findRequiredViewAsType throws, naming the field, if a view is
 * missing or of another type. unbind first nulls target so that a second call throws, and then
 * nulls every field.
 */
package com.example.wwwholesale.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wwwholesale.R;

public class GoodsSupplyAndPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  public GoodsSupplyAndPurchaseActivity target;

  @UiThread
  public GoodsSupplyAndPurchaseActivity_ViewBinding(GoodsSupplyAndPurchaseActivity target,
      View source) {
    this.target = target;

    // Each id must exist in the layout with the type given here, or binding stops with an
    // exception at that field.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.llGoodsType = Utils.findRequiredViewAsType(source, R.id.ll_goods_type, "field 'llGoodsType'", LinearLayout.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'etGoodsPrice'", EditText.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    target.etGoodsNumber = Utils.findRequiredViewAsType(source, R.id.et_goods_number, "field 'etGoodsNumber'", EditText.class);
    target.tvGoodsLocation = Utils.findRequiredViewAsType(source, R.id.tv_goods_location, "field 'tvGoodsLocation'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCounty = Utils.findRequiredViewAsType(source, R.id.tv_county, "field 'tvCounty'", TextView.class);
    target.etGoodsAddress = Utils.findRequiredViewAsType(source, R.id.et_goods_address, "field 'etGoodsAddress'", EditText.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvGoodsTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_time, "field 'tvGoodsTime'", TextView.class);
    target.llGoodsTime = Utils.findRequiredViewAsType(source, R.id.ll_goods_time, "field 'llGoodsTime'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSupplyAndPurchaseActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a repeated call always hits the guard.
    this.target = null;

    // After this, every bound field is null, so code that still holds the activity must not read
    // them.
    target.imageBack = null;
    target.tvTitle = null;
    target.etGoodsName = null;
    target.tvGoodsType = null;
    target.llGoodsType = null;
    target.tvGoodsPrice = null;
    target.etGoodsPrice = null;
    target.tvGoodsNumber = null;
    target.etGoodsNumber = null;
    target.tvGoodsLocation = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvCounty = null;
    target.etGoodsAddress = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvGoodsTime = null;
    target.llGoodsTime = null;
    target.image = null;
    target.btnCommit = null;
  }
}
