/*
 * RequestObserver listener that passes a success body to the AreaPresenter's view tagged
 * "getProvince" and a failure message to onError, reading the view when called.
 */
package app.presenter;

import app.network.RequestObserver;

public class ProvinceCallback implements RequestObserver.RequestResultListener {

    public final AreaPresenter presenter;

    public ProvinceCallback(AreaPresenter presenter) {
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
