/*
 * RequestObserver listener that hands a success body to the AreaPresenter's view tagged "getCity"
 * and a failure message to its onError.
 */
package app.presenter;

import app.network.RequestObserver;

public class CityCallback implements RequestObserver.RequestResultListener {

    public final AreaPresenter presenter;

    public CityCallback(AreaPresenter presenter) {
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
