/*
 * RequestObserver listener that passes a success body to the OrderPresenter's view tagged
 * "getProvince" and a failure message to its onError, reading the view at callback time.
 */
package app.presenter;

import app.network.RequestObserver;

public class ProvinceAddressCallback implements RequestObserver.RequestResultListener {

    public final OrderPresenter presenter;

    public ProvinceAddressCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "getProvince");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }
}
