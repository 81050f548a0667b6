/*
 * RequestObserver listener that passes a success body to the OrderPresenter's view tagged
 * "userInfoUpdate" and a failure message to its onError, reading the view when called.
 */
package app.presenter;

import app.network.RequestObserver;

public class UserInfoUpdateCallback implements RequestObserver.RequestResultListener {

    public final OrderPresenter presenter;

    public UserInfoUpdateCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "userInfoUpdate");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }

}
