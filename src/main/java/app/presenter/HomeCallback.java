/*
 * RequestObserver listener that passes a success body to the HomePresenter's view tagged "home"
 * and a failure message to its onError.
 */
package app.presenter;

import app.network.RequestObserver;

public class HomeCallback implements RequestObserver.RequestResultListener {

    public final HomePresenter presenter;

    public HomeCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "home");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }
}
