/*
 * RequestObserver listener passing a success body to the AreaPresenter's view tagged "getCounty"
 * and a failure message to onError, reading the view at callback time.
 */
package app.presenter;

import app.network.RequestObserver;

public class CountyCallback implements RequestObserver.RequestResultListener {

    public final AreaPresenter presenter;

    public CountyCallback(AreaPresenter presenter) {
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
