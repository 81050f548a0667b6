/*
 * RequestObserver listener that passes a success body to the OrderPresenter's view tagged
 * "orderDetail" and a failure message to onError, reading the view when called.
 */
package app.presenter;

import app.network.RequestObserver;

public class OrderDetailCallback implements RequestObserver.RequestResultListener {

    public final OrderPresenter presenter;

    public OrderDetailCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "orderDetail");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }

}
