/*
 * Screen that loads the user's profile into an editable form, lets the user pick province, city
 * and county from bottom-sheet lists, and submits the edited profile. Every request runs on the IO
 * scheduler, reports on the main thread through a RequestObserver and a callback built on the
 * shared OrderPresenter, and its result is handled in onSuccess, where the tag string picks the
 * branch. Region name lists are cached per level and cleared when a higher level is picked again,
 * while addressFlag ties a dialog click to the level that dialog shows. Each level's id holds the
 * unset marker 0xFFFF until it is chosen or loaded from the profile, and commit sends nothing
 * while any is unset.
 */
package com.example.wwwholesale.view.activity;

import autodispose2.ObservableSubscribeProxy;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseMvpActivity;
import com.example.wwwholesale.bean.DistrictsBean;
import com.example.wwwholesale.bean.MeBean;
import c.e.a.callback.StandardCallback;
import c.e.a.data.TextHolder;
import com.example.wwwholesale.dialog.MyBottomDialog;
import app.network.ApiFactory;
import app.network.RequestObserver;
import com.example.common.utils.ActivityStack;
import com.example.common.utils.DisplayUtilsKt;
import app.presenter.CityAddressCallback;
import app.presenter.CountyAddressCallback;
import app.presenter.OrderPresenter;
import app.presenter.ProvinceAddressCallback;
import app.presenter.UserInfoUpdateCallback;
import app.presenter.UserInfoCallback;
import com.example.common.utils.ToastUtils;
import com.example.wwwholesale.utils.ValidateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/UserInfoActivity")
public class UserInfoActivity extends BaseMvpActivity<OrderPresenter> implements StandardCallback, MyBottomDialog.ListClickListener {

    /**
     * Profile parsed in onSuccess; it is only used to fill the form in initData.
     */
    public MeBean.User user;

    @Autowired
    public int type = -1;

    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_card_no)
    public EditText etCardNo;
    @BindView(R.id.tv_province)
    public TextView tvProvince;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_county)
    public TextView tvCounty;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.btn_commit)
    public Button btnCommit;


    /**
     * Created in initView with this activity as its view; every request checks isViewAttached
     * first and binds to the view's auto-dispose.
     */
    private OrderPresenter mePresenter;

    /**
     * The picker currently open; a new one is built for each list shown and the field is nulled
     * after a click.
     */
    private MyBottomDialog myBottomDialog;

    /**
     * Parsed regions per level; clickList turns a chosen row position into an id by indexing the
     * list of the same level, which works because each name list is built from these in the same
     * order.
     */
    private ArrayList<DistrictsBean> pDs = new ArrayList<>();
    private ArrayList<DistrictsBean> cDs = new ArrayList<>();
    private ArrayList<DistrictsBean> coDs = new ArrayList<>();
    /**
     * Display names per level; a non-empty list counts as cached and is shown again without a
     * request.
     */
    private ArrayList<String> provinceName = new ArrayList<>();
    private ArrayList<String> cityName = new ArrayList<>();
    private ArrayList<String> countyName = new ArrayList<>();
    /**
     * Until a region is chosen or loaded, its id stays at this marker, and commit rejects the form
     * while any id still equals it.
     */
    private int provinceId = 0xFFFF;
    private int cityId = 0xFFFF;
    private int countyId = 0xFFFF;

    /**
     * Written by the tap handlers and showBottomDialog, read by clickList to decide which field a
     * chosen row fills.
     */
    private int addressFlag = 0;//省市区标识，0初始值，1省，2市，3区

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initClick() {
        // Every click is handled by view id in onNoDoubleClick.
        imageBack.setOnClickListener(noDoubleListener);
        tvProvince.setOnClickListener(noDoubleListener);
        tvCity.setOnClickListener(noDoubleListener);
        tvCounty.setOnClickListener(noDoubleListener);
        btnCommit.setOnClickListener(noDoubleListener);
    }

    @Override
    public void initView() {
        tvTitle.setText("个人信息");
        // With type 0 the screen has no back button, so leaving it requires a successful save.
        if(type == 0){
            imageBack.setVisibility(View.GONE);
        }

        // The presenter must have this view attached before any request below, since each one is
        // guarded by isViewAttached.
        mePresenter = new OrderPresenter();
        mePresenter.view = this;
        if (mePresenter.isViewAttached()) {
            // The profile result reaches onSuccess and fills the form through initData.
            ApiFactory.getInstance().create().getProfile()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .to(mePresenter.view.bindAutoDispose())
                    .subscribe(new RequestObserver(ActivityStack.topActivity(), mePresenter.view, new UserInfoCallback(mePresenter)));
        }

    }

    @Override
    public void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_province:
                // showBottomDialog sets the flag again for the list it shows, whatever field was
                // tapped while that list was on its way.
                addressFlag = 1;
                // A new province invalidates the city and county, so all three labels and ids go
                // back to unset.
                tvProvince.setText("");
                provinceId = 0xFFFF;
                tvCity.setText("");
                cityId = 0xFFFF;
                tvCounty.setText("");
                countyId = 0xFFFF;
                // cached city and county lists belong to the previous province
                cityName.clear();
                countyName.clear();
                // The cached name list reuses pDs from the earlier fetch, so chosen positions
                // still map to the right ids.
                if (provinceName.size() > 0) {
                    showBottomDialog(provinceName);
                } else if (mePresenter.isViewAttached()) {
                    ApiFactory.getInstance().create().getProvinces()
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .to(mePresenter.view.bindAutoDispose())
                            .subscribe(new RequestObserver(ActivityStack.topActivity(), mePresenter.view, new ProvinceAddressCallback(mePresenter)));
                }
                break;
            case R.id.tv_city:
                addressFlag = 2;
                tvCity.setText("");
                cityId = 0xFFFF;
                tvCounty.setText("");
                countyId = 0xFFFF;
                // cached county list belongs to the previous city
                countyName.clear();
                // The guard reads the province label, which initData and clickList keep in step
                // with provinceId, so the request below uses a real id.
                if (TextUtils.isEmpty(tvProvince.getText().toString())) {
                    ToastUtils.show("请先选择省份");
                } else {
                    if (cityName.size() > 0) {
                        showBottomDialog(cityName);
                    } else if (mePresenter.isViewAttached()) {
                        ApiFactory.getInstance().create().getCities(provinceId)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .to(mePresenter.view.bindAutoDispose())
                                .subscribe(new RequestObserver(ActivityStack.topActivity(), mePresenter.view, new CityAddressCallback(mePresenter)));
                    }
                }
                break;
            case R.id.tv_county:
                addressFlag = 3;
                tvCounty.setText("");
                countyId = 0xFFFF;
                // Both higher levels must be set before a county list is shown; each missing one
                // gets its own toast.
                if (TextUtils.isEmpty(tvProvince.getText().toString())) {
                    ToastUtils.show("请先选择省份");
                } else {
                    if (TextUtils.isEmpty(tvCity.getText().toString())) {
                        ToastUtils.show("请先选择城市");
                    } else {
                        // The county cache is not cleared here, so reopening the county list for
                        // the same city reuses it.
                        if (countyName.size() > 0) {
                            showBottomDialog(countyName);
                        } else if (mePresenter.isViewAttached()) {
                            ApiFactory.getInstance().create().getAreas(cityId)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .to(mePresenter.view.bindAutoDispose())
                                    .subscribe(new RequestObserver(ActivityStack.topActivity(), mePresenter.view, new CountyAddressCallback(mePresenter)));
                        }
                    }
                }
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String errorStr = "";
        // Rules are checked in order and only the first failure's message is kept; for example, a
        // valid name with phone "12345" fails the length check and stops there.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            errorStr = "姓名未输入";
        } else {
            String str = etName.getText().toString();
            if (!ValidateUtils.chinesePattern.matcher(str).matches()) {
                errorStr = "姓名只能为汉字";
            } else {
                // Bounds are inclusive: a byte length of 4 or 20 passes, 3 or 21 fails.
                if (ValidateUtils.getByteLength(etName.getText().toString()) < 4 || ValidateUtils.getByteLength(etName.getText().toString()) > 20) {
                    errorStr = "姓名为2~10位汉字";
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    errorStr = "手机号码未输入";
                } else if (etPhone.getText().toString().length() < 11 || !DisplayUtilsKt.isMobile(etPhone.getText().toString())) {
                    errorStr = "手机号码格式不正确";
                } else if (TextUtils.isEmpty(etCardNo.getText().toString())) {
                    errorStr = "身份证号未输入";
                } else if (provinceId == 0xFFFF) {
                    errorStr = "请选择省份";
                } else if (cityId == 0xFFFF) {
                    errorStr = "请选择城市";
                } else if (countyId == 0xFFFF) {
                    errorStr = "请选择县城";
                } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    errorStr = "请输入详细地址";
                } else {
                    errorStr = "";
                    String phone = etPhone.getText().toString();
                    String name = etName.getText().toString();
                    String cardNo = etCardNo.getText().toString();
                    // Ids are sent as decimal strings, so a provinceId of 110 becomes "110"; the
                    // marker cannot reach here because the checks above reject it.
                    String province = provinceId + "";
                    String city = cityId + "";
                    String district = countyId + "";
                    String address = etAddress.getText().toString();
                    // If the view is detached nothing is sent, and since errorStr is empty no
                    // toast appears either.
                    if (mePresenter.isViewAttached()) {
                        HashMap map = new HashMap();
                        map.put("mobile", phone);
                        map.put("name", name);
                        map.put("card_no", cardNo);
                        map.put("province_id", province);
                        map.put("city_id", city);
                        map.put("district_id", district);
                        map.put("address", address);
                        ((ObservableSubscribeProxy) ApiFactory.getInstance().create().updateProfile(map)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .to(mePresenter.view.bindAutoDispose()))
                                .subscribe(new RequestObserver(ActivityStack.topActivity(), mePresenter.view, new UserInfoUpdateCallback(mePresenter)));
                    }
                }
            }
        }
        // An empty errorStr means the form passed or nothing was sent, so no toast.
        if (!TextUtils.isEmpty(errorStr)) ToastUtils.show(errorStr);
    }


    @Override
    public void onError(String msg) {
        showNormalDialog(msg, true, false);
    }

    @Override
    public void onSuccess(String result, String tag) {
        // Each region branch replaces that level's bean list, rebuilds the names and opens the
        // picker; a tag matching no branch is ignored.
        if ("getProvince".equals(tag)) {
            pDs = new Gson().fromJson(result, new TypeToken<List<DistrictsBean>>() {
            }.getType());
            initProvince();
        } else if ("getCity".equals(tag)) {
            cDs = new Gson().fromJson(result, new TypeToken<List<DistrictsBean>>() {
            }.getType());
            initCity();
        } else if ("getCounty".equals(tag)) {
            coDs = new Gson().fromJson(result, new TypeToken<List<DistrictsBean>>() {
            }.getType());
            initCounty();
        } else if ("userInfo".equals(tag)) {
            user = new Gson().fromJson(result, MeBean.User.class);
            initData();
        } else if ("userInfoUpdate".equals(tag)) {
            // Only a screen opened with type 0 marks the app as logged in after saving.
            if (type == 0) {
                MyApplication.loggedIn = true;
            }
            // The event is posted before moving to the home screen and finishing, so listeners
            // hear of the update.
            EventBus.getDefault().post(new TextHolder("updateHome"));
            toActivity("/view/HomeActivity");
            finish();
        }
    }

    private void initCity() {
        // Clearing first keeps a refetched list from being appended to the previous one.
        cityName.clear();
        for (int i = 0; i < cDs.size(); i++) {
            cityName.add(cDs.get(i).getName());
        }

        showBottomDialog(cityName);
    }

    private void initCounty() {
        countyName.clear();
        for (int i = 0; i < coDs.size(); i++) {
            countyName.add(coDs.get(i).getName());
        }
        showBottomDialog(countyName);
    }

    private void initData() {
        // Ids are copied along with the labels, so a profile that already has a region passes
        // commit without reopening any picker.
        etName.setText(this.user.name);
        etPhone.setText(this.user.mobile);
        etCardNo.setText(this.user.card_no);
        tvProvince.setText(user.province_name);
        provinceId = user.province_id;
        tvCity.setText(user.city_name);
        cityId = user.city_id;
        tvCounty.setText(user.district_name);
        countyId = user.district_id;
        etAddress.setText(user.address);
    }

    private void initProvince() {
        provinceName.clear();
        for (int i = 0; i < pDs.size(); i++) {
            provinceName.add(pDs.get(i).getName());
        }
        showBottomDialog(provinceName);
    }

    private void showBottomDialog(ArrayList<String> content) {
        // The choice goes to the level of the list shown, whichever field was tapped last.
        addressFlag = content == provinceName ? 1 : content == cityName ? 2 : 3;
        // A fresh dialog is built for every list, holding this activity as its click listener.
        myBottomDialog = new MyBottomDialog(this);
        myBottomDialog.setContent(content);
        myBottomDialog.setClick(this);
        myBottomDialog.show();
    }

    @Override
    public void clickList(String name, int chosePosition) {
        // A position of -1 leaves every label and id unchanged.
        if (chosePosition != -1) {
            if (addressFlag == 1) {
                tvProvince.setText(name);
                // The position indexes the bean list of the same level, since names were added in
                // bean order.
                provinceId = pDs.get(chosePosition).getId();
            } else if (addressFlag == 2) {
                tvCity.setText(name);
                cityId = cDs.get(chosePosition).getId();
            } else if (addressFlag == 3) {
                tvCounty.setText(name);
                countyId = coDs.get(chosePosition).getId();
            }
        }
        // The reference is dropped after any click, whether or not a row was chosen.
        myBottomDialog = null;
    }
}
