/*
 * RequestObserver listener that passes a success body to the OrderPresenter's view tagged
 * "ordersList" and a failure message to onError, reading the view at callback time.
 */
package app.presenter;

import app.network.RequestObserver;

public class OrdersListCallback implements RequestObserver.RequestResultListener {

    public final OrderPresenter presenter;

    public OrdersListCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "ordersList");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }

}
