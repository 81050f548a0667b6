package app.presenter;

import android.util.Log;

import c.e.a.autodispose.AutoDisposeHolder;
import c.e.a.callback.BasicCallback;
import app.model.LoginModel;
import app.network.ApiFactory;
import app.network.ApiService;
import app.network.RequestObserver;
import app.network.SchedulerTransformer;
import app.util.ApiClient;
import common.util.RequestHelper;

import java.util.HashMap;

public class LoginPresenter extends AutoDisposeHolder<BasicCallback> {

    public LoginModel model = new LoginModel();

    public void register(String phone, String password, String code) {
        // Does nothing when no view is attached, so no request is sent and no callback fires.
        if (!hasView()) {
            return;
        }

        // create() returns a new service proxy on each call, but the HTTP client behind it is
        // shared.
        ApiService apiService = ApiFactory.getInstance().create();
        HashMap map = RequestHelper.mapOf("mobile", phone, "password", password);
        map.put("code", code);
        // The request body holds mobile, password and code, plus type_id fixed at "1".
        map.put("type_id", "1");
        ((e.i_2) RequestHelper.applySchedulers(apiService.register(map)).h(view.bindAutoDispose()))
                .a(new RequestObserver(ApiClient.getHandler(), view, new RequestObserver.RequestResultListener() {
            @Override
            public void onSuccess(String response) {
                view.onSuccess(response, "register");
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }
        }));
    }

    /**
     * 发送验证码
     */
    public void sendSms(String mobile) {
        // Skips when no view is attached. Otherwise it requests a code for mobile, with the second
        // argument fixed at "1".
        if (!hasView()) {
            return;
        }

        ((e.i_2) ApiFactory.getInstance().create().sendSms(mobile, "1").d(new SchedulerTransformer())
                .h(view.bindAutoDispose()))
                .a(new RequestObserver(ApiClient.getHandler(), view, new RequestObserver.RequestResultListener() {
            @Override
            public void onSuccess(String response) {
                view.onSuccess(response, "sendSms");
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is logged at info level before the view sees it.
                Log.i("=======", "=====message========" + msg);
                view.onError(msg);
            }
        }));
    }
}
