package c.e.a.callback;

import c.e.a.autodispose.AutoDisposable;

/**
 * 标准的请求回调，返回结果data和msg
 */
public interface StandardCallback extends AutoDisposable {
    /**
     * 成功
     * @param dataEntity 数据
     * @param msg 返回提示
     */
    void onSuccess(String dataEntity, String msg);

    /**
     * 失败
     * @param errorMsg 错误提示
     */
    void onError(String errorMsg);
}
