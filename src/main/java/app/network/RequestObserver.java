/*
 * Bridges an RxJava request to a loading dialog and a result callback. Subscribing posts MSG_SHOW
 * to its LoadingHandler. A reply with code 200 reaches onSuccess as JSON, and any other code or an
 * error reaches onFailure, or a toast when no callback is set. onNext, onError and onComplete each
 * end by calling dismissLoading.
 */
package app.network;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import c.e.a.autodispose.AutoDisposable;
import com.example.common.utils.DisplayUtilsKt;
import com.example.common.utils.ToastUtils;
import com.example.wwwholesale.bean.BaseObjectBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.annotations.NonNull;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class RequestObserver implements Observer<Object>, LoadingListener {

    public Activity activity;
    public AutoDisposable autoDisposable;
    public RequestResultListener callback;
    public LoadingHandler loadingHandler;

    public RequestObserver(Activity activity, AutoDisposable autoDisposable, RequestResultListener callback) {
        this.activity = activity;
        this.autoDisposable = autoDisposable;
        this.callback = callback;
        // The handler is built here, so the observer must be created on a thread with a looper.
        // Passing this as the callback lets the cancel listener reach back to the observer, and
        // true makes the dialog cancelable.
        this.loadingHandler = new LoadingHandler(this.activity, this, true);
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(LoadingHandler.MSG_SHOW).sendToTarget();
        }
    }

    @Override
    public void onNext(@NonNull Object o) {
        // Assumes every item is a BaseObjectBean; any other type fails the cast.
        BaseObjectBean baseBean = (BaseObjectBean) o;
        Log.i("=======", "baseBeanBaseObjectBean=====" + baseBean.getCode());

        String codeStr = "" + baseBean.getCode();
        // Success needs both code 200 and a callback. A 200 reply with no callback falls to the
        // else branch and shows its message as a toast.
        if (!TextUtils.isEmpty(codeStr) && baseBean.getCode() == 200 && callback != null) {
            // getData is serialized back to JSON so callers can parse it into their own types; a
            // null data field becomes the text null.
            String json = new Gson().toJson(baseBean.getData());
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

        dismissLoading();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        String errorMsg;
        // ConnectException, meaning a refused or unreachable host, is reported with the same
        // timeout message as a socket timeout.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            errorMsg = "请求超时,请重试";
        } else if (e instanceof JsonParseException) {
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
    public void onComplete() {
        dismissLoading();
    }

    public void dismissLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(LoadingHandler.MSG_DISMISS).sendToTarget();
            // Nulled after the first call, so an error followed by completion sends one dismiss,
            // and a later onSubscribe() shows nothing.
            loadingHandler = null;
        }
    }

    public interface RequestResultListener {
        void onSuccess(String baseData);

        void onFailure(String message);
    }
}
