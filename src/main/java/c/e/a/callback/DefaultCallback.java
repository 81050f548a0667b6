package c.e.a.callback;

import c.e.a.autodispose.AutoDisposable;

/**
 * 默认的callback
 */
public interface DefaultCallback extends AutoDisposable {
    /**
     * 成功
     * @param dataEntity 数据
     * @param extraStr 附加数据
     */
    void onSuccess(String dataEntity, String extraStr);

    /**
     * 失败
     * @param showErrorMsg 错误提示
     */
    void onError(String showErrorMsg);
}
