/*
 * Shows the details of one order. initView builds an OrderPresenter and requests the detail for
 * orderId on an IO thread, observing the result on the main thread. When onSuccess gets the
 * "orderDetail" tag, it parses the JSON into data, and initData writes that data into the bound
 * views. Amounts and weights are scaled, and labels are chosen by the product's publish type.
 * onError shows the message in a dialog.
 */
package com.example.wwwholesale.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import c.e.a.callback.StandardCallback;
import app.network.ApiFactory;
import app.network.RequestObserver;
import app.presenter.OrderDetailCallback;
import app.presenter.OrderPresenter;
import com.example.common.utils.DisplayUtilsKt;
import com.example.common.utils.ActivityStack;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseMvpActivity;
import com.example.wwwholesale.bean.BillBean;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

@Route(path = "/view/BillDetailActivity")
public class BillDetailActivity extends BaseMvpActivity<OrderPresenter> implements StandardCallback {
    /**
     * Filled from the "orderId" intent extra by the ARouter injector. It stays 0 if nothing sets
     * it, and initView sends it as a string.
     */
    @Autowired
    public int orderId;

    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_no)
    public TextView tvNo;
    @BindView(R.id.tv_create_time)
    public TextView tvCreateTime;
    @BindView(R.id.tv_weight)
    public TextView tvWeight;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_pay_time)
    public TextView tvPayTime;
    @BindView(R.id.tv_status)
    public TextView tvStatus;

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.image_mark)
    public ImageView imageMark;

    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_product_price)
    public TextView tvProductPrice;
    @BindView(R.id.tv_product_weight)
    public TextView tvProductWeight;
    @BindView(R.id.tv_product_address)
    public TextView tvProductAddress;
    @BindView(R.id.tv_supplier_name)
    public TextView tvSupplierName;
    @BindView(R.id.tv_supplier_phone)
    public TextView tvSupplierPhone;


    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;

    @BindView(R.id.tv_address_show)
    public TextView tvAddressShow;
    @BindView(R.id.tv_supplier_name_show)
    public TextView tvSupplierNameShow;


    /**
     * Created in initView. Its view field points back to this activity.
     */
    private OrderPresenter mePresenter;
    /**
     * Null until onSuccess parses a response, and initData does nothing while it is null.
     */
    private BillBean.Data data;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("订单详情");
        mePresenter = new OrderPresenter();
        // view is assigned first because the request below is sent only while the view counts as
        // attached.
        mePresenter.view = this;
        // Example: an orderId of 42 is requested as "42".
        String id = String.valueOf(orderId);
        // Load the order detail only while the view is attached
        if (mePresenter.isViewAttached()) {
            ApiFactory.getInstance().create().getOrderDetail(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(mePresenter.view.bindAutoDispose())
                    .subscribe(new RequestObserver(ActivityStack.topActivity(), mePresenter.view,
                            new OrderDetailCallback(mePresenter)));
        }
    }

    @Override
    public void initClick() {
        // noDoubleListener delivers taps to onNoDoubleClick below.
        imageBack.setOnClickListener(noDoubleListener);
    }

    @Override
    public void onNoDoubleClick(View view) {
        if (view.getId() == R.id.image_back) {
            finish();
        }
    }

    /**
     * Maps status codes 0 to 3 to display texts. Any other code shows an empty string.
     */
    private String getStatus(int status) {
        switch (status) {
            case 0:
                return "待支付";
            case 1:
                return "已支付";
            case 2:
                return "已完成";
            case 3:
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * Only data is null-checked. data.product is dereferenced throughout, so a parsed order must
     * always include its product.
     */
    private void initData() {
        if (data != null) {
            tvNo.setText(data.no);
            tvCreateTime.setText(DisplayUtilsKt.formatDate(data.created_at));
            // Weight fields always pass 1000.0 and price fields 100.0 to divideAndRound; keep fields
            // of the same kind in step.
            tvWeight.setText(String.valueOf(DisplayUtilsKt.divideAndRound(data.product_weight, 1000.0, 2)));
            tvTotal.setText(String.valueOf(DisplayUtilsKt.divideAndRound(data.total_amount, 100.0, 2)));
            // A null paid_at shows the unpaid text instead of a formatted date.
            tvPayTime.setText(data.paid_at == null ? "未支付" : DisplayUtilsKt.formatDate(data.paid_at));
            tvStatus.setText(getStatus(data.status));

            tvName.setText(data.product.name);
            // A publish_type_id of 0 picks the buy marker here and the 采购地址 and 姓名 labels below.
            // Any other value picks the sell marker with 产地 and 供应商姓名.
            imageMark.setImageDrawable(getResources().getDrawable(data.product.publish_type_id == 0 ? R.drawable.product_buy : R.drawable.product_sell));
            DisplayUtilsKt.loadImage(this, 20, data.product.pic, image);

            tvPrice.setText(String.valueOf(DisplayUtilsKt.divideAndRound(data.product.price, 100.0, 2)));
            tvAddress.setText("地址：" + data.product.origin);

            tvCode.setText(data.product.no);
            tvType.setText(data.product.type_name);
            // The same product price is shown in both tvPrice and tvProductPrice.
            tvProductPrice.setText(String.valueOf(DisplayUtilsKt.divideAndRound(data.product.price, 100.0, 2)));
            tvProductWeight.setText(String.valueOf(DisplayUtilsKt.divideAndRound(data.product.number, 1000.0, 2)));
            tvProductAddress.setText(data.product.origin);
            tvSupplierName.setText(data.product.user_name);
            tvSupplierPhone.setText(data.product.user_phone);

            tvUserName.setText(data.trader_name);
            tvUserPhone.setText(data.trader_mobile);

            tvAddressShow.setText(data.product.publish_type_id == 0 ? "采购地址" : "产地");
            tvSupplierNameShow.setText(data.product.publish_type_id == 0 ? "姓名" : "供应商姓名");

        }
    }

    @Override
    public void onSuccess(String result, String tag) {
        // Results with any other tag are ignored.
        if ("orderDetail".equals(tag)) {
            // Gson maps the result straight onto BillBean.Data, and malformed JSON throws
            // JsonSyntaxException here.
            data = new Gson().fromJson(result, BillBean.Data.class);
            initData();
        }
    }

    @Override
    public void onError(String msg) {
        showNormalDialog(msg, true, false);
    }
}
