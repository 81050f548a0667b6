package c.e.a.callback;

import c.e.a.autodispose.AutoDisposable;

/**
 * 基本的请求回调，返回code和msg
 */
public interface BasicCallback extends AutoDisposable {
    /**
     * 成功
     * @param code 返回code
     * @param msg 返回提示
     */
    void onSuccess(String code, String msg);

    /**
     * 失败
     * @param errorMsg 错误提示
     */
    void onError(String errorMsg);
}
