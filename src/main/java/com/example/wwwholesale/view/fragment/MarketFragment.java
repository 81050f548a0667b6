/*
 * Shows a paged, filterable product list. A tab row of product categories and four filter bars
 * (province, city, supply-or-demand type, price order) feed one shared query state, which loadData
 * sends to the HomePresenter. initView builds the presenter and runs initData, which resets the
 * filters, sets up the list adapter and listeners, and requests the categories; the category reply
 * builds the tabs, and selecting a tab loads page 1. Replies arrive through onSuccess, keyed by
 * method name, and through onError, while the bottom dialog reports a picked filter through
 * clickList, which resets page to 1 and reloads. An EventBus registration made in initView lets an
 * "updateGoods" event jump to a pending category, and onDestroy drops it.
 */
package com.example.wwwholesale.view.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.R;
import com.example.wwwholesale.adapter.SearchAdapter;
import com.example.wwwholesale.base.BaseMvpFragment;
import com.example.wwwholesale.bean.DistrictsBean;
import com.example.wwwholesale.bean.MainBean;
import com.example.wwwholesale.bean.ProductBean;
import com.example.wwwholesale.bean.ShopCategories;
import c.e.a.callback.DefaultCallback;
import com.example.wwwholesale.dialog.MyBottomDialog;
import c.e.a.data.TextHolder;
import app.network.ApiFactory;
import app.network.RequestObserver;
import app.presenter.HomePresenter;
import app.presenter.ProductTypeListCallback;
import com.example.common.utils.ActivityStack;
import com.example.common.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's callback (onSuccess/onError), the click listener for the four filter
 * bars and the list listener of MyBottomDialog. All three routes write into the same filter fields
 * and page counter below.
 */
public class MarketFragment extends BaseMvpFragment<HomePresenter> implements DefaultCallback, View.OnClickListener, MyBottomDialog.ListClickListener {

    @BindView(R.id.ll_province)
    public LinearLayout llProvince;
    @BindView(R.id.iv_province)
    public ImageView ivProvince;
    @BindView(R.id.tv_province)
    public TextView tvProvince;
    @BindView(R.id.ll_city)
    public LinearLayout llCity;
    @BindView(R.id.iv_city)
    public ImageView ivCity;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.ll_type)
    public LinearLayout llType;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.ll_price)
    public LinearLayout llPrice;
    @BindView(R.id.iv_price)
    public ImageView ivPrice;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.recycler_view_list)
    public RecyclerView recyclerViewList;
    @BindView(R.id.tableLayout)
    public TabLayout tableLayout;
    /**
     * Set by onClick just before a dialog opens and read by clickList to decide which filter the
     * picked position applies to. While it is -1, clickList updates no filter but still reloads.
     */
    private int flag = -1;//查询类型，0：省份，1：城市，2：供需类型，3：价格类型
    private String keyWords = "";
    private String typeId = "";
    private String publishTypeId = "-1";//供需类型id
    private String provinceId = "";
    private String cityId = "";
    /**
     * sortField is never changed, so ordering is always by price; sortBy stays empty until a price
     * choice sets "desc" or "asc".
     */
    private String sortField = "price";
    private String sortBy = "";
    private String perPage = "10";
    /**
     * One-based page of the product query. Every filter or tab change resets it to 1 so the next
     * reply replaces the list, load-more raises it, and onError lowers it again after a failed
     * load-more.
     */
    private int page = 1;
    private ArrayList<String> provinceName = new ArrayList<>();
    private ArrayList<String> cityName = new ArrayList<>();
    private ArrayList<String> typeNames = new ArrayList<>();
    private ArrayList<String> prices = new ArrayList<>();
    private ArrayList<String> publishTypeNames = new ArrayList<>();
    /**
     * These arrays pair by index with the ones below. Picking position 1 in the price dialog shows
     * price[1] and sets sortBy to sortBys[1], "asc"; picking position 0 in the type dialog sets
     * publishTypeId to "0".
     */
    private String[] price = {"从高到低", "从低到高"};
    private String[] sortBys = {"desc", "asc"};
    private String[] publishTypeName = {"采购", "供给"};
    private String[] publishTypeIds = {"0", "1"};
    /**
     * Filled in the same order as provinceName and cityName, so one dialog position indexes both
     * the shown name and the district whose id is sent.
     */
    private ArrayList<DistrictsBean> pDs = new ArrayList<>();
    private ArrayList<DistrictsBean> cDs = new ArrayList<>();
    private SearchAdapter searchAdapter;
    private MyBottomDialog myBottomDialog;
    private ArrayList<ShopCategories> categories = new ArrayList<>();
    /**
     * The rows handed to the adapter. The item click reads data.get(position), so this list must
     * hold the same rows, in the same order, as the list on screen.
     */
    private ArrayList<MainBean.HotProduct> data = new ArrayList<>();
    private HomePresenter mainPresenter;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private String TAG = "MarketFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    public void initView(View view) {
        // view is set before initData because initData checks isViewAttached and uses view.
        mainPresenter = new HomePresenter();
        mainPresenter.view = this;
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * Only the "updateGoods" text is acted on. Selecting the matching tab reloads page 1 through
     * onTabSelected. If that tab is already selected, TabLayout reports a reselect instead, which
     * is ignored here.
     */
    @Subscribe
    public void onEvent(TextHolder textHolder) {
        if ("updateGoods".equals(textHolder.text)) {
            if (!TextUtils.isEmpty(MyApplication.pendingTypeId)) {
                for (int i = 0; i < categories.size(); i++) {
                    // pendingTypeId holds a category id here and must be numeric, or parseInt throws.
                    // If the categories have not arrived yet, nothing is selected, but the value
                    // is still cleared below.
                    if (categories.get(i).getId() == Integer.parseInt(MyApplication.pendingTypeId)) {
                        tableLayout.selectTab(tableLayout.getTabAt(i), true);
                    }
                }
                MyApplication.pendingTypeId = "";
            }
        }

    }

    /**
     * Dispatches on methodName; any name other than the four below is ignored.
     */
    @Override
    public void onSuccess(String response, String methodName) {
        if ("productTypes".equals(methodName)) {
            ArrayList<ShopCategories> tp = new Gson().fromJson(response, new TypeToken<List<ShopCategories>>() {
            }.getType());
            // An empty category list leaves the existing tabs and pendingTypeId untouched.
            if (tp.size() > 0) {
                categories.clear();
                typeNames.clear();
                tableLayout.removeAllTabs();
                // Index 0 is a local placeholder with id -1, and onTabSelected maps tab 0 to an
                // empty typeId, so that id is never sent. With three categories from the server
                // there are four tabs, and tab 2 maps to the server's second category.
                ShopCategories shopCategories = new ShopCategories();
                shopCategories.setName("推荐");
                shopCategories.setId(-1);
                categories.add(shopCategories);
                categories.addAll(tp);
                for (int i = 0; i < categories.size(); i++) {
                    typeNames.add(categories.get(i).getName());
                }
                for (int i = 0; i < typeNames.size(); i++) {
                    // Adding the first tab to the empty TabLayout selects it, which runs
                    // onTabSelected with position 0 and loads page 1 for all categories. The
                    // listener relies on categories already being filled at that point.
                    tableLayout.addTab(tableLayout.newTab());
                    tableLayout.getTabAt(i).setText(typeNames.get(i));
                }
                for (int i = 0; i < categories.size(); i++) {
                    // Compares as strings, unlike onEvent, so a non-numeric pendingTypeId simply
                    // matches nothing here.
                    if (String.valueOf(categories.get(i).getId()).equals(MyApplication.pendingTypeId)) {
                        tableLayout.selectTab(tableLayout.getTabAt(i), true);
                    }
                }
                // Cleared whether or not a tab matched, so a pending category is applied at most
                // once.
                MyApplication.pendingTypeId = "";
            }
        } else if ("products".equals(methodName)) {
            ProductBean productBean = new Gson().fromJson(response, ProductBean.class);
            // A later page is appended and ends the load-more spinner; page 1 replaces the list
            // reference with the reply's rows.
            if (page != 1) {
                data.addAll(productBean.data);
                refreshLayout.finishLoadMore();
            } else {
                data = productBean.data;
            }
            // Load-more is turned off on the last page and back on otherwise. With last_page 3,
            // the reply for page 3 disables it, and a new filter that resets page to 1 re-enables
            // it once its reply arrives.
            if (page == productBean.last_page)
                refreshLayout.setEnableLoadMore(false);
            else
                refreshLayout.setEnableLoadMore(true);
            searchAdapter.setList(data);
        } else if ("getProvince".equals(methodName)) {
            // The province dialog opens from here, because onClick only requested the provinces
            // and returned; flag is already 0.
            initBean(response, pDs);
            initProvince();
        } else if ("getCity".equals(methodName)) {
            initBean(response, cDs);
            initCity();
        }
    }

    /**
     * Parses before clearing, so a parse failure leaves the previous list intact. Each element is
     * then turned back into JSON and parsed again, so the target list receives new DistrictsBean
     * objects built from the same fields.
     */
    private void initBean(String response, ArrayList<DistrictsBean> districtsBeans) {
        ArrayList<DistrictsBean> tp = new Gson().fromJson(response, new TypeToken<List<DistrictsBean>>() {
        }.getType());
        districtsBeans.clear();
        Gson gson = new Gson();
        for (int i = 0; i < tp.size(); i++) {
            DistrictsBean districtsBean = gson.fromJson(gson.toJson(tp.get(i)), DistrictsBean.class);
            districtsBeans.add(districtsBean);
        }
    }

    /**
     * Opens the dialog every time the cities arrive, even when the list is empty.
     */
    private void initCity() {
        cityName.clear();
        for (int i = 0; i < cDs.size(); i++) {
            cityName.add(cDs.get(i).getName());
        }
        if (cityName != null) {
            showBottomDialog(cityName);
        }
    }

    /**
     * Fixed options rebuilt from the arrays by initData; clearing first keeps a repeat call from
     * duplicating them.
     */
    private void initPrice() {
        prices.clear();
        for (int i = 0; i < price.length; i++) {
            prices.add(price[i]);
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

    private void initPublishType() {
        publishTypeNames.clear();
        for (int i = 0; i < publishTypeName.length; i++) {
            publishTypeNames.add(publishTypeName[i]);
        }
    }

    /**
     * Sends the whole current filter state with an empty first argument. page must be set before
     * calling, because the "products" branch of onSuccess appends or replaces based on it.
     */
    private void loadData() {
        mainPresenter.getProducts("", keyWords, typeId, publishTypeId, provinceId, cityId, sortField, sortBy, perPage, String.valueOf(page));
    }

    /**
     * Reuses the dialog until clickList sets it to null, so each pick leads to a fresh dialog next
     * time. Content and listener are set on every show.
     */
    private void showBottomDialog(ArrayList<String> content) {
        if (myBottomDialog == null) {
            myBottomDialog = new MyBottomDialog(getActivity());
        }
        myBottomDialog.setContent(content);
        myBottomDialog.setClick(this);
        myBottomDialog.show();
    }

    /**
     * Resets the filters to the same defaults as the field initializers, clears their labels and
     * builds a new adapter. The bound views must therefore already be set when initView runs.
     */
    private void initData() {
        provinceId = "";
        tvProvince.setText("");
        cityId = "";
        tvCity.setText("");
        sortBy = "";
        tvPrice.setText("");
        publishTypeId = "-1";
        tvType.setText("");
        searchAdapter = new SearchAdapter();
        searchAdapter.setMContext(getActivity());
        recyclerViewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewList.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MainBean.HotProduct product = data.get(position);
                // Signed-in users go straight to the detail screen; otherwise the login route
                // receives type 6 and the product.
                if (MyApplication.loggedIn) {
                    toActivity("/view/SupplyAndPurchaseDetailActivity", "product", product);
                } else {
                    ARouter.getInstance()
                            .build("/view/LoginActivity")
                            .withInt("type", 6)
                            .withObject("product", product)
                            .navigation();
                }
            }
        });
        initPrice();
        initPublishType();
        initClick();
        // request the product types for the tabs while the view is attached
        if (mainPresenter.isViewAttached()) {
            Objects.requireNonNull(mainPresenter.model);
            ApiFactory.getInstance().create().getProductTypes()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(mainPresenter.view.bindAutoDispose())
                    .subscribe(new RequestObserver(ActivityStack.topActivity(), mainPresenter.view, new ProductTypeListCallback(mainPresenter)));
        }
    }


    @Override
    public void clickList(String content, int position) {
        // A position of -1 changes no filter but still falls through to reset the page and reload.
        if (position != -1) {
            switch (flag) {
                case 0:
                    tvProvince.setText(provinceName.get(position));
                    provinceId = String.valueOf(pDs.get(position).getId());
                    // cities belong to the previous province
                    cityName.clear();
                    // With cityName empty, the next city tap fetches cities for the new province
                    // instead of reopening the old list. Clearing cityId keeps the old city out of
                    // the reload below.
                    cityId = "";
                    tvCity.setText("");
                    break;
                case 1:
                    tvCity.setText(cityName.get(position));
                    cityId = String.valueOf(cDs.get(position).getId());
                    break;
                case 2:
                    tvType.setText(publishTypeNames.get(position));
                    publishTypeId = publishTypeIds[position];
                    break;
                case 3:
                    tvPrice.setText(prices.get(position));
                    sortBy = sortBys[position];
                    break;
            }
        }
        myBottomDialog = null;
        page = 1;
        loadData();
    }

    public void initClick() {
        llProvince.setOnClickListener(this);
        llCity.setOnClickListener(this);
        llType.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        tableLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions index categories directly, which holds because the tabs are built
                // from categories in order; tab 0 sends an empty typeId.
                typeId = tab.getPosition() == 0 ? "" : String.valueOf(categories.get(tab.getPosition()).getId());
                page = 1;
                loadData();
                Log.i(TAG, "getPosition=========" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Pull-to-refresh is off, so only load-more drives paging. onRefresh would reset to page 1
        // if refresh were enabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raises the page before the request; onError lowers it again if this load fails.
                page += 1;
                loadData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> content;
        switch (v.getId()) {
            // Provinces are fetched only once: the first tap requests them and returns, and the
            // dialog opens from onSuccess.
            case R.id.ll_province:
                flag = 0;
                if (provinceName.size() == 0) {
                    mainPresenter.getProvince();
                    return;
                }
                content = provinceName;
                break;
            case R.id.ll_city:
                flag = 1;
                // City needs a chosen province. provinceId is only ever set from String.valueOf of
                // an id, so parseInt below gets a number.
                if (TextUtils.isEmpty(provinceId)) {
                    ToastUtils.show("请先选择省份");
                    return;
                }
                if (cityName.size() == 0) {
                    mainPresenter.getCity(Integer.parseInt(provinceId));
                    return;
                }
                content = cityName;
                break;
            case R.id.ll_type:
                flag = 2;
                // Type and price options are fixed lists built in initData, so their dialogs open
                // at once.
                content = publishTypeNames;
                break;
            case R.id.ll_price:
                flag = 3;
                content = prices;
                break;
            default:
                return;
        }
        showBottomDialog(content);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onError(String errorMsg) {
        // A failed load-more ends its spinner, and its page is asked for again next time.
        if (refreshLayout.isLoading()) {
            page--;
            refreshLayout.finishLoadMore(false);
        }
        // The error dialog is shown for every failure, whether or not a load-more was running.
        showNormalDialog(errorMsg, true, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
