/*
 * Shows the signed-in user's name, phone and three counts, fetched as JSON from the user-center
 * request. loadUserCenter runs the request only when mePresenter reports an attached view, so
 * initView must set mePresenter and its view before the first load. A successful reply tagged
 * "userCenter" is parsed into meBean and copied into the text fields by initData, while errors and
 * bad data go to a dialog. The four rows all use this fragment as their click listener, and
 * onClick picks the route by view id.
 */
package com.example.wwwholesale.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.rx.scheduler.ServiceProvider;

import c.e.a.callback.StandardCallback;
import app.network.ApiFactory;
import app.network.RequestObserver;
import app.presenter.OrderPresenter;
import app.presenter.UserCenterCallback;
import com.example.common.utils.ActivityStack;

import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseMvpFragment;
import com.example.wwwholesale.bean.MeBean;
import com.example.wwwholesale.view.XCRoundImageView;

import com.google.gson.Gson;

import java.util.Objects;

/**
 * Shows the user's profile and counts. The data is requested in initView and again each time the
 * tab is shown, and this fragment handles its own row taps.
 */
public class MeFragment extends BaseMvpFragment<OrderPresenter> implements StandardCallback, View.OnClickListener {
    @BindView(R.id.ll_info)
    public LinearLayout llInfo;
    @BindView(R.id.ll_my_order)
    public LinearLayout llMyOrder;
    @BindView(R.id.ll_my_issue)
    public LinearLayout llMyIssue;
    @BindView(R.id.ll_login_out)
    public LinearLayout llLoginOut;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.image)
    public XCRoundImageView image;
    @BindView(R.id.tv_order)
    public TextView tvOrder;
    @BindView(R.id.tv_sales)
    public TextView tvSales;
    @BindView(R.id.tv_issue)
    public TextView tvIssue;
    /**
     * Set in initView. It carries the view and model used to build each request, and it is handed
     * to UserCenterCallback.
     */
    private OrderPresenter mePresenter;
    /**
     * Null until the first parsed reply, then replaced by each later "userCenter" reply.
     */
    private MeBean meBean;

    @Override
    public void onError(String msg) {
        // The text fields are not touched here, so values from the last good load stay on screen.
        showNormalDialog(msg, true, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the tab triggers a reload, and mePresenter must already have been set by
        // initView.
        if (!hidden) {
            loadUserCenter();
        }
    }

    @Override
    public void onSuccess(String data, String tag) {
        // Replies with any other tag are ignored.
        if ("userCenter".equals(tag)) {
            // Gson returns null for null input, which initData then reports. Malformed JSON throws
            // instead.
            meBean = new Gson().fromJson(data, MeBean.class);
            initData();
        }
    }

    @Override
    public void initView(View view) {
        // A fresh presenter is created on every initView. It is attached by assigning view
        // directly, and that must happen before isViewAttached is checked.
        mePresenter = new OrderPresenter();
        mePresenter.view = this;
        loadUserCenter();
        initClick();
    }

    private void loadUserCenter() {
        // Request the user-center data, bound to this view's lifecycle
        if (mePresenter.isViewAttached()) {
            // Throws NullPointerException before any request is built if the presenter has no
            // model.
            Objects.requireNonNull(mePresenter.model);
            // The observer gets the current top activity from ActivityStack, which is not
            // necessarily this fragment's host.
            ServiceProvider.applySchedulers(ApiFactory.getInstance().create().getUserCenter()).to(mePresenter.view.bindAutoDispose())
                    .subscribe(new RequestObserver(ActivityStack.topActivity(), mePresenter.view, new UserCenterCallback(mePresenter)));
        }
    }

    private void initData() {
        // A missing bean or missing user shows a dialog and leaves the fields with their previous
        // text.
        if (meBean == null || meBean.user == null) {
            showNormalDialog("数据异常", true, true);
            return;
        }
        tvName.setText(meBean.user.name);
        tvPhone.setText(meBean.user.mobile);
        // Each count is turned into text, so an order_count of 5 is shown as "5".
        tvOrder.setText(String.valueOf(meBean.order_count));
        tvSales.setText(String.valueOf(meBean.deal_count));
        tvIssue.setText(String.valueOf(meBean.publish_count));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    public void initClick() {
        llInfo.setOnClickListener(this);
        llMyOrder.setOnClickListener(this);
        llMyIssue.setOnClickListener(this);
        llLoginOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id that matches no case does nothing.
        switch (view.getId()) {
            case R.id.ll_info:
                toActivity("/view/UserInfoActivity");
                break;
            case R.id.ll_my_order:
                toActivity("/view/MyBillActivity");
                break;
            case R.id.ll_my_issue:
                toActivity("/view/HistoryIssueActivity");
                break;
            case R.id.ll_login_out:
                toLoginOut();
                break;
        }
    }
}
