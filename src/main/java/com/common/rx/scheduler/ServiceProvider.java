package com.common.rx.scheduler;

import app.network.SchedulerTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

/**
 * Small builders the screens share for requests.
 */
public class ServiceProvider {

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.compose(new SchedulerTransformer<>());
    }

    public static HashMap<String, String> newMap(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
