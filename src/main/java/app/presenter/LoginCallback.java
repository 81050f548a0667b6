package app.presenter;

import app.network.RequestObserver;

/**
 * Sends the raw response to the login view tagged "login". Failures pass on only the message, with
 * no tag.
 */
public class LoginCallback implements RequestObserver.RequestResultListener {

    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "login");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }
}
