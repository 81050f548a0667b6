/*
 * RequestObserver listener that passes a success body to the OrderPresenter's view tagged
 * "userCenter" and a failure message to onError, reading the view when called.
 */
package app.presenter;

import app.network.RequestObserver;

public class UserCenterCallback implements RequestObserver.RequestResultListener {

    public final OrderPresenter presenter;

    public UserCenterCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "userCenter");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }
}
