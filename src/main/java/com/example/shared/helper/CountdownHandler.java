package com.example.shared.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings a timer's ticks onto the main thread: each message is one onTick().
 */
public class CountdownHandler extends Handler {

    public final Activity activity;
    private final TickListener listener;

    public CountdownHandler(Activity activity, TickListener listener) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.onTick();
    }

    public interface TickListener {
        void onTick();
    }
}
