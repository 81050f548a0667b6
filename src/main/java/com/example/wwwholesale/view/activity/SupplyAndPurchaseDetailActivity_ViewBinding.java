/*
 * Connects a SupplyAndPurchaseDetailActivity to twenty views in its layout and detaches them
 * again. The constructor looks up each view in source by id and assigns it, cast to ImageView,
 * TextView or Button, to the matching public field. unbind nulls exactly those fields and forgets
 * the activity. Every field the constructor sets has a matching null assignment in unbind, so
 * adding a view means editing both methods.
 */
package com.example.wwwholesale.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wwwholesale.R;

public class SupplyAndPurchaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and the first unbind; the null state is how a repeated unbind
   * is detected.
   */
  public SupplyAndPurchaseDetailActivity target;

  /**
   * Utils.findRequiredViewAsType throws with the quoted description, such as "field 'btnCommit'",
   * when an id is missing or the view has another class, so every field is non-null once the
   * constructor returns.
   */
  @UiThread
  public SupplyAndPurchaseDetailActivity_ViewBinding(SupplyAndPurchaseDetailActivity target,
      View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageDetail = Utils.findRequiredViewAsType(source, R.id.image_detail, "field 'imageDetail'", ImageView.class);
    target.imageCardView = Utils.findRequiredViewAsType(source, R.id.image_card_view, "field 'imageCardView'", ImageView.class);
    target.tvCardViewName = Utils.findRequiredViewAsType(source, R.id.tv_card_view_name, "field 'tvCardViewName'", TextView.class);
    target.tvCardViewPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_view_price, "field 'tvCardViewPrice'", TextView.class);
    target.tvCardViewNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_view_number, "field 'tvCardViewNumber'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    // tv_phone is looked up like the other labels; the activity attaches its dial click listener
    // to it in initClick.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPriceShow = Utils.findRequiredViewAsType(source, R.id.tv_priceShow, "field 'tvPriceShow'", TextView.class);
    target.tvNumberShow = Utils.findRequiredViewAsType(source, R.id.tv_numberShow, "field 'tvNumberShow'", TextView.class);
    target.tvAddressShow = Utils.findRequiredViewAsType(source, R.id.tv_addressShow, "field 'tvAddressShow'", TextView.class);
    target.tvUserNameShow = Utils.findRequiredViewAsType(source, R.id.tv_user_name_show, "field 'tvUserNameShow'", TextView.class);
    // btn_commit must be a Button; any other view class under this id makes the lookup fail.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has already been set to null.
    SupplyAndPurchaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the discarded layout, so they
    // can be released with it.
    target.imageBack = null;
    target.tvTitle = null;
    target.imageDetail = null;
    target.imageCardView = null;
    target.tvCardViewName = null;
    target.tvCardViewPrice = null;
    target.tvCardViewNumber = null;
    target.tvCode = null;
    target.tvName = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvAddress = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvPriceShow = null;
    target.tvNumberShow = null;
    target.tvAddressShow = null;
    target.tvUserNameShow = null;
    target.btnCommit = null;
  }
}
