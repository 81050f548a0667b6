package com.example.wwwholesale;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.network.ApiFactory;
import c.e.a.dialog.ConfirmDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the shop server's stand-in (stubs/ShopServer.java) started once on a free loopback
 * port with the app's shop.baseUrl setting pointed at it, and waiting for the main thread.
 */
public final class StandIn {

    private static Object server;

    private StandIn() {
    }

    /**
     * Starts the stand-in once per test run and points the app at it.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            Class<?> type = Class.forName("ShopServer");
            server = type.getMethod("start", int.class).invoke(null, 0);
            int port = (int) type.getMethod("port").invoke(server);
            System.setProperty("shop.baseUrl", "http://127.0.0.1:" + port);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the stand-in, with nobody logged in and no tab waiting for a login.
     */
    public static void startLoggedOut() {
        start();
        MyApplication.token = "";
        MyApplication.loggedIn = false;
        MyApplication.pendingTab = 0xFFFF;
    }

    /**
     * The SMS code the stand-in last issued for this mobile and source, as its console shows it.
     */
    public static String smsCode(String mobile, String source) {
        try {
            Field codes = server.getClass().getDeclaredField("smsCodes");
            codes.setAccessible(true);
            Object sms = ((Map<?, ?>) codes.get(server)).get(mobile + " " + source);
            Method code = sms.getClass().getDeclaredMethod("code");
            code.setAccessible(true);
            return (String) code.invoke(sms);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user's tap, a second after the last one, so the screens' guard against double taps lets
     * it through.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity the app started last, as ARouter started it (with its extras), or null.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Runs the main looper until the condition holds, failing after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The message of the confirm dialog shown last, or null when the last dialog is another.
     */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ConfirmDialog ? ((ConfirmDialog) dialog).messageView.getText().toString() : null;
    }

    /**
     * A pull-up while the network is down: the app asks a loopback port where nothing listens,
     * then the stand-in again. Waits for the error dialog and for the footer to settle.
     */
    public static void failedLoadMore(SmartRefreshLayout layout) {
        String url = System.getProperty("shop.baseUrl");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("shop.baseUrl", "http://127.0.0.1:" + closed.getLocalPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ApiFactory.getInstance().retrofit = null;
        try {
            assertTrue(layout.autoLoadMore());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            System.setProperty("shop.baseUrl", url);
            ApiFactory.getInstance().retrofit = null;
        }
        waitFor(() -> "请求超时,请重试".equals(dialogMessage()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
