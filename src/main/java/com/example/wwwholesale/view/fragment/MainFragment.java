/*
 * Runs the home tab: a shortcut grid, a horizontal hot-product row, a picture banner with dot
 * indicators, and a paged product grid filtered by province, city, publish type and price order.
 * initView creates the presenter and calls initData, which resets the filters, rebuilds every
 * adapter and listener, then requests the home data. Replies arrive in onSuccess tagged by a type
 * string: "home" fills the upper views and then loads product page 1, and "products" replaces or
 * extends the grid. Filter choices go through one bottom dialog whose meaning depends on the flag
 * set in onClick; clickList applies the choice and reloads from page 1.
 */
package com.example.wwwholesale.view.fragment;

import com.common.rx.scheduler.ServiceProvider;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.wwwholesale.R;
import c.e.a.callback.DefaultCallback;
import c.e.a.data.TextHolder;
import app.network.ApiFactory;
import app.network.RequestObserver;
import app.presenter.HomeCallback;
import app.presenter.HomePresenter;
import com.example.common.utils.ActivityStack;
import com.example.common.utils.DisplayUtilsKt;
import com.example.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.EventBus;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.adapter.MainCircleAdapter;
import com.example.wwwholesale.adapter.MainHAdapter;
import com.example.wwwholesale.adapter.MainProductsAdapter;
import com.example.wwwholesale.adapter.MainRecommenAdapter;
import com.example.wwwholesale.base.BaseMvpFragment;
import com.example.wwwholesale.bean.Circle;
import com.example.wwwholesale.bean.DistrictsBean;
import com.example.wwwholesale.bean.MainBean;
import com.example.wwwholesale.bean.ProductBean;
import com.example.wwwholesale.bean.ShopCategories;
import com.example.wwwholesale.dialog.MyBottomDialog;
import com.example.wwwholesale.view.activity.HomeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter fields, page and the product list are shared state between the click handlers, the dialog
 * callback and onSuccess, so each request is built from whatever they hold at the time loadData
 * runs.
 */
public class MainFragment extends BaseMvpFragment<HomePresenter> implements View.OnClickListener, DefaultCallback, MyBottomDialog.ListClickListener {
    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.iv_city)
    public ImageView ivCity;
    @BindView(R.id.iv_province)
    public ImageView ivProvince;
    @BindView(R.id.iv_price)
    public ImageView ivPrice;

    @BindView(R.id.viewpager_banner)
    public ViewPager viewpagerBanner;

    /**
     * One ImageView per carousel picture, rebuilt by initImageViews; the banner adapter's page
     * count and modulo both depend on its size.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();

    @BindView(R.id.image_viewpager)
    public ImageView imageViewpager;

    @BindView(R.id.rl_view_pager)
    public RelativeLayout rlViewPager;

    /**
     * 当前viewpager选中的下标
     */
    private int current = 49;

    @BindView(R.id.ll_shop)
    public LinearLayout llShop;
    @BindView(R.id.ll_province)
    public LinearLayout llProvince;
    @BindView(R.id.ll_city)
    public LinearLayout llCity;
    @BindView(R.id.ll_type)
    public LinearLayout llType;
    @BindView(R.id.ll_price)
    public LinearLayout llPrice;
    @BindView(R.id.ll_more)
    public LinearLayout llMore;

    @BindView(R.id.recycle_view_h)
    public RecyclerView recycleViewH;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_recommend)
    public RecyclerView recyclerRecommend;
    @BindView(R.id.vp_recyclerview)
    public RecyclerView vpRecyclerview;
    @BindView(R.id.tv_province)
    public TextView tvProvince;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.scroll)
    public ScrollView scroll;
    @BindView(R.id.rl)
    public RelativeLayout rl;

    private HomePresenter mainPresenter;
    private MainHAdapter mainHAdapter;
    private MainRecommenAdapter mainRecommenAdapter;
    private MainProductsAdapter mainProductsAdapter;
    private MainCircleAdapter mainCircleAdapter;
    /**
     * 0 means province, 1 city, 2 publish type and 3 price; clickList switches on it, so it must
     * be set before the dialog opens.
     */
    private int flag = -1;//底部弹框类型
    private String keyWords = "";//关键字
    private String typeId = "";//类型id
    /**
     * initData restores "-1"; clickList only ever sets "0" or "1" from publishTypeIds.
     */
    private String publishTypeId = "-1";//发布类型id
    private String provinceId = "";//省份id
    private String cityId = "";//城市id
    /**
     * Stays "price"; only sortBy changes, which sets the direction of the price order.
     */
    private String sortField = "price";//排序类型
    private String sortBy = "";//排序方式，升序还是降序
    private String perPage = "10";
    /**
     * One-based page sent to getProducts; reset to 1 by a home load and by clickList, raised by
     * load-more, and lowered again when a load-more fails.
     */
    private int page = 1;


    private ArrayList<String> provinceName = new ArrayList<>();//省份名称
    private ArrayList<String> cityName = new ArrayList<>();//城市名称
    private ArrayList<String> typeNames = new ArrayList<>();//类型名称
    private ArrayList<String> prices = new ArrayList<>();//价格
    private ArrayList<String> publishTypeNames = new ArrayList<>();//发布类型名称


    /**
     * price and sortBys are parallel: the dialog position picks both, so choosing position 1 shows
     * "从低到高" and sets sortBy to "asc".
     */
    private String[] price = {"从高到低", "从低到高"};
    private String[] sortBys = {"desc", "asc"};
    /**
     * publishTypeName and publishTypeIds are parallel in the same way: position 1 shows "供给" and
     * sends id "1".
     */
    private String[] publishTypeName = {"采购", "供给"};
    private String[] publishTypeIds = {"0", "1"};

    /**
     * Filled by initBean in reply order; a dialog position indexes this list and provinceName
     * together, so both must keep the same order.
     */
    private ArrayList<DistrictsBean> pDs = new ArrayList<>();//省份列表
    private ArrayList<DistrictsBean> cDs = new ArrayList<>();//城市列表
    private ArrayList<ShopCategories> categories = new ArrayList<>();//类型列表

    private MyBottomDialog myBottomDialog;
    private MainBean mainBean;

    /**
     * Backs the product grid; page 1 replaces it and later pages append to it, and the grid's
     * click handler indexes it by position.
     */
    private ArrayList<MainBean.HotProduct> data = new ArrayList<>();

    /**
     * One dot per banner picture, with only the first selected when built.
     */
    private ArrayList<Circle> circles = new ArrayList<>();

    private HomeActivity homeActivity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * The presenter gets this fragment as its view before initData, because the home request there
     * reaches the lifecycle binding and the observer through mainPresenter.view.
     */
    @Override
    public void initView(View view) {
        mainPresenter = new HomePresenter();
        mainPresenter.view = this;
        // The cast throws ClassCastException unless the host activity is a HomeActivity, which the
        // tab switches need.
        homeActivity = (HomeActivity) getActivity();
        initData();
    }

    /**
     * Resets keyword, province, city, the publish type and sort order;
     * adapters and click listeners are recreated on every call.
     */
    private void initData() {
        keyWords = "";
        etSearch.setText(keyWords);
        tvProvince.setText("");
        provinceId = "";
        tvCity.setText("");
        cityId = "";
        tvType.setText("");
        typeId = "";
        publishTypeId = "-1";
        tvPrice.setText("");
        sortBy = "";

        // The adapters are recreated before initClick so its item listeners attach to the new
        // instances and not to those of an earlier call.
        initHAdapter();
        initRecommenAdapter();
        initProductsAdapter();
        initCircles();


        if (MyApplication.loggedIn) {
            tvLogin.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            tvLogin.setText("登录");
        }

        initPrice();

        initPublishType();

        initClick();

        // 请求首页数据
        if (mainPresenter.isViewAttached()) {
            // The reply is parsed in the "home" branch of onSuccess, which in turn starts the
            // first product page load.
            ServiceProvider.applySchedulers(ApiFactory.getInstance().create().getHome())
                    .to(mainPresenter.view.bindAutoDispose())
                    .subscribe(new RequestObserver(ActivityStack.topActivity(), mainPresenter.view, new HomeCallback(mainPresenter)));
        }
    }

    private void initHAdapter() {
        mainHAdapter = new MainHAdapter();
        mainHAdapter.setMContext(getActivity());
        // Shortcuts are laid out four per row.
        recycleViewH.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recycleViewH.setAdapter(mainHAdapter);
    }

    private void initRecommenAdapter() {
        mainRecommenAdapter = new MainRecommenAdapter();
        mainRecommenAdapter.setMContext(getActivity());
        recyclerRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerRecommend.setAdapter(mainRecommenAdapter);
    }

    private void initProductsAdapter() {
        mainProductsAdapter = new MainProductsAdapter();
        mainProductsAdapter.setMContext(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Nested scrolling is off so the two-column grid scrolls with its parent instead of on its
        // own.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mainProductsAdapter);
    }

    private void initCircles() {
        mainCircleAdapter = new MainCircleAdapter();
        mainCircleAdapter.setMContext(getActivity());
        vpRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        vpRecyclerview.setAdapter(mainCircleAdapter);
    }

    /**
     * Names are rebuilt from cDs in the same order, so a dialog position maps straight back to a
     * cDs entry.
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
     * Gives a looping banner: the pager is told there are 100 pages per picture, and each page
     * shows picture position % size, so 3 pictures make 300 pages and page 149 shows picture 2.
     */
    public PagerAdapter bannerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // With no pictures the count is 0 and the pager shows nothing.
            return imageViews.size() * 100;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView serves many virtual pages, and addView throws if it already has a
            // parent; the catch drops that error and the already attached view is returned.
            try {
                container.addView(imageViews.get(position % imageViews.size()));
            } catch (Exception e) {
            }
            return imageViews.get(position % imageViews.size());
        }

        // Pages are never removed, so each shared ImageView stays attached once it has been added.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    };

    /**
     * One picture shows a static image and hides the pager and dots; more than one builds the
     * looping pager; an empty list leaves the views as they were.
     */
    private void initImageViews(ArrayList<MainBean.Carousels> carouselsArrayList) {
        if (carouselsArrayList.size() == 1) {
            imageViewpager.setVisibility(View.VISIBLE);
            vpRecyclerview.setVisibility(View.GONE);
            viewpagerBanner.setVisibility(View.GONE);
            DisplayUtilsKt.loadImage(getActivity(), 20, carouselsArrayList.get(0).pic, imageViewpager);
        } else if (carouselsArrayList.size() > 1) {
            imageViewpager.setVisibility(View.GONE);
            vpRecyclerview.setVisibility(View.VISIBLE);
            viewpagerBanner.setVisibility(View.VISIBLE);
            // Clearing first keeps the adapter count and the modulo in step with the new list when
            // the home data is loaded again.
            imageViews.clear();
            for (int i = 0; i < carouselsArrayList.size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                DisplayUtilsKt.loadImage(getActivity(), 20, carouselsArrayList.get(i).pic, imageView);
                imageViews.add(imageView);
            }
            circles.clear();
            for (int i = 0; i < imageViews.size(); i++) {
                if (i == 0) {
                    circles.add(new Circle(true));
                } else {
                    circles.add(new Circle(false));
                }
            }
            mainCircleAdapter.setList(circles);
            // size * 50 - 1 starts the pager mid-range so it can scroll both ways; modulo size
            // this is always size - 1, so 3 pictures give 149 and picture 2, the last.
            current = imageViews.size() * 50 - 1;
            initVpBanner();
        }
    }

    private void changePoints(int position) {
        // Lights only the dot of the image at position and redraws all dots; each call also
        // replaces the dot adapter's click listener, where a tap does the same for the tapped dot.
        for (int j = 0; j < circles.size(); j++) {
            circles.get(j).setSelected(j == position);
        }
        mainCircleAdapter.notifyDataSetChanged();
        mainCircleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                for (int j = 0; j < circles.size(); j++) {
                    Circle circle = circles.get(j);
                    if(i==j){
                        circle.setSelected(true);
                    }else {
                        circle.setSelected(false);
                    }
                }
                mainCircleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies the fixed price labels into the list the dialog shows and clickList indexes.
     */
    private void initPrice() {
        prices.clear();
        for (int i = 0; i < price.length; i++) {
            prices.add(price[i]);
        }
    }

    /**
     * Runs after the "getProvince" reply; once names exist, onClick reuses them without asking the
     * server again.
     */
    private void initProvince() {
        provinceName.clear();
        for (int i = 0; i < pDs.size(); i++) {
            provinceName.add(pDs.get(i).getName());
        }
        if (provinceName != null) {
            showBottomDialog(provinceName);
        }
    }

    /**
     * 初始化发布类型
     */
    private void initPublishType() {
        publishTypeNames.clear();
        for (int i = 0; i < publishTypeName.length; i++) {
            publishTypeNames.add(publishTypeName[i]);
        }
    }

    /**
     * Runs after a "productTypes" reply and shows the category names at once.
     */
    private void initType() {
        typeNames.clear();
        for (int i = 0; i < categories.size(); i++) {
            typeNames.add(categories.get(i).getName());
        }
        if (typeNames != null) {
            showBottomDialog(typeNames);
        }
    }

    private void initVpBanner() {
        // The adapter is set again on each home load so the pager rereads the rebuilt imageViews.
        viewpagerBanner.setAdapter(bannerAdapter);
        // Each load of the home data comes here: the listener of an earlier load goes first.
        viewpagerBanner.clearOnPageChangeListeners();
        viewpagerBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the virtual page into a picture index, e.g. page 152 with 3 pictures
                // lights dot 2.
                changePoints(position % imageViews.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the mid-range start computed in initImageViews.
        viewpagerBanner.setCurrentItem(current);
    }

    /**
     * Every filter field is sent as a string, page included; the first argument is always empty
     * here.
     */
    private void loadData() {
        mainPresenter.getProducts("", keyWords, typeId, publishTypeId, provinceId, cityId, sortField, sortBy, perPage, page + "");
    }

    public void initClick() {
        tvLogin.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        llMore.setOnClickListener(this);
        llShop.setOnClickListener(this);
        llProvince.setOnClickListener(this);
        llCity.setOnClickListener(this);
        llType.setOnClickListener(this);
        llPrice.setOnClickListener(this);

        // Pull-to-refresh is off, so resets to page 1 come from the home load and clickList, and
        // only load-more pages forward.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is raised before the request; onError lowers it if that load fails.
                page++;
                loadData();
            }
        });

        mainHAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {

                // A shortcut tap stores its product type id in MyApplication.pendingTypeId, posts
                // "updateGoods" and switches to tab 2.
                MyApplication.pendingTypeId = mainBean.shortcuts.get(i).product_type_id + "";
                EventBus.getDefault().post(new TextHolder("updateGoods"));
                homeActivity.setSwitchFlag(2);
            }
        });

        mainRecommenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // i indexes hot_products, the same list given to the recommend adapter in
                // onSuccess.
                MainBean.HotProduct hotProduct = mainBean.hot_products.get(i);
                if (MyApplication.loggedIn) {
                    toActivity("/view/SupplyAndPurchaseDetailActivity", "product", hotProduct);
                } else {
                    // Without a login the tapped product goes to the login screen together with
                    // type 6 instead of opening the detail screen.
                    ARouter.getInstance().build("/view/LoginActivity").withInt("type", 6).withObject("product", hotProduct).navigation();
                }
            }
        });

        mainProductsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Indexed into this.data, the list last passed to the product adapter.
                MainBean.HotProduct product = data.get(i);
                if (MyApplication.loggedIn) {
                    toActivity("/view/SupplyAndPurchaseDetailActivity", "product", product);
                } else {
                    ARouter.getInstance().build("/view/LoginActivity").withInt("type", 6).withObject("product", product).navigation();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This local data hides the product list field of the same name inside onClick.
        ArrayList<String> data = null;
        switch (v.getId()) {
            case R.id.ll_shop:
                //选择商品
                homeActivity.setSwitchFlag(2);
                break;
            case R.id.ll_more:
                homeActivity.setSwitchFlag(2);
                break;
            case R.id.ll_province:
                //选择省份
                flag = 0;
                // Provinces are fetched only while no names are held; the reply opens the dialog
                // through initProvince.
                if (provinceName.size() == 0) {
                    mainPresenter.getProvince();
                } else {
                    data = provinceName;
                    showBottomDialog(data);
                }
                break;
            case R.id.ll_city:
                //选择城市
                flag = 1;
                // Cities depend on a chosen province, whose id string is parsed back to an int for
                // the request.
                if (TextUtils.isEmpty(provinceId)) {
                    ToastUtils.show("请先选择省份");
                    return;
                }
                // clickList empties cityName when the province changes, which forces a fresh fetch
                // here.
                if (cityName.size() == 0) {
                    mainPresenter.getCity(Integer.parseInt(provinceId));
                } else {
                    data = cityName;
                    showBottomDialog(data);
                }
                break;
            case R.id.ll_type:
                //选择发布类型
                flag = 2;
                // The type row offers the two fixed publish types, and flag 2 makes clickList set
                // publishTypeId.
                data = publishTypeNames;
                showBottomDialog(data);
                break;
            case R.id.ll_price:
                //价格
                flag = 3;
                data = prices;
                showBottomDialog(data);
                break;

            case R.id.tv_search:
                // The trimmed keyword goes to the search screen; the home grid is not filtered by
                // it.
                keyWords = etSearch.getText().toString().trim();
                ARouter.getInstance().build("/view/SearchActivity").withString("keyWords", keyWords).navigation();
                break;
            case R.id.tv_login:
                //登录
                toActivity("/view/LoginActivity");
                break;
        }
    }


    /**
     * @param data 显示底部文字选择列表
     */
    private void showBottomDialog(ArrayList<String> data) {
        // A new dialog is built for every list, with this fragment as its click target, so
        // clickList handles every choice.
        myBottomDialog = new MyBottomDialog(getActivity());
        myBottomDialog.setContent(data);
        myBottomDialog.setClick(this);
        myBottomDialog.show();
    }

    /**
     * A position of -1 changes no filter, yet every call still reloads page 1 with the current
     * filters.
     */
    @Override
    public void clickList(String content, int position) {
        if (position != -1) {
            switch (flag) {
                case 0:
                    //选择省份
                    tvProvince.setText(provinceName.get(position));
                    // position indexes pDs in step with provinceName, so the id matches the name
                    // shown.
                    provinceId = String.valueOf(pDs.get(position).getId());
                    // 省份变化后城市需要重新加载
                    cityName.clear();
                    cityId = "";
                    tvCity.setText("");
                    break;
                case 1:
                    //选择城市
                    tvCity.setText(cityName.get(position));
                    // Same parallel indexing as for provinces: cDs and cityName share order.
                    cityId = String.valueOf(cDs.get(position).getId());
                    break;
                case 2:
                    //选择发布类型
                    tvType.setText(publishTypeNames.get(position));
                    // Publish type names and ids are parallel, so position 0 sends "0" and
                    // position 1 sends "1".
                    publishTypeId = publishTypeIds[position];
                    break;
                case 3:
                    //选择价格
                    tvPrice.setText(prices.get(position));
                    // Price labels and sort directions are parallel, so position 0 sends "desc".
                    sortBy = sortBys[position];
                    break;
            }
        }
        myBottomDialog = null;
        // A filter change always starts the grid over from the first page.
        page = 1;
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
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

    /**
     * type names which request replied, and each branch parses result into its own model.
     */
    @Override
    public void onSuccess(String result, String type) {
        if ("home".equals(type)) {
            mainBean = new Gson().fromJson(result, MainBean.class);
            if (mainBean != null) {
                mainHAdapter.setList(mainBean.shortcuts);
                // The hot-product row and its more button show only when the list is non-empty.
                if (mainBean.hot_products != null && mainBean.hot_products.size() != 0) {
                    recyclerRecommend.setVisibility(View.VISIBLE);
                    llMore.setVisibility(View.VISIBLE);
                    mainRecommenAdapter.setList(mainBean.hot_products);
                } else {
                    recyclerRecommend.setVisibility(View.GONE);
                    llMore.setVisibility(View.GONE);
                }
                initImageViews(mainBean.carousels);
            }
            // After a home load the grid is reloaded from page 1 with the filters initData just
            // reset.
            page = 1;
            loadData();
        } else if ("products".equals(type)) {
            ProductBean productBean = new Gson().fromJson(result, ProductBean.class);
            // Later pages are appended and end the load-more spinner; page 1 replaces the list
            // with the reply's list.
            if (page != 1) {
                this.data.addAll(productBean.data);
                refreshLayout.finishLoadMore();
            } else {
                this.data.clear();
                this.data = productBean.data;
            }
            // Load-more turns off only when page equals last_page, e.g. with last_page 3 after
            // page 3 arrives.
            if (page == productBean.last_page) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            mainProductsAdapter.setList(this.data);
        } else if ("productTypes".equals(type)) {
            // The category list is swapped for the parsed reply, then its names are shown at once.
            categories = new Gson().fromJson(result, new TypeToken<List<ShopCategories>>() {
            }.getType());

            initType();
        } else if ("getProvince".equals(type)) {
            // Provinces and cities share one parser that fills the target list in place.
            initBean(result, pDs);
            initProvince();
        } else if ("getCity".equals(type)) {
            initBean(result, cDs);
            initCity();
        }
    }

    /**
     * The target list is cleared and refilled rather than replaced, so the field keeps the same
     * list; each parsed element is written back to JSON and read again as a DistrictsBean.
     */
    private void initBean(String result, ArrayList<DistrictsBean> districtsBeans) {
        ArrayList<Object> jsonElements = new Gson().fromJson(result, new TypeToken<List<DistrictsBean>>() {
        }.getType());
        districtsBeans.clear();
        Gson jsonParser = new Gson();
        for (int i = 0; i < jsonElements.size(); i++) {
            DistrictsBean jsonElement = jsonParser.fromJson(jsonParser.toJson(jsonElements.get(i)), DistrictsBean.class);
            districtsBeans.add(jsonElement);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Showing the tab again after a home load whose shortcuts list is non-empty calls initData,
     * which resets every filter and reloads the home data and products.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mainBean != null) {
                if (mainBean.shortcuts.size() > 0) {
                    initData();
                }
            }
        }
    }
}
