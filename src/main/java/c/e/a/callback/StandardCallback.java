package c.e.a.callback;

import c.e.a.autodispose.AutoDisposable;

/**
 * 标准的请求回调，返回结果data和请求标记
 */
public interface StandardCallback extends AutoDisposable {
    /**
     * 成功
     * @param dataEntity 数据
     * @param tag 请求标记
     */
    void onSuccess(String dataEntity, String tag);

    /**
     * 失败
     * @param errorMsg 错误提示
     */
    void onError(String errorMsg);
}
