/*
 * RequestObserver listener that passes a success body to the AreaPresenter's view tagged
 * "myProducts" and a failure message to its onError.
 */
package app.presenter;

import app.network.RequestObserver;

public class MyProductsCallback implements RequestObserver.RequestResultListener {

    public final AreaPresenter presenter;

    public MyProductsCallback(AreaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.onSuccess(response, "myProducts");
    }

    @Override
    public void onFailure(String msg) {
        presenter.view.onError(msg);
    }
}
