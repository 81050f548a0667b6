/*
 * Lists the signed-in user's own published products page by page, with perPage fixed at 10 and
 * page counted from 1. loadData requests the current page, and onSuccess handles list results and
 * cancellations, told apart by flag. Page-1 results replace the list and later pages are appended.
 * A failed load-more is rolled back in onError. Every onResume reloads page 1, and so does each
 * successful undo. Undo sends a cancel request for the product, and update opens the
 * supply/purchase editor with the product.
 */
package com.example.wwwholesale.view.activity;

import com.google.gson.Gson;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.rx.scheduler.ServiceProvider;
import com.example.wwwholesale.R;
import com.example.wwwholesale.adapter.HistoryIssueAdapter;
import com.example.wwwholesale.base.BaseMvpActivity;
import com.example.wwwholesale.bean.IssueBean;
import com.example.wwwholesale.bean.MainBean;
import com.example.wwwholesale.listener.IssueClick;
import c.e.a.callback.StandardCallback;
import app.network.ApiFactory;
import app.network.ApiService;
import app.network.RequestObserver;
import app.presenter.MyProductsCancelCallback;
import app.presenter.MyProductsListCallback;
import app.presenter.OrderPresenter;
import com.example.common.utils.ActivityStack;
import com.example.common.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import autodispose2.ObservableSubscribeProxy;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/view/HistoryIssueActivity")
public class HistoryIssueActivity extends BaseMvpActivity<OrderPresenter> implements StandardCallback, IssueClick {
    @BindView(R.id.imageBack)
    public ImageView imageBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Built and wired to this view in initView, and loadData and undo only send requests while
     * isViewAttached reports the view as attached.
     */
    private OrderPresenter mePresenter;
    private ArrayList<MainBean.HotProduct> data = new ArrayList<>();
    private HistoryIssueAdapter historyIssueAdapter;
    private String perPage = "10";
    /**
     * Shared by onRefresh, onLoadMore, onError, onSuccess and onResume. The onError rollback keeps
     * it equal to the last page actually loaded.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_issue;
    }

    @Override
    public void initClick() {
        imageBack.setOnClickListener(noDoubleListener);
        // Pull-to-refresh is switched off, so a return to page 1 comes from onResume or after an
        // undo.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText("历史发布");
        mePresenter = new OrderPresenter();
        mePresenter.view = this;
        historyIssueAdapter = new HistoryIssueAdapter();
        historyIssueAdapter.setMIssueClick(this);
        historyIssueAdapter.setMContext(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(historyIssueAdapter);
    }

    @Override
    public void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                this.finish();
                break;
        }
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
    public void onSuccess(String responText, String flag) {
        if ("myProductsList".equals(flag)) {
            IssueBean issueBean = new Gson().fromJson(responText, IssueBean.class);
            // Any page after the first is appended. Page 1 replaces data with the response's own
            // list object, which later pages then extend.
            if (page != 1) {
                data.addAll(issueBean.data);
                refreshLayout.finishLoadMore();
            } else {
                data.clear();
                data = issueBean.data;
            }
            // For example, with last_page 3, loading pages 1 and 2 leaves load-more on, and
            // loading page 3 turns it off.
            if (page == issueBean.last_page) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            historyIssueAdapter.setList(data);
        } else if ("myProductsCancel".equals(flag)) {
            // Reloading from page 1 lists the products again after the cancellation.
            ToastUtils.show("撤销成功");
            page = 1;
            loadData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here reloads from the first page each time the screen comes back, for example
        // after returning from the editor opened by update.
        page = 1;
        loadData();
    }

    private void loadData() {
        String pageText = String.valueOf(page);
        // When the view is detached no request is sent, so the refresh layout is not told to
        // finish either.
        if (mePresenter.isViewAttached()) {
            // page and perPage go as strings. bindAutoDispose ties the subscription to this
            // screen's lifecycle, and MyProductsListCallback handles the response.
            ServiceProvider.applySchedulers(ApiFactory.getInstance().create().getMyProducts(perPage, pageText))
                    .to(mePresenter.view.bindAutoDispose())
                    .subscribe(new RequestObserver(ActivityStack.topActivity(), mePresenter.view, new MyProductsListCallback(mePresenter)));
        }
    }

    @Override
    public void undo(MainBean.HotProduct hotProduct) {
        String productId = String.valueOf(hotProduct.id);
        if (mePresenter.isViewAttached()) {
            ApiService apiService = ApiFactory.getInstance().create();
            // The request body carries a single entry, product_id, with the id as a string.
            HashMap map = new HashMap<>();
            map.put("product_id", productId);
            ((ObservableSubscribeProxy) ServiceProvider.applySchedulers(apiService.cancelProduct(map))
                    .to(mePresenter.view.bindAutoDispose()))
                    .subscribe(new RequestObserver(ActivityStack.topActivity(), mePresenter.view, new MyProductsCancelCallback(mePresenter)));
        }
    }


    @Override
    public void update(MainBean.HotProduct hotProduct) {
        // The editor gets the whole product and its publish_type_id as flag; HomeActivity opens
        // the same screen with flag 1 or 0.
        ARouter.getInstance().build("/view/GoodsSupplyAndPurchaseActivity")
                .withObject("data", hotProduct)
                .withInt("flag", hotProduct.publish_type_id).navigation();
    }
}
