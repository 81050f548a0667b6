/*
 * Presenter over a SimpleCallback view that holds only an AreaModel.
 */
package app.presenter;

import c.e.a.autodispose.AutoDisposeHolder;
import c.e.a.callback.SimpleCallback;
import app.model.AreaModel;

public class AreaPresenter extends AutoDisposeHolder<SimpleCallback> {

    public AreaModel model = new AreaModel();
}
