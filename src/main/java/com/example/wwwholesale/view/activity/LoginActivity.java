/*
 * Login screen: it checks the typed mobile number and password, sends them to the login API, and
 * on success stores the returned token and user fields in MyApplication statics. It then opens the
 * next screen or records a tab, depending on the "type" and "product" values that the ARouter
 * syringe injects from the launching route. Clicks from all five controls go through one
 * no-double-click listener and are dispatched by view id. Other taps lead to registration or
 * password reset, or toggle whether the password is visible.
 */
package com.example.wwwholesale.view.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.rx.scheduler.ServiceProvider;
import c.e.a.callback.BasicCallback;
import app.network.ApiFactory;
import app.network.ApiService;
import app.network.RequestObserver;
import app.presenter.LoginCallback;
import app.presenter.LoginPresenter;
import com.example.common.utils.ActivityStack;
import com.example.common.utils.DisplayUtilsKt;
import com.example.common.utils.ToastUtils;
import autodispose2.ObservableSubscribeProxy;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseMvpActivity;
import com.example.wwwholesale.bean.LoginBean;
import com.example.wwwholesale.bean.MainBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

@Route(path = "/view/LoginActivity")
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements BasicCallback {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_mobile)
    public EditText et_mobile;
    @BindView(R.id.et_password)
    public EditText et_password;
    @BindView(R.id.btn_login)
    public Button btn_login;

    @BindView(R.id.tv_register)
    public TextView tv_register;

    @BindView(R.id.tv_reset)
    public TextView tv_reset;

    @BindView(R.id.image_back)
    public ImageView image_back;
    @BindView(R.id.image_eye)
    public ImageView image_eye;

    @Autowired
    public int type = 0xFFFF;
    @Autowired
    public MainBean.HotProduct product;

    /**
     * Whether the password is shown in clear text; false matches the masked input type that
     * initClick sets.
     */
    private boolean isOpen = false;

    private LoginPresenter loginPresenter;

    @Override
    public void initView() {
        tv_title.setText("登录");
        // The presenter is created here and given this activity as its view; login() checks
        // isViewAttached() on it before sending anything.
        loginPresenter = new LoginPresenter();
        loginPresenter.view = this;
        // Opening this screen clears any token held in MyApplication; onSuccess sets a new one.
        MyApplication.token = "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initClick() {
        btn_login.setOnClickListener(noDoubleListener);
        tv_register.setOnClickListener(noDoubleListener);
        tv_reset.setOnClickListener(noDoubleListener);
        image_back.setOnClickListener(noDoubleListener);
        image_eye.setOnClickListener(noDoubleListener);
        // The password starts masked; the eye toggle switches between this and the
        // visible-password variation.
        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onError(String msg) {
        showNormalDialog(msg, true, false);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                toActivity("/view/RegisterActivity");
                // finish() closes the login screen after routing to registration, and the reset
                // branch does the same.
                finish();
                break;
            case R.id.tv_reset:
                toActivity("/view/ResetPwdActivity");
                finish();
                break;
            case R.id.image_eye:
                // Each tap flips isOpen and swaps both the icon and the input type, so the icon
                // and the masking stay in step.
                if (isOpen) {
                    isOpen = false;
                    image_eye.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_eye));
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isOpen = true;
                    image_eye.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye));
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }

    /**
     * The checks run in order, and only the first one that fails shows a toast: empty mobile,
     * mobile shorter than 11 characters or rejected by isMobile, empty password, then password
     * length outside 6 to 20. For example, a 5-character password gives the format toast, while
     * lengths of 6 and 20 pass.
     */
    private void login() {
        if (TextUtils.isEmpty(et_mobile.getText().toString())) {
            ToastUtils.show("手机号码未输入");
        } else if (et_mobile.getText().toString().length() < 11 || !DisplayUtilsKt.isMobile(et_mobile.getText().toString())) {
            ToastUtils.show("手机号码格式不正确");
        } else if (TextUtils.isEmpty(et_password.getText().toString())) {
            ToastUtils.show("登录密码未输入");
        } else if (et_password.getText().toString().length() < 6 || et_password.getText().toString().length() > 20) {
            ToastUtils.show("登录密码格式不正确");
        } else {
            String mobile = et_mobile.getText().toString();
            String password = et_password.getText().toString();
            // When the presenter's view is detached, nothing is sent and no message is shown.
            if (loginPresenter.isViewAttached()) {
                // Throws NullPointerException if the presenter has no model.
                Objects.requireNonNull(loginPresenter.model);
                ApiService apiService = ApiFactory.getInstance().create();
                // The credentials go as a map with the keys "mobile" and "password". The call is
                // scheduled by applySchedulers and bound through the view's bindAutoDispose, and
                // its reply is handed to a RequestObserver with a LoginCallback for this
                // presenter.
                HashMap map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("password", password);
                ((ObservableSubscribeProxy) ServiceProvider.applySchedulers(apiService.login(map))
                        .to(loginPresenter.view.bindAutoDispose()))
                        .subscribe(new RequestObserver(ActivityStack.topActivity(), loginPresenter.view, new LoginCallback(loginPresenter)));
            }
        }
    }

    @Override
    public void onSuccess(String data, String method) {
        // Replies for any other method name are ignored, and the screen stays open.
        if ("login".equals(method)) {
            LoginBean loginBean = new Gson().fromJson(data, LoginBean.class);
            MyApplication.token = loginBean.getToken();
            MyApplication.userId = loginBean.getName();
            MyApplication.userName = loginBean.getMobile();
            loginBean.getCard_no();

            // Destination after login. Type 6 opens the product detail. Any other caller-supplied
            // type is stored in `pendingTab`. With no type, an empty province name leaves the
            // user marked not logged in and opens `UserInfoActivity`; otherwise `pendingTab`
            // becomes 1.
            if (type == 6) {
                MyApplication.loggedIn = true;
                toActivity("/view/SupplyAndPurchaseDetailActivity", "product", product);
            } else if (type != 0xFFFF) {
                MyApplication.loggedIn = true;
                MyApplication.pendingTab = type;
            } else {
                if (TextUtils.isEmpty(loginBean.getProvince_name())) {
                    MyApplication.loggedIn = false;
                    toActivity("/view/UserInfoActivity", 0);
                } else {
                    MyApplication.loggedIn = true;
                    MyApplication.pendingTab = 1;
                }
            }

            // Every branch of the "login" reply, including the one that opens UserInfoActivity,
            // ends by closing the login screen.
            finish();
        }
    }
}
