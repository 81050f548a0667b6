/*
 * RequestObserver listener that passes a success body to the OrderPresenter's view tagged
 * "myProductsCancel" and a failure message to onError, reading the view at callback time.
 */
package app.presenter;

import app.network.RequestObserver;

public class MyProductsCancelCallback implements RequestObserver.RequestResultListener {

    public final OrderPresenter presenter;

    public MyProductsCancelCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "myProductsCancel");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }

}
