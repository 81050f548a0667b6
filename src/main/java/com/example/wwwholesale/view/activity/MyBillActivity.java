/*
 * Order list screen with two tabs, purchase (typeId 0) and supply (typeId 1), each loading a paged
 * list from the orders API into a RecyclerView. Switching tabs restyles both tab headers and
 * reloads from page 1. Load-more requests the next page, and onSuccess appends it, or replaces the
 * whole list when page 1 arrives. Per-row actions come back through the BillClick methods: each
 * confirms in a dialog and sends a status update through the presenter, and when the
 * "ordersUpdate" reply arrives, onSuccess shows the stored message and reloads page 1. The fields
 * page, typeId and content are shared across these steps.
 */
package com.example.wwwholesale.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.rx.scheduler.ServiceProvider;
import c.e.a.callback.StandardCallback;
import app.network.ApiFactory;
import app.network.RequestObserver;
import app.presenter.OrderPresenter;
import app.presenter.OrdersListCallback;
import c.e.a.dialog.ConfirmDialog;
import com.example.common.utils.ActivityStack;
import com.example.common.utils.ToastUtils;
import com.example.wwwholesale.listener.BillClick;
import com.google.gson.Gson;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wwwholesale.R;
import com.example.wwwholesale.adapter.MyBillAdapter;
import com.example.wwwholesale.base.BaseMvpActivity;
import com.example.wwwholesale.bean.BillBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

@Route(path = "/view/MyBillActivity")
public class MyBillActivity extends BaseMvpActivity<OrderPresenter> implements StandardCallback, BillClick {

    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.ll_purchase)
    public LinearLayout llPurchase;
    @BindView(R.id.image_purchase)
    public ImageView imagePurchase;
    @BindView(R.id.tv_purchase)
    public TextView tvPurchase;
    @BindView(R.id.ll_supply)
    public LinearLayout llSupply;
    @BindView(R.id.image_supply)
    public ImageView imageSupply;
    @BindView(R.id.tv_supply)
    public TextView tvSupply;


    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    private ArrayList<BillBean.Data> data = new ArrayList<>();
    private MyBillAdapter myBillAdapter;

    private OrderPresenter mePresenter;
    /**
     * Page size, sent as a string with each request.
     */
    private String perPage = "10";
    /**
     * The 1-based page of the latest request; load-more raises it before the call, and onError
     * lowers it again.
     */
    private int page = 1;
    /**
     * Message shown after a status update succeeds; each dialog sets it just before sending its
     * request.
     */
    private String content = "";
    /**
     * The selected tab, 0 or 1; it is sent as the order type and passed to the adapter.
     */
    private int typeId = 0;

    @Override
    public void initView() {
        tvTitle.setText("我的订单");
        mePresenter = new OrderPresenter();
        mePresenter.view = this;
        myBillAdapter = new MyBillAdapter();
        myBillAdapter.setMBillClick(this);
        myBillAdapter.setMContext(this);
        // The adapter gets the tab before the first load, and onSuccess sets it again after each
        // load.
        myBillAdapter.setType(typeId);
        myBillAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Position i is looked up in this activity's data list, so that list has to match
                // the one last handed to the adapter.
                ARouter.getInstance().build("/view/BillDetailActivity").withInt("orderId", data.get(i).id).navigation();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myBillAdapter);
        // Selects the purchase tab and starts the first load.
        update(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    public void initClick() {
        imageBack.setOnClickListener(noDoubleListener);
        llPurchase.setOnClickListener(noDoubleListener);
        llSupply.setOnClickListener(noDoubleListener);
        // Pull-to-refresh is turned off, so the gesture does not trigger onRefresh; page 1 is
        // reloaded by update() and after status changes.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request so that onSuccess sees the page it asked
                // for, for example going from 2 to 3.
                page++;
                loadData();
            }
        });
    }

    @Override
    public void onError(String msg) {
        // A failed load-more ends its spinner, and its page is asked for again next time.
        if (refreshLayout.isLoading()) {
            page--;
            refreshLayout.finishLoadMore(false);
        }
        showNormalDialog(msg, true, false);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.ll_purchase:
                typeId = 0;
                update(typeId);
                break;
            case R.id.ll_supply:
                typeId = 1;
                update(typeId);
                break;
        }
    }

    private void update(int type) {
        // Each tab's colours and icon follow whether type is 0 or 1, so update(1) shows supply as
        // selected and purchase as not.
        llPurchase.setBackgroundColor(getResources().getColor(type == 0 ? R.color.color_green : R.color.white));
        imagePurchase.setImageDrawable(getResources().getDrawable(type == 0 ? R.drawable.ic_select : R.drawable.ic_un_select));
        tvPurchase.setTextColor(getResources().getColor(type == 0 ? R.color.white : R.color.color_green_dark));
        llSupply.setBackgroundColor(getResources().getColor(type != 1 ? R.color.white : R.color.color_green));
        imageSupply.setImageDrawable(getResources().getDrawable(type == 1 ? R.drawable.ic_supply_select : R.drawable.ic_supply_un_select));
        tvSupply.setTextColor(getResources().getColor(type != 1 ? R.color.color_green_dark : R.color.white));

        // Any tab switch starts again at page 1, which makes onSuccess replace the list instead of
        // appending to it.
        page = 1;
        loadData();
    }

    private void loadData() {
        // When the view is detached, no request is made; requireNonNull below throws if the
        // presenter has no model.
        if (mePresenter.isViewAttached()) {
            Objects.requireNonNull(mePresenter.model);
            // typeId and page are sent as strings along with perPage. The reply goes to a
            // RequestObserver with an OrdersListCallback, and the subscription passes through the
            // view's bindAutoDispose.
            ServiceProvider.applySchedulers(ApiFactory.getInstance().create().getOrders("" + typeId, perPage, "" + page))
                    .to(mePresenter.view.bindAutoDispose())
                    .subscribe(new RequestObserver(ActivityStack.topActivity(), mePresenter.view, new OrdersListCallback(mePresenter)));
        }
    }

    @Override
    public void onSuccess(String data, String method) {
        if ("ordersList".equals(method)) {
            BillBean billBean = new Gson().fromJson(data, BillBean.class);
            // Pages after the first are appended and end the load-more spinner; page 1 replaces
            // the data list with the reply's list.
            if (page != 1) {
                this.data.addAll(billBean.data);
                refreshLayout.finishLoadMore();
            } else {
                this.data = billBean.data;
            }
            // Load-more stays on until the requested page equals last_page; with last_page 3, it
            // turns off once page 3 arrives.
            if (page == billBean.last_page) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            myBillAdapter.setType(typeId);
            myBillAdapter.setList(this.data);
        } else if ("ordersUpdate".equals(method)) {
            // Shows the message set by whichever dialog started the update, then reloads from page
            // 1.
            ToastUtils.show(content);
            page = 1;
            loadData();
        }
    }

    /**
     * cancel, toCommit and toPay follow one pattern. Each opens a confirm dialog whose OK button
     * sets content and sends the order id with a status string to updateOrderStatus, while Cancel
     * only dismisses the dialog.
     */
    @Override
    public void cancel(BillBean.Data billBean) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.message = "是否确认取消该订单?";
        confirmDialog.hideCancel = false;
        confirmDialog.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                // content has to be set before the request so that the later "ordersUpdate" reply
                // shows this action's message.
                content = "订单取消成功";
                mePresenter.updateOrderStatus(String.valueOf(billBean.id), "3");
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        };
        confirmDialog.show();
    }

    @Override
    public void toCommit(BillBean.Data billBean) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.message = "请线下支付该订单后确认";
        confirmDialog.hideCancel = false;
        confirmDialog.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                content = "订单确认成功";
                mePresenter.updateOrderStatus(String.valueOf(billBean.id), "2");
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        };
        confirmDialog.show();
    }

    @Override
    public void toPay(BillBean.Data billBean) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.message = "请线下支付该订单";
        confirmDialog.hideCancel = false;
        confirmDialog.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                content = "订单支付成功";
                mePresenter.updateOrderStatus(String.valueOf(billBean.id), "1");
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        };
        confirmDialog.show();
    }

    @Override
    public void toDetail(BillBean.Data billBean) {
        // Opens the same detail route as tapping a row, keyed by the order id.
        ARouter.getInstance().build("/view/BillDetailActivity").withInt("orderId", billBean.id).navigation();
    }
}
