package app.network;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import c.f.a.i_2;
import c.f.a.v;

import c.e.a.autodispose.AutoDisposable;
import com.example.app.util.DisplayUtilsKt;
import com.example.app.util.ToastUtils;
import com.example.wwwholesale.bean.BaseObjectBean;

import reactive.core.j_2;

import io.reactivex.rxjava3.annotations.NonNull;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class RequestObserver implements j_2, LoadingListener {

    public Activity activity;
    public AutoDisposable autoDisposable;
    public RequestResultListener callback;
    public LoadingHandler loadingHandler;

    public RequestObserver(Activity activity, AutoDisposable autoDisposable, RequestResultListener callback) {
        this.activity = activity;
        this.autoDisposable = autoDisposable;
        this.callback = callback;
        // The loading dialog is created as cancelable, with this observer as its callback.
        this.loadingHandler = new LoadingHandler(this.activity, this, true);
    }

    @Override
    public void b(@NonNull g.a.a.d.b disposable) {
        if (loadingHandler != null) {
            // LoadingHandler runs on the Looper of the thread that built this observer, which
            // therefore must have one.
            loadingHandler.obtainMessage(LoadingHandler.MSG_SHOW).sendToTarget();
        }
    }

    @Override
    public void f(@NonNull Object o) {
        BaseObjectBean baseBean = (BaseObjectBean) o;
        Log.i("=======", "baseBeanBaseObjectBean=====" + baseBean.getCode());

        String codeStr = "" + baseBean.getCode();
        // Success needs code 200 and a callback; otherwise the message goes to onFailure or,
        // without a callback, to a toast.
        if (!TextUtils.isEmpty(codeStr) && baseBean.getCode() == 200 && callback != null) {
            String json = new i_2().g(baseBean.getData());
            callback.onSuccess(json);
        } else {
            //callback也可能为null
            String message = DisplayUtilsKt.formatMessage(baseBean.getMessage());
            if (callback != null) {
                callback.onFailure(message);
            } else {
                ToastUtils.show(message);
            }
        }

        // Runs after either branch, so the dialog closes on failure too.
        dismissLoading();
    }

    @Override
    public void c(@NonNull Throwable e) {
        String errorMsg;
        // Timeouts and refused connections share one message; other errors show their own text.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            errorMsg = "请求超时,请重试";
        } else if (e instanceof v) {
            errorMsg = "数据解析错误";
        } else {
            errorMsg = DisplayUtilsKt.formatMessage(e.getMessage());
        }
        //callback也可能为null
        if (callback != null) {
            callback.onFailure(errorMsg);
        } else {
            ToastUtils.show(errorMsg);
        }

        dismissLoading();
    }

    @Override
    public void a() {
        dismissLoading();
    }

    public void dismissLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(LoadingHandler.MSG_DISMISS).sendToTarget();
            // Nulled after the first call, so an error followed by completion sends one dismiss,
            // and a later b() shows nothing.
            loadingHandler = null;
        }
    }

    public interface RequestResultListener {
        void onSuccess(String baseData);

        void onFailure(String message);
    }
}
