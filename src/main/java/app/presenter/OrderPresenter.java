/*
 * Presenter whose only request updates an order's status. It skips the call when no view is
 * attached. Otherwise it sends order_id and status through ApiFactory's service, runs the call on
 * io with results on the main thread, binds it to the view's AutoDispose scope, and passes the
 * RequestObserver's success or failure to the view.
 */
package app.presenter;

import autodispose2.ObservableSubscribeProxy;
import c.e.a.autodispose.AutoDisposeHolder;
import c.e.a.callback.StandardCallback;
import app.model.OrderModel;
import app.network.ApiFactory;
import app.network.ApiService;
import app.network.RequestObserver;
import app.network.SchedulerTransformer;
import com.example.common.utils.ActivityStack;

import java.util.HashMap;

public class OrderPresenter extends AutoDisposeHolder<StandardCallback> {

    public OrderModel model = new OrderModel();

    /**
     * 更新订单状态
     */
    public void updateOrderStatus(String orderId, String status) {
        // No attached view means no request and no callback.
        if (!isViewAttached()) {
            return;
        }

        ApiService apiService = ApiFactory.getInstance().create();
        // The body sends orderId as order_id and status, both as given and unchecked. Success
        // is tagged "ordersUpdate".
        HashMap map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("status", status);
        ((ObservableSubscribeProxy) apiService.updateOrderStatus(map).compose(new SchedulerTransformer()).to(view.bindAutoDispose()))
                .subscribe(new RequestObserver(ActivityStack.topActivity(), view, new RequestObserver.RequestResultListener() {
            @Override
            public void onSuccess(String response) {
                view.onSuccess(response, "ordersUpdate");
            }

            @Override
            public void onFailure(String msg) {
                // Only the message reaches onError, so the view is not told which request failed.
                view.onError(msg);
            }
        }));
    }
}
