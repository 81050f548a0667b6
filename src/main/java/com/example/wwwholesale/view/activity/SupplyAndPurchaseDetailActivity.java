/*
 * Shows one supply or purchase listing and lets the user phone its publisher or place an order on
 * it. The listing arrives as the autowired product. initView creates an OrderPresenter bound to
 * this activity, then fills every label from product; publish_type_id 0 selects one set of
 * captions and images, and any other value selects the opposite set. Taps go through
 * onNoDoubleClick to finish, to a dial confirmation dialog, or to creatBill, which posts an order
 * whose outcome returns through onSuccess or onError.
 */
package com.example.wwwholesale.view.activity;

import autodispose2.ObservableSubscribeProxy;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.rx.scheduler.ServiceProvider;
import c.e.a.callback.StandardCallback;
import app.network.ApiFactory;
import app.network.ApiService;
import app.network.RequestObserver;
import app.presenter.OrderPresenter;
import app.presenter.OrdersCreateCallback;
import com.example.common.utils.ActivityStack;
import com.example.common.utils.DisplayUtilsKt;
import com.example.common.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseMvpActivity;
import com.example.wwwholesale.bean.MainBean;
import com.example.wwwholesale.dialog.MyChooseBottomDialog;

import java.util.HashMap;

@Route(path = "/view/SupplyAndPurchaseDetailActivity")
public class SupplyAndPurchaseDetailActivity extends BaseMvpActivity<OrderPresenter> implements StandardCallback, MyChooseBottomDialog.ChooseClickListener {

    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.image_detail)
    public ImageView imageDetail;
    @BindView(R.id.image_card_view)
    public ImageView imageCardView;
    @BindView(R.id.tv_card_view_name)
    public TextView tvCardViewName;
    @BindView(R.id.tv_card_view_price)
    public TextView tvCardViewPrice;
    @BindView(R.id.tv_card_view_number)
    public TextView tvCardViewNumber;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_userName)
    public TextView tvUserName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_priceShow)
    public TextView tvPriceShow;
    @BindView(R.id.tv_numberShow)
    public TextView tvNumberShow;
    @BindView(R.id.tv_addressShow)
    public TextView tvAddressShow;
    @BindView(R.id.tv_user_name_show)
    public TextView tvUserNameShow;
    @BindView(R.id.btn_commit)
    public Button btnCommit;

    /**
     * initData reads its fields directly, so it must be populated before initView runs.
     */
    @Autowired
    public MainBean.HotProduct product;

    /**
     * Created in initView with this activity as its view; creatBill sends a request only while
     * isViewAttached() reports true.
     */
    private OrderPresenter mePresenter;

    /**
     * Kept until a dialog callback clears it, so a repeated tap reuses the open dialog; after any
     * button or cancel, the next tap builds a new one.
     */
    private MyChooseBottomDialog myChooseBottomDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supply_and_purchase_detail;
    }

    @Override
    public void initView() {
        mePresenter = new OrderPresenter();
        mePresenter.view = this;
        tvTitle.setText("商品详情");

        initData();
    }

    private void initData() {
        DisplayUtilsKt.loadImage(SupplyAndPurchaseDetailActivity.this, 20, product.pic, imageDetail);
        // publish_type_id 0 picks the shangjia drawable and any other value picks caigou; the same
        // test drives every caption below.
        imageCardView.setImageDrawable(getResources().getDrawable(product.publish_type_id == 0 ? R.drawable.shangjia : R.drawable.caigou));


        tvCardViewName.setText(product.name);
        // price goes through divideAndRound with 100 and number with 1000. The results are labelled
        // 元 and kg.
        tvCardViewPrice.setText(DisplayUtilsKt.divideAndRound(product.price, 100, 2) + "元");
        // For type 0 the card shows 数量： with the divided number and kg; for any other type it
        // shows 产地： followed by origin.
        tvCardViewNumber.setText(product.publish_type_id == 0 ?
                new StringBuilder("数量：").append(DisplayUtilsKt.divideAndRound(product.number, 1000, 2)).append("kg").toString()
                : new StringBuilder("产地：").append(product.origin).toString());

        tvCode.setText(product.no);
        tvName.setText(product.name);
        tvType.setText(product.type_name);
        // Concatenating with an empty string turns the numeric result of divideAndRound into text
        // for setText.
        tvPrice.setText("" + DisplayUtilsKt.divideAndRound(product.price, 100, 2));
        tvNumber.setText("" + DisplayUtilsKt.divideAndRound(product.number, 1000, 2));
        tvAddress.setText(product.origin);
        tvUserName.setText(product.user_name);

        // Type 0 is captioned as a purchase request and its button offers to supply (立即供给); other
        // types are captioned as goods for sale and the button offers to buy (立即采购).
        tvPriceShow.setText(product.publish_type_id == 0 ? "采购单价(元/kg)" : "商品单价(元/kg)");
        tvNumberShow.setText(product.publish_type_id == 0 ? "采购数量(kg)" : "商品数量(kg)");
        tvAddressShow.setText(product.publish_type_id == 0 ? "采购地址" : "产地");
        btnCommit.setText(product.publish_type_id == 0 ? "立即供给" : "立即采购");
        tvUserNameShow.setText(product.publish_type_id == 0 ? "姓名" : "供应商姓名");
    }

    @Override
    public void initClick() {
        imageBack.setOnClickListener(noDoubleListener);
        tvPhone.setOnClickListener(noDoubleListener);
        btnCommit.setOnClickListener(noDoubleListener);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_phone:
                showPhoneDialog();
                break;
            case R.id.btn_commit:
                creatBill();
                break;
        }
    }

    private void showPhoneDialog() {

        if (null == myChooseBottomDialog) {
            // The dialog keeps the phone number it was built with, and the number is read again in
            // twoClick.
            myChooseBottomDialog = new MyChooseBottomDialog(
                    SupplyAndPurchaseDetailActivity.this,
                    "是否立即电话联系对方",
                    product.user_phone,
                    false,
                    true
            );
        }
        myChooseBottomDialog.setClick(this);
        myChooseBottomDialog.setColor(
                R.color.color_333333,
                R.color.color_ffffff,
                R.color.color_ff8103);
        myChooseBottomDialog.setSize(16, 16, 16);
        myChooseBottomDialog.setImage(
                65535,
                R.drawable.close);
        // Shown under the tag "MyPictureDialog"; because of setClick(this), its buttons arrive at
        // oneClick, twoClick and cancel.
        myChooseBottomDialog.show(getSupportFragmentManager(), "MyPictureDialog");
    }

    @Override
    public void oneClick() {
        myChooseBottomDialog = null;
    }

    @Override
    public void twoClick() {
        myChooseBottomDialog = null;
        // ACTION_DIAL opens the dialer with tel: plus user_phone filled in and does not place the
        // call itself, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse(new StringBuilder("tel:").append(product.user_phone).toString()));
        startActivity(intent);
    }

    @Override
    public void cancel() {
        myChooseBottomDialog = null;
    }

    @Override
    public void onError(String error) {
        // Every request error is shown in a dialog with the message text exactly as received.
        showNormalDialog(error, true, false);
    }

    @Override
    public void onSuccess(String msg, String tag) {
        // Only the "ordersCreat" tag closes the screen; other tags are ignored here.
        if ("ordersCreat".equals(tag)) {
            ToastUtils.show("下单成功");
            finish();
        }
    }

    // 下单：总金额 = 单价 × 数量
    private void creatBill() {
        // The product of price and number goes to divideAndRound with 1000 as the divisor argument,
        // while display uses 100 for price.
        double number = product.number;
        double totalAmount = DisplayUtilsKt.divideAndRound(product.price * number,
                1000, 2);
        // The order type is the inverse of publish_type_id: 0 sends "1", and any other value (e.g.
        // 2) sends "0".
        String typeId = product.publish_type_id == 0 ? "1" : "0";
        // number and id are sent as their plain string values; only total_amount goes through
        // divideAndRound.
        String numberText = String.valueOf(product.number);
        String productId = String.valueOf(product.id);
        String totalText = String.valueOf(totalAmount);
        // With no attached view, nothing is sent and the user gets no feedback.
        if (mePresenter.isViewAttached()) {
            ApiService apiService = ApiFactory.getInstance().create();
            // The map carries four string entries: type_id, number, product_id and total_amount.
            // applySchedulers wraps createOrder, .to(bindAutoDispose()) ties the subscription to
            // the view's lifecycle, and a RequestObserver built on the top activity hands the
            // response to OrdersCreateCallback.
            HashMap map = ServiceProvider.newMap("type_id", typeId, "number", numberText);
            map.put("product_id", productId);
            map.put("total_amount", totalText);
            ((ObservableSubscribeProxy) ServiceProvider.applySchedulers(apiService.createOrder(map))
                    .to(mePresenter.view.bindAutoDispose()))
                    .subscribe(new RequestObserver(ActivityStack.topActivity(), mePresenter.view,
                            new OrdersCreateCallback(mePresenter)));
        }
    }
}
