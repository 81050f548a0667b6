/*
 * Presenter for the home screen that requests provinces, the cities of one province and a filtered
 * product list. Each method returns at once when no view is attached. Otherwise it gets a service
 * from ApiFactory, runs the call on the io scheduler with results on the main thread, and binds it
 * to the view's AutoDispose scope. A RequestObserver then passes the result to an inline listener
 * that tags success as getProvince, getCity or products.
 */
package app.presenter;

import autodispose2.ObservableSubscribeProxy;
import c.e.a.autodispose.AutoDisposeHolder;
import c.e.a.callback.DefaultCallback;
import app.model.HomeModel;
import app.network.ApiFactory;
import app.network.RequestObserver;
import app.network.SchedulerTransformer;
import com.example.common.utils.ActivityStack;

public class HomePresenter extends AutoDisposeHolder<DefaultCallback> {

    public HomeModel model = new HomeModel();

    /**
     * 获取省
     */
    public void getProvince() {
        // With no attached view the request is never sent, so the caller gets neither onSuccess
        // nor onError.
        if (!isViewAttached()) {
            return;
        }

        ((ObservableSubscribeProxy) ApiFactory.getInstance().create().getProvinces().compose(new SchedulerTransformer())
                .to(view.bindAutoDispose()))
                .subscribe(new RequestObserver(ActivityStack.topActivity(), view, new RequestObserver.RequestResultListener() {
            @Override
            public void onSuccess(String response) {
                view.onSuccess(response, "getProvince");
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }
        }));
    }

    /**
     * 获取市
     */
    public void getCity(int id) {
        // The id goes to getCities unchecked; the same no-view rule applies here.
        if (!isViewAttached()) {
            return;
        }

        ((ObservableSubscribeProxy) ApiFactory.getInstance().create().getCities(id).compose(new SchedulerTransformer())
                .to(view.bindAutoDispose()))
                .subscribe(new RequestObserver(ActivityStack.topActivity(), view, new RequestObserver.RequestResultListener() {
            @Override
            public void onSuccess(String response) {
                view.onSuccess(response, "getCity");
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }
        }));
    }

    /**
     * 获取商品
     */
    public void getProducts(String productId, String keywords, String typeId, String publishTypeId, String provinceId, String cityId, String sortField, String sortBy, String pageSize, String page) {
        // All ten filters pass through as strings in the order given, with no null or range check,
        // so swapping two arguments silently changes the query.
        if (!isViewAttached()) {
            return;
        }

        ((ObservableSubscribeProxy) ApiFactory.getInstance().create()
                .getProductDetail(productId, keywords, typeId, publishTypeId, provinceId, cityId, sortField, sortBy, pageSize, page)
                .compose(new SchedulerTransformer())
                .to(view.bindAutoDispose()))
                .subscribe(new RequestObserver(ActivityStack.topActivity(), view, new RequestObserver.RequestResultListener() {
            @Override
            public void onSuccess(String response) {
                // Every method here calls the same view onSuccess, so this tag is the only thing
                // telling the view which request answered.
                view.onSuccess(response, "products");
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }
        }));
    }
}
