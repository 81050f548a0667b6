/*
 * Presenter for sign-up and SMS code requests. register builds a form map with mobile, password,
 * code and a fixed type_id, and threads the call through ServiceProvider.applySchedulers. sendSms
 * passes the mobile with a fixed "1" and threads the call through SchedulerTransformer. Both
 * methods skip when no view is attached, bind to the view's AutoDispose scope, and report through
 * a RequestObserver listener tagged register or sendSms.
 */
package app.presenter;

import autodispose2.ObservableSubscribeProxy;
import android.util.Log;

import c.e.a.autodispose.AutoDisposeHolder;
import c.e.a.callback.BasicCallback;
import app.model.LoginModel;
import app.network.ApiFactory;
import app.network.ApiService;
import app.network.RequestObserver;
import app.network.SchedulerTransformer;
import com.example.common.utils.ActivityStack;
import com.common.rx.scheduler.ServiceProvider;

import java.util.HashMap;

public class LoginPresenter extends AutoDisposeHolder<BasicCallback> {

    public LoginModel model = new LoginModel();

    public void register(String phone, String password, String code) {
        // Skipping here means no request goes out and the view gets no callback.
        if (!isViewAttached()) {
            return;
        }

        ApiService apiService = ApiFactory.getInstance().create();
        HashMap map = ServiceProvider.newMap("mobile", phone, "password", password);
        map.put("code", code);
        // type_id is always "1" whatever the caller passes; the code value is sent unchecked.
        map.put("type_id", "1");
        ((ObservableSubscribeProxy) ServiceProvider.applySchedulers(apiService.register(map)).to(view.bindAutoDispose()))
                .subscribe(new RequestObserver(ActivityStack.topActivity(), view, new RequestObserver.RequestResultListener() {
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
        // Like register, nothing is sent and nothing is reported when no view is attached.
        if (!isViewAttached()) {
            return;
        }

        ((ObservableSubscribeProxy) ApiFactory.getInstance().create().sendSmsCode(mobile, "1").compose(new SchedulerTransformer())
                .to(view.bindAutoDispose()))
                .subscribe(new RequestObserver(ActivityStack.topActivity(), view, new RequestObserver.RequestResultListener() {
            @Override
            public void onSuccess(String response) {
                view.onSuccess(response, "sendSms");
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is logged at info level before it reaches the view, so it
                // also shows in logcat.
                Log.i("=======", "=====message========" + msg);
                view.onError(msg);
            }
        }));
    }
}
