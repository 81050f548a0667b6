/*
 * RequestObserver listener that sends a success body to the OrderPresenter's view as onSuccess
 * tagged "getCity" and a failure message to onError.
 */
package app.presenter;

import app.network.RequestObserver;

public class CityAddressCallback implements RequestObserver.RequestResultListener {

    public final OrderPresenter presenter;

    public CityAddressCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "getCity");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }
}
