package app.network;

import j.y;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import m.b0;
import m.c0;
import m.t;
import m.x;

import okhttp3.internal.Util;

/**
 * Holds one shared HTTP client and one service builder for the whole process; both are built on
 * the first call to create().
 */
public class ApiFactory {

    /**
     * Marked volatile so the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile ApiFactory instance;
    public c0 retrofit;
    public j.c0 httpClient;

    /**
     * The outer null test skips the lock once the instance is set. The inner test stops two
     * threads that both saw null from each building one.
     */
    public static ApiFactory getInstance() {
        if (instance == null) {
            synchronized (ApiFactory.class) {
                if (instance == null) {
                    instance = new ApiFactory();
                }
            }
        }
        return instance;
    }

    /**
     * The client is built only on the first call and reused afterwards, but every call returns a
     * new proxy.
     */
    public ApiService create() {
        if (retrofit == null) {
            j.c0.a builder = new j.c0().b();
            builder.f = true;
            // A 30-second timeout; checkDuration returns it in milliseconds, so 30 s becomes
            // 30000.
            builder.x = Util.checkDuration("timeout", 30L, TimeUnit.SECONDS);
            AuthInterceptor authInterceptor = new AuthInterceptor();
            // The auth interceptor is added before the logging interceptor.
            builder.c.add(authInterceptor);
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
            builder.c.add(loggingInterceptor);
            httpClient = new j.c0(builder);
            x platform = x.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            j.c0 client = httpClient;
            Objects.requireNonNull(client, "client == null");
            c.f.a.i_2 converter = new c.f.a.i_2();
            // JSON序列化
            converterFactories.add(new m.g0.a.a(converter));
            callAdapterFactories.add(new m.f0.a.g_2(null, true));
            y.a urlBuilder = new y.a();
            urlBuilder.d(null, "https://test.shop.example");
            y baseUrl = urlBuilder.a();
            List<String> pathSegments = baseUrl.g;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            Executor callbackExecutor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            m.i_2 defaultAdapterFactory = new m.i_2(callbackExecutor);
            adapterFactories.addAll(platform.a
                    ? Arrays.asList(new m.e_2.a[]{m.g_2.a, defaultAdapterFactory})
                    : Collections.singletonList(defaultAdapterFactory));
            // The capacity is exact: the given converters, plus the one added first, plus one more
            // when platform.a is set. For example, 1 + 1 + 1 = 3.
            ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            allConverterFactories.add(new m.c_2());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());
            retrofit = new c0(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
        }
        c0 current = retrofit;
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Reject generic service interfaces, including inherited ones
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        while (!deque.isEmpty()) {
            Class<?> candidate = (Class<?>) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != ApiService.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            // Superinterfaces are queued too, so type parameters anywhere up the hierarchy are
            // rejected.
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // Only when current.f is set: each declared method that is not static, and not a default
        // method while platform.a holds, is passed to current.b here.
        if (current.f) {
            x platform = x.c;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    current.b(method);
                }
            }
        }
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, new b0(current, ApiService.class));
    }
}
