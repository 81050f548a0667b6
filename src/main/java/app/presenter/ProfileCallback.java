/*
 * RequestObserver listener that passes a success body to the AreaPresenter's view tagged
 * "userInfo" and a failure message to onError, reading the view when called.
 */
package app.presenter;

import app.network.RequestObserver;

public class ProfileCallback implements RequestObserver.RequestResultListener {

    public final AreaPresenter presenter;

    public ProfileCallback(AreaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "userInfo");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }
}
