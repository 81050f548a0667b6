/*
 * RequestObserver listener that passes a success body to the LoginPresenter's view tagged
 * "resetPwd" and a failure message to onError, reading the view when called.
 */
package app.presenter;

import app.network.RequestObserver;

public class ResetPwdCallback implements RequestObserver.RequestResultListener {

    public final LoginPresenter presenter;

    public ResetPwdCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "resetPwd");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }
}
