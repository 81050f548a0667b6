/*
 * Builds the app's HTTP API service from one lazily created ApiFactory. getInstance makes the
 * shared factory with double-checked locking on a volatile field. create builds an OkHttpClient
 * with connection retry, a call timeout and two interceptors, wraps it in a Retrofit instance
 * using Gson and RxJava 3 adapters, and caches both in fields. Later create calls only make a new
 * ApiService proxy from the cached Retrofit.
 */
package app.network;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    public static volatile ApiFactory instance;
    public Retrofit retrofit;
    public OkHttpClient httpClient;

    public static ApiFactory getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a factory, and volatile publishes the finished object to other threads.
        if (instance == null) {
            synchronized (ApiFactory.class) {
                if (instance == null) {
                    instance = new ApiFactory();
                }
            }
        }
        return instance;
    }

    public ApiService create() {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.retryOnConnectionFailure(true);
            // A 30-second timeout for the whole call.
            builder.callTimeout(30L, TimeUnit.SECONDS);
            // OkHttp runs application interceptors in the order they are added, so AuthInterceptor
            // handles each request before LoggingInterceptor sees it.
            builder.interceptors().add(new AuthInterceptor());
            builder.interceptors().add(new LoggingInterceptor());
            httpClient = builder.build();
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    // JSON序列化
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .baseUrl(baseUrl())
                    .build();
        }
        // baseUrl is read only while the first Retrofit is built, so changing shop.baseUrl after
        // that has no effect on this factory.
        return retrofit.create(ApiService.class);
    }

    /**
     * The shop server's address; the system property shop.baseUrl points the app at another
     * server, such as a test server on this machine.
     */
    public static String baseUrl() {
        return System.getProperty("shop.baseUrl", "https://test.shop.example");
    }
}
