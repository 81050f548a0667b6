/*
 * RequestObserver listener that passes a success body to the LoginPresenter's view tagged
 * "signSms" and a failure message to onError, reading the view when called.
 */
package app.presenter;

import app.network.RequestObserver;

public class SignSmsCallback implements RequestObserver.RequestResultListener {

    public final LoginPresenter presenter;

    public SignSmsCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "signSms");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }
}
