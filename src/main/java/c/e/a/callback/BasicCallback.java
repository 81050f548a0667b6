package c.e.a.callback;

import c.e.a.autodispose.AutoDisposable;

/**
 * 基本的请求回调，返回数据和请求标记
 */
public interface BasicCallback extends AutoDisposable {
    /**
     * 成功
     * @param data 返回数据
     * @param tag 请求标记
     */
    void onSuccess(String data, String tag);

    /**
     * 失败
     * @param errorMsg 错误提示
     */
    void onError(String errorMsg);
}
