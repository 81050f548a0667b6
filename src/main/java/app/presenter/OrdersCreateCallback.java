/*
 * RequestObserver listener that passes a success body to the OrderPresenter's view tagged
 * "ordersCreat", spelled that way, and a failure message to its onError.
 */
package app.presenter;

import app.network.RequestObserver;

public class OrdersCreateCallback implements RequestObserver.RequestResultListener {

    public final OrderPresenter presenter;

    public OrdersCreateCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "ordersCreat");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }
}
