package c.e.a.callback;

import c.e.a.autodispose.AutoDisposable;

/**
 * 简单的请求回调，返回结果为String
 */
public interface SimpleCallback extends AutoDisposable {
    /**
     * 成功
     * @param resultStr 数据
     * @param extraStr 附加数据
     */
    void onSuccess(String resultStr, String extraStr);

    /**
     * 失败
     * @param showErrorMsg 错误提示
     */
    void onError(String showErrorMsg);
}
