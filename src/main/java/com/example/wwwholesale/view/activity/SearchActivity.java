/*
 * Shows a paged product search filtered by keyword, province, city, publish type and price order,
 * fetching products through HomePresenter. Tapping a filter row sets flag and opens a shared
 * bottom list dialog, first fetching provinces or cities when none are cached. clickList receives
 * the chosen position, maps it through parallel arrays into the filter fields, and reloads from
 * page 1. Product replies replace or extend data depending on page, and tapping a result opens its
 * detail screen, or the login screen when not logged in.
 */
package com.example.wwwholesale.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import c.e.a.callback.DefaultCallback;
import com.example.common.utils.ToastUtils;
import app.presenter.HomePresenter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.R;
import com.example.wwwholesale.adapter.SearchAdapter;
import com.example.wwwholesale.base.BaseMvpActivity;
import com.example.wwwholesale.bean.DistrictsBean;
import com.example.wwwholesale.bean.MainBean;
import com.example.wwwholesale.bean.ProductBean;
import com.example.wwwholesale.dialog.MyBottomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/SearchActivity")
public class SearchActivity extends BaseMvpActivity<HomePresenter> implements DefaultCallback, MyBottomDialog.ListClickListener {

    @BindView(R.id.llProvince)
    public LinearLayout llProvince;
    @BindView(R.id.llCity)
    public LinearLayout llCity;
    @BindView(R.id.llType)
    public LinearLayout llType;
    @BindView(R.id.llPrice)
    public LinearLayout llPrice;
    @BindView(R.id.tv_province)
    public TextView tvProvince;
    @BindView(R.id.ivProvince)
    public ImageView ivProvince;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.ivCity)
    public ImageView ivCity;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.ivType)
    public ImageView ivType;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.ivPrice)
    public ImageView ivPrice;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.imageBack)
    public ImageView imageBack;

    /**
     * Filled from the intent by the ARouter injector; initData copies it into the search box, and
     * tv_search overwrites it with the trimmed input.
     */
    @Autowired
    public String keyWords = "";//搜索关键字


    private HomePresenter mainPresenter;
    /**
     * Tells which list the bottom dialog shows: 0 province, 1 city, 2 publish type, 3 price. The
     * initial 0xffff matches no case in clickList, so a pick then only reloads.
     */
    private int flag = 0xffff;
    private String typeId = "";
    /**
     * Sent unchanged until a publish type is picked, after which it is "0" or "1" from
     * publishTypeIds.
     */
    private String publishTypeId = "-1";//0为采购
    private String provinceId = "";
    private String cityId = "";
    /**
     * The sort field is fixed; sortBy stays empty until a price order is picked, then becomes
     * "desc" or "asc".
     */
    private String sortField = "price";
    private String sortBy = "";
    /**
     * Ten items per page; page is 1-based and sent as a string.
     */
    private String perPage = "10";
    private int page = 1;

    private ArrayList<String> provinceName = new ArrayList<>();
    private ArrayList<String> cityName = new ArrayList<>();
    private ArrayList<String> prices = new ArrayList<>();
    private ArrayList<String> publishTypeNames = new ArrayList<>();

    /**
     * These are parallel arrays, and one dialog position indexes both of a pair. For example,
     * position 1 of price picks the second label and sets sortBy to "asc", and position 0 of
     * publishTypeName gives publishTypeId "0".
     */
    private String[] price = {"从高到低", "从低到高"};
    private String[] sortBys = {"desc", "asc"};
    private String[] publishTypeName = {"采购", "供给"};
    private String[] publishTypeIds = {"0", "1"};

    /**
     * Districts kept in server order; provinceName and cityName are built from them in the same
     * order, so one dialog position indexes both.
     */
    private ArrayList<DistrictsBean> pDs = new ArrayList<>();
    private ArrayList<DistrictsBean> cDs = new ArrayList<>();

    private MyBottomDialog myBottomDialog;
    private SearchAdapter searchAdapter;

    /**
     * The current result list; item clicks read it by adapter position, so it has to match the
     * list last passed to setList.
     */
    private ArrayList<MainBean.HotProduct> data = new ArrayList<>();//商品

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initClick() {
        imageBack.setOnClickListener(noDoubleListener);
        tvSearch.setOnClickListener(noDoubleListener);
        llProvince.setOnClickListener(noDoubleListener);
        llCity.setOnClickListener(noDoubleListener);
        llType.setOnClickListener(noDoubleListener);
        llPrice.setOnClickListener(noDoubleListener);

        // Pull-to-refresh is off, so only load-more advances pages; page 1 loads come from search,
        // filter picks and initData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // page is incremented before the request, and onError decrements it if the
                // load-more fails.
                page++;
                loadData();
            }
        });
    }

    @Override
    public void onSuccess(String result, String type) {
        if ("products".equals(type)) {
            ProductBean productBean = new Gson().fromJson(result, ProductBean.class);
            // Later pages append and end the load-more spinner, while page 1 replaces the list
            // with the response's list.
            if (page != 1) {
                data.addAll(productBean.data);
                refreshLayout.finishLoadMore();
            } else {
                data = productBean.data;

            }
            // Load-more is turned off on the last page (for example, with last_page 3, once page 3
            // arrives) and turned on for any earlier page.
            if (page == productBean.last_page) {//最后一页
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }

            searchAdapter.setList(data);
        } else if ("getProvince".equals(type)) {
            // District replies are parsed into pDs or cDs and the dialog opens right away,
            // completing the tap that started the fetch.
            initBean(result, pDs);
            initProvince();
        } else if ("getCity".equals(type)) {
            initBean(result, cDs);
            initCity();
        }
    }

    @Override
    public void onError(String message) {
        // A failed load-more ends its spinner, and its page is asked for again next time.
        if (refreshLayout.isLoading()) {
            page--;
            refreshLayout.finishLoadMore(false);
        }
        showNormalDialog(message, true, false);
    }

    @Override
    public void onNoDoubleClick(View view) {
        // Stays null when the names must first be fetched or no province is chosen yet; the dialog
        // then opens later from initProvince or initCity, or not at all.
        ArrayList<String> curName = null;
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.tv_search:
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    keyWords = etSearch.getText().toString().trim();
                    page = 1;
                    loadData();
                } else {
                    ToastUtils.show("请输入搜索关键字");
                }
                break;
            case R.id.llProvince:
                flag = 0;
                if (provinceName.size() == 0) {
                    mainPresenter.getProvince();
                } else {
                    curName = provinceName;
                }
                break;
            case R.id.llCity:
                flag = 1;
                // Cities need a province; provinceId holds the numeric id string taken from the
                // chosen DistrictsBean.
                if (TextUtils.isEmpty(provinceId)) {
                    ToastUtils.show("请先选择省份");
                } else if (cityName.size() == 0) {
                    mainPresenter.getCity(Integer.parseInt(provinceId));
                } else {
                    curName = cityName;
                }
                break;
            case R.id.llType:
                flag = 2;
                curName = publishTypeNames;
                break;
            case R.id.llPrice:
                flag = 3;
                curName = prices;
                break;
        }
        if (curName != null) {
            showBottomDialog(curName);
        }
    }

    @Override
    public void initView() {
        mainPresenter = new HomePresenter();
        mainPresenter.view = this;
        initData();
    }

    /**
     * initData runs from initView and again on each resume, rebuilding the adapter, rebinding
     * clicks and reloading from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
       initData();
    }

    private void initData() {
        // Puts the last keyword back into the search box, since tv_search stores its trimmed text
        // in keyWords.
        etSearch.setText(keyWords);

        //  页面其它初始化设
        searchAdapter = new SearchAdapter();
        searchAdapter.setMContext(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MainBean.HotProduct hotProduct = data.get(position);
                // Logged-in users open the detail screen with the product; others open login with
                // type 6 and the same product attached.
                if (MyApplication.loggedIn) {
                    toActivity("/view/SupplyAndPurchaseDetailActivity", "product", hotProduct);
                } else {

                    ARouter.getInstance().
                            build("/view/LoginActivity").
                            withInt("type", 6).
                            withObject("product", hotProduct).
                            navigation();
                }

            }
        });

        // Both option lists are cleared before refilling, so repeated initData calls do not
        // duplicate options.
        initPrice();
        initPublishType();

        initClick();
        loadData();
    }

    /**
     * Sends every current filter, with an empty first argument and page converted to a string.
     */
    private void loadData() {
        mainPresenter.getProducts("", keyWords, typeId, publishTypeId, provinceId, cityId,
                sortField, sortBy, perPage, page + "");
    }

    /**
     * Clears the target list, parses result as a JSON list, then serializes each element back to
     * JSON and reads it as a DistrictsBean before adding it; an empty array leaves the target
     * empty.
     */
    private void initBean(String result, ArrayList<DistrictsBean> data) {

        ArrayList list = new Gson().fromJson(
                result, new TypeToken<List<DistrictsBean>>() {
                }.getType());

        data.clear();
        Gson gson = new Gson();
        for (int i = 0; i < list.size(); i++) {
            data.add(gson.fromJson(
                    gson.toJson(list.get(i)), DistrictsBean.class));
        }

    }

    private void initPrice() {
        prices.clear();
        for (int i = 0; i < price.length; i++) {
            prices.add(price[i]);
        }
    }

    private void initPublishType() {
        publishTypeNames.clear();
        for (int i = 0; i < publishTypeName.length; i++) {
            publishTypeNames.add(publishTypeName[i]);
        }
    }

    private void initProvince() {
        provinceName.clear();
        for (int i = 0; i < pDs.size(); i++) {
            provinceName.add(pDs.get(i).getName());
        }
        if (provinceName != null) {
            showBottomDialog(provinceName);
        }
    }

    private void initCity() {
        // Cleared first, so names from an earlier province never mix with the new ones.
        cityName.clear();
        for (int i = 0; i < cDs.size(); i++) {
            cityName.add(cDs.get(i).getName());
        }
        if (cityName != null) {
            showBottomDialog(cityName);
        }
    }

    /**
     * 弹出选择框
     */
    private void showBottomDialog(ArrayList<String> contents) {
        // The dialog is created lazily and reused until clickList drops it, so the next open after
        // a pick builds a fresh one.
        if (myBottomDialog == null) {
            myBottomDialog = new MyBottomDialog(this);
        }

        myBottomDialog.setContent(contents);
        myBottomDialog.setClick(this);
        myBottomDialog.show();

    }

    @Override
    public void clickList(String name, int position) {
        // A position of -1 changes no filter, but the dialog reference is still dropped and page 1
        // still reloads.
        if (position != -1) {
            switch (flag) {
                case 0:
                    // province
                    tvProvince.setText(provinceName.get(position));
                    // pDs uses the same index as provinceName, since initProvince built the names
                    // from pDs in order.
                    provinceId = String.valueOf(pDs.get(position).getId());
                    // The cities belong to the old province
                    cityName.clear();
                    cityId = "";
                    tvCity.setText("");
                    break;
                case 1:
                    // city
                    tvCity.setText(cityName.get(position));
                    cityId = String.valueOf(cDs.get(position).getId());
                    break;
                case 2:
                    tvType.setText(publishTypeNames.get(position));
                    // 发布类型
                    publishTypeId = publishTypeIds[position];
                    break;
                case 3:
                    // 价格
                    tvPrice.setText(prices.get(position));
                    sortBy = sortBys[position];
                    break;
            }
        }

        myBottomDialog = null;
        // Every pick resets paging and reloads the first page with the updated filters.
        page = 1;
        loadData();
    }

}
