/*
 * RequestObserver listener that sends a success body to the OrderPresenter's view tagged
 * "getCounty" and a failure message to onError, reading the view when the result arrives.
 */
package app.presenter;

import app.network.RequestObserver;

public class CountyAddressCallback implements RequestObserver.RequestResultListener {

    public final OrderPresenter presenter;

    public CountyAddressCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "getCounty");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }
}
