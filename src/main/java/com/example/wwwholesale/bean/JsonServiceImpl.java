/*
 * Registers a Gson-backed SerializationService with ARouter under this route; ARouter uses it to
 * turn objects passed with withObject into JSON and back.
 */
package com.example.wwwholesale.bean;

import android.content.Context;

import com.google.gson.Gson;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.lang.reflect.Type;

/**
 * {@link SerializationService} Gson 实现
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    private Gson mGson;

    /**
     * Builds the Gson instance on demand, so conversions work even before ARouter calls init.
     */
    public void checkJson() {
        if (mGson == null) {
            mGson = new Gson();
        }
    }

    @Override
    public void init(Context context) {
        mGson = new Gson();
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        checkJson();
        return mGson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        checkJson();
        return mGson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        checkJson();
        return mGson.fromJson(input,clazz);
    }
}
