package app.network;

import android.app.Activity;

import com.example.wwwholesale.MyApplication;
import com.example.wwwholesale.StandIn;
import com.example.wwwholesale.bean.DistrictsBean;
import com.example.wwwholesale.view.activity.StartActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import app.presenter.HomePresenter;
import app.presenter.LoginPresenter;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.ScopeProvider;
import c.e.a.callback.BasicCallback;
import c.e.a.callback.DefaultCallback;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The network layer through the app's classes: presenter, ApiFactory with its interceptors,
 * RequestObserver and the callback tags, against the shop server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * A screen that records what the presenters hand it.
     */
    static class Screen implements DefaultCallback, BasicCallback {
        /**
         * Entries in arrival order, so the tests read index 0 for the first result.
         */
        final List<String> results = new ArrayList<>();

        @Override
        public <T> AutoDisposeConverter<T> bindAutoDispose() {
            // Unbound scope: no lifecycle ever disposes these subscriptions, since this screen has
            // none.
            return AutoDispose.autoDisposable(ScopeProvider.UNBOUND);
        }

        @Override
        public void onSuccess(String data, String tag) {
            results.add(tag + " " + data);
        }

        @Override
        public void onError(String message) {
            results.add("error " + message);
        }
    }

    private final Screen screen = new Screen();

    @Before
    public void openApp() {
        StandIn.start();
        // The loading dialog needs an activity on top of the stack.
        Robolectric.buildActivity(StartActivity.class).setup();
        // An empty token counts as logged out, as the header test's second call expects.
        MyApplication.token = "";
    }

    @After
    public void logOut() {
        MyApplication.token = "";
    }

    @Test
    public void presenterCallReachesTheScreenWithItsTagAndData() {
        HomePresenter presenter = new HomePresenter();
        presenter.view = screen;
        presenter.getCity(330000);
        StandIn.waitFor(() -> !screen.results.isEmpty());
        // A limit of 2 splits only at the first space, so the JSON after the tag stays whole even
        // if it holds spaces.
        String[] result = screen.results.get(0).split(" ", 2);
        assertEquals("getCity", result[0]);
        DistrictsBean[] cities = new Gson().fromJson(result[1], DistrictsBean[].class);
        assertEquals("杭州市", cities[0].getName());
        assertEquals(2, cities.length);
    }

    @Test
    public void serverFailureMessageReachesOnError() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.view = screen;
        presenter.register("13911112222", "123456", "000000");
        StandIn.waitFor(() -> !screen.results.isEmpty());
        assertEquals("error 短信验证码错误或已过期", screen.results.get(0));
    }

    @Test
    public void tokenGoesOutAsBearerAndNoTokenSendsNoHeader() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port. The handler records each Authorization header,
        // which is null when absent, and answers 204 with no body.
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            seen.add(exchange.getRequestHeaders().getFirst("Authorization"));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        recorder.start();
        try {
            // create() runs before httpClient is read below, and both requests then go through
            // that client alone, with no Retrofit service.
            ApiFactory.getInstance().create();
            Request request = new Request.Builder().url("http://127.0.0.1:" + recorder.getAddress().getPort() + "/").build();
            // The test expects the token to be read per request, so changing it between the two
            // calls changes the header each one carries.
            MyApplication.token = "abc";
            ApiFactory.getInstance().httpClient.newCall(request).execute().close();
            MyApplication.token = "";
            ApiFactory.getInstance().httpClient.newCall(request).execute().close();
        } finally {
            recorder.stop(0);
        }
        assertEquals("Bearer abc", seen.get(0));
        assertNull(seen.get(1));
    }

    @Test
    public void requestObserverNamesTimeoutsAndUnparsableData() {
        List<String> messages = new ArrayList<>();
        RequestObserver.RequestResultListener listener = new RequestObserver.RequestResultListener() {
            @Override
            public void onSuccess(String baseData) {
            }

            @Override
            public void onFailure(String message) {
                messages.add(message);
            }
        };
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A timeout and a refused connection are expected to give the same message, and a JSON
        // syntax error the parse message; all three reach onFailure in this order.
        new RequestObserver(activity, screen, listener).onError(new SocketTimeoutException());
        new RequestObserver(activity, screen, listener).onError(new ConnectException("refused"));
        new RequestObserver(activity, screen, listener).onError(new JsonSyntaxException("not json"));
        assertEquals(List.of("请求超时,请重试", "请求超时,请重试", "数据解析错误"), messages);
    }
}
