/*
 * On start the form loads the user's profile. Each picker tap sets pickFlag and fetches its list
 * through request(), and the sheet opens when the matching tag reaches onSuccess. clickList then
 * uses pickFlag to map the chosen position back into the list kept for that picker. Province, city
 * and county form a chain: a child picker needs its parent's id, and opening a higher picker
 * clears what lies below. commit() checks the fields and sends the product; the "myProducts" reply
 * closes the screen, and request failures show as a dialog through onError.
 */
package com.example.wwwholesale.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import autodispose2.ObservableSubscribeProxy;
import butterknife.BindView;

import app.network.ApiFactory;
import app.network.RequestObserver;
import app.presenter.AreaPresenter;
import app.presenter.CityCallback;
import app.presenter.CountyCallback;
import app.presenter.MyProductsCallback;
import app.presenter.ProductTypeCallback;
import app.presenter.ProfileCallback;
import app.presenter.ProvinceCallback;
import c.e.a.callback.SimpleCallback;
import com.common.rx.scheduler.ServiceProvider;
import com.example.common.utils.ActivityStack;
import com.example.common.utils.DisplayUtilsKt;
import com.example.common.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseMvpActivity;
import com.example.wwwholesale.bean.DistrictsBean;
import com.example.wwwholesale.bean.MainBean;
import com.example.wwwholesale.bean.MeBean;
import com.example.wwwholesale.bean.ShopCategories;
import com.example.wwwholesale.dialog.MyBottomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The publish form: flag 1 offers goods (supply), flag 0 asks for goods (purchase). With "data" it
 * starts filled from a product published before.
 */
@Route(path = "/view/GoodsSupplyAndPurchaseActivity")
public class GoodsSupplyAndPurchaseActivity extends BaseMvpActivity<AreaPresenter> implements SimpleCallback, MyBottomDialog.ListClickListener {

    /**
     * The listing periods offered, in days.
     */
    public static final List<String> DURATIONS = Arrays.asList("7", "15", "30", "90");

    /**
     * Views bound by ButterKnife from the layout's ids.
     */
    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_goods_name)
    public EditText etGoodsName;
    @BindView(R.id.tv_goods_type)
    public TextView tvGoodsType;
    @BindView(R.id.ll_goods_type)
    public LinearLayout llGoodsType;
    @BindView(R.id.tv_goods_price)
    public TextView tvGoodsPrice;
    @BindView(R.id.et_goods_price)
    public EditText etGoodsPrice;
    @BindView(R.id.tv_goods_number)
    public TextView tvGoodsNumber;
    @BindView(R.id.et_goods_number)
    public EditText etGoodsNumber;
    @BindView(R.id.tv_goods_location)
    public TextView tvGoodsLocation;
    @BindView(R.id.tv_province)
    public TextView tvProvince;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_county)
    public TextView tvCounty;
    @BindView(R.id.et_goods_address)
    public EditText etGoodsAddress;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;
    @BindView(R.id.tv_goods_time)
    public TextView tvGoodsTime;
    @BindView(R.id.ll_goods_time)
    public LinearLayout llGoodsTime;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.btn_commit)
    public Button btnCommit;

    /**
     * 1 supply, 0 purchase; sent as publish_type_id.
     */
    @Autowired
    public int flag = 1;
    /**
     * The product to publish again, or null for a new one.
     */
    @Autowired
    public MainBean.HotProduct data;

    /**
     * Created in initView with this activity as its view; request() only subscribes while it
     * reports the view attached.
     */
    private AreaPresenter areaPresenter;
    /**
     * The open picker, dropped to null when it reports closing.
     */
    private MyBottomDialog myBottomDialog;
    /**
     * The last list fetched for each picker; clickList indexes into it by the position the sheet
     * reports.
     */
    private List<ShopCategories> types = new ArrayList<>();
    private List<DistrictsBean> provinces = new ArrayList<>();
    private List<DistrictsBean> cities = new ArrayList<>();
    private List<DistrictsBean> counties = new ArrayList<>();
    /**
     * 0xFFFF means not chosen.
     */
    private int typeId = 0xFFFF;
    /**
     * Sent as province_id, city_id and district_id; each child picker refuses to open while its
     * parent is still 0xFFFF.
     */
    private int provinceId = 0xFFFF;
    private int cityId = 0xFFFF;
    private int countyId = 0xFFFF;
    /**
     * The listing period in days as the picker's text, e.g. "30". It is empty until chosen or
     * prefilled, and while empty commit stops.
     */
    private String duration = "";
    /**
     * The list the open picker shows: 0 type, 1 province, 2 city, 3 county, 4 period.
     */
    private int pickFlag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_supply_and_purchase;
    }

    @Override
    public void initView() {
        // Flag 1 titles the form as supply; any other value titles it as purchase.
        tvTitle.setText(flag == 1 ? "商品供给" : "商品采购");
        // Must run before any request(), which checks this presenter's view and binds the
        // subscription to it.
        areaPresenter = new AreaPresenter();
        areaPresenter.view = this;
        // Prefill from a product published before sets typeId and duration too, so commit passes
        // those checks without their pickers. Province, city and county are not restored and must
        // be picked again.
        if (data != null) {
            etGoodsName.setText(data.name);
            typeId = data.type_id;
            tvGoodsType.setText(data.type_name);
            // The stored price is in cents and the number in thousandths, e.g. price 12345 shows
            // as 123.45 and number 2500 as 2.5.
            etGoodsPrice.setText(String.valueOf(DisplayUtilsKt.divideAndRound(data.price, 100, 2)));
            etGoodsNumber.setText(String.valueOf(DisplayUtilsKt.divideAndRound(data.number, 1000, 2)));
            duration = String.valueOf(data.duration);
            tvGoodsTime.setText(duration + "天");
            DisplayUtilsKt.loadImage(this, 10, data.pic, image);
        }
        // The profile fills the name and phone fields once onSuccess receives it under the
        // userInfo tag.
        request(ApiFactory.getInstance().create().getProfile(), new ProfileCallback(areaPresenter));
    }

    @Override
    public void initClick() {
        // All seven views share noDoubleListener and are told apart by id in onNoDoubleClick.
        imageBack.setOnClickListener(noDoubleListener);
        llGoodsType.setOnClickListener(noDoubleListener);
        tvProvince.setOnClickListener(noDoubleListener);
        tvCity.setOnClickListener(noDoubleListener);
        tvCounty.setOnClickListener(noDoubleListener);
        llGoodsTime.setOnClickListener(noDoubleListener);
        btnCommit.setOnClickListener(noDoubleListener);
    }

    /**
     * Raw types let one helper take any endpoint's Observable. The stream gets the schedulers and
     * is tied to the view's auto-dispose scope. A RequestObserver then reports to callback, with
     * the top activity hosting the loading dialog. While the view is detached nothing is sent and
     * callback never hears back.
     */
    private void request(Observable observable, RequestObserver.RequestResultListener callback) {
        if (areaPresenter.isViewAttached()) {
            ((ObservableSubscribeProxy) ServiceProvider.applySchedulers(observable).to(areaPresenter.view.bindAutoDispose()))
                    .subscribe(new RequestObserver(ActivityStack.topActivity(), areaPresenter.view, callback));
        }
    }

    @Override
    public void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.ll_goods_type:
                // Each picker sets pickFlag before its request, because onSuccess and clickList
                // read it to know which list a reply or a choice belongs to.
                pickFlag = 0;
                request(ApiFactory.getInstance().create().getProductTypes(), new ProductTypeCallback(areaPresenter));
                break;
            case R.id.tv_province:
                // A new province clears the city and county chosen under the old one.
                pickFlag = 1;
                // This clears before a new province is chosen, so closing the sheet without a
                // choice leaves city and county empty under the old province.
                setCity("", 0xFFFF);
                request(ApiFactory.getInstance().create().getProvinces(), new ProvinceCallback(areaPresenter));
                break;
            case R.id.tv_city:
                // The city list needs the province id, so this picker stays shut until a province
                // is chosen.
                if (provinceId == 0xFFFF) {
                    ToastUtils.show("请先选择省份");
                } else {
                    pickFlag = 2;
                    setCity("", 0xFFFF);
                    request(ApiFactory.getInstance().create().getCities(provinceId), new CityCallback(areaPresenter));
                }
                break;
            case R.id.tv_county:
                if (cityId == 0xFFFF) {
                    ToastUtils.show("请先选择城市");
                } else {
                    pickFlag = 3;
                    // The county is not cleared here; it only changes when a new county is picked.
                    request(ApiFactory.getInstance().create().getAreas(cityId), new CountyCallback(areaPresenter));
                }
                break;
            case R.id.ll_goods_time:
                pickFlag = 4;
                // The periods are local, so this sheet opens at once without a request.
                showBottomDialog(DURATIONS);
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    /**
     * Sets the city and always clears the county, since a county belongs to one city; called with
     * ("", 0xFFFF) it clears both.
     */
    private void setCity(String name, int id) {
        tvCity.setText(name);
        cityId = id;
        tvCounty.setText("");
        countyId = 0xFFFF;
    }

    /**
     * Checks run in order and only the first failure shows; then the product is sent with the
     * price in cents and the number in grams.
     */
    private void commit() {
        // Trimmed, so input of only spaces counts as empty.
        String name = etGoodsName.getText().toString().trim();
        String price = etGoodsPrice.getText().toString().trim();
        String number = etGoodsNumber.getText().toString().trim();
        String address = etGoodsAddress.getText().toString().trim();
        String error = "";
        if (TextUtils.isEmpty(name)) {
            error = "请输入商品名称";
        } else if (typeId == 0xFFFF) {
            error = "请选择商品类型";
        } else if (!isPositive(price)) {
            error = "请输入正确的单价";
        } else if (!isPositive(number)) {
            error = "请输入正确的数量";
        } else if (provinceId == 0xFFFF) {
            error = "请选择省份";
        } else if (cityId == 0xFFFF) {
            error = "请选择城市";
        } else if (countyId == 0xFFFF) {
            error = "请选择县城";
        } else if (TextUtils.isEmpty(address)) {
            error = "请输入详细地址";
        } else if (TextUtils.isEmpty(duration)) {
            error = "请选择有效期";
        }
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(error);
            return;
        }
        HashMap<String, String> map = ServiceProvider.newMap("publish_type_id", String.valueOf(flag), "type_id", String.valueOf(typeId));
        map.put("name", name);
        // Scales to whole units with half-up rounding, e.g. "12.345" becomes 1234.5 and then
        // "1235". The number moves three places, so "2.5" sends "2500".
        map.put("price", new BigDecimal(price).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString());
        map.put("number", new BigDecimal(number).movePointRight(3).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString());
        // origin joins the shown names with no separator, followed by the typed address.
        map.put("origin", tvProvince.getText().toString() + tvCity.getText() + tvCounty.getText() + address);
        map.put("province_id", String.valueOf(provinceId));
        map.put("city_id", String.valueOf(cityId));
        map.put("district_id", String.valueOf(countyId));
        map.put("duration", duration);
        // Only a product published before supplies a picture; a new one sends an empty pic.
        map.put("pic", data == null || data.pic == null ? "" : data.pic);
        request(ApiFactory.getInstance().create().createProduct(map), new MyProductsCallback(areaPresenter));
    }

    /**
     * Accepts any text BigDecimal parses that is above zero, e.g. "0.5" or "1e2"; "0", "-1", ""
     * and "abc" all fail.
     */
    private static boolean isPositive(String text) {
        try {
            return new BigDecimal(text).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onSuccess(String result, String tag) {
        // Tags come from the callbacks passed to request(), and an unknown tag is ignored.
        if ("userInfo".equals(tag)) {
            MeBean.User user = new Gson().fromJson(result, MeBean.User.class);
            tvUserName.setText(user.name);
            tvUserPhone.setText(user.mobile);
        } else if ("productTypes".equals(tag)) {
            // Kept so clickList can map the chosen row back to its id.
            types = new Gson().fromJson(result, new TypeToken<List<ShopCategories>>() {
            }.getType());
            List<String> names = new ArrayList<>();
            for (ShopCategories type : types) {
                names.add(type.getName());
            }
            showBottomDialog(names);
        } else if ("getProvince".equals(tag) || "getCity".equals(tag) || "getCounty".equals(tag)) {
            List<DistrictsBean> list = new Gson().fromJson(result, new TypeToken<List<DistrictsBean>>() {
            }.getType());
            if (pickFlag == 1) {
                provinces = list;
            } else if (pickFlag == 2) {
                cities = list;
            } else {
                counties = list;
            }
            List<String> names = new ArrayList<>();
            for (DistrictsBean district : list) {
                names.add(district.getName());
            }
            showBottomDialog(names);
        } else if ("myProducts".equals(tag)) {
            ToastUtils.show("发布成功");
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        // Request failures show in a dialog, unlike the local checks in commit, which use a toast.
        showNormalDialog(msg, true, false);
    }

    private void showBottomDialog(List<String> content) {
        // A new sheet each time, given a copy of the list so that later changes to the list do not
        // reach the open sheet.
        myBottomDialog = new MyBottomDialog(this);
        myBottomDialog.setContent(new ArrayList<>(content));
        myBottomDialog.setClick(this);
        myBottomDialog.show();
    }

    @Override
    public void clickList(String name, int position) {
        // -1 is the sheet closing, after a choice or without one.
        if (position != -1) {
            // position indexes the list that opened this sheet, chosen again by pickFlag; the last
            // picker (4) takes the row text itself as the period.
            if (pickFlag == 0) {
                tvGoodsType.setText(name);
                typeId = types.get(position).getId();
            } else if (pickFlag == 1) {
                tvProvince.setText(name);
                provinceId = provinces.get(position).getId();
            } else if (pickFlag == 2) {
                setCity(name, cities.get(position).getId());
            } else if (pickFlag == 3) {
                tvCounty.setText(name);
                countyId = counties.get(position).getId();
            } else {
                duration = name;
                tvGoodsTime.setText(name + "天");
            }
        }
        myBottomDialog = null;
    }
}
