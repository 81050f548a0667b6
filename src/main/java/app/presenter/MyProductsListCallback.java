/*
 * RequestObserver listener that passes a success body to the OrderPresenter's view tagged
 * "myProductsList" and a failure message to onError, reading the view at callback time.
 */
package app.presenter;

import app.network.RequestObserver;

public class MyProductsListCallback implements RequestObserver.RequestResultListener {

    public final OrderPresenter presenter;

    public MyProductsListCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "myProductsList");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }

}
