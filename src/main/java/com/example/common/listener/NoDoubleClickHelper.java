package com.example.common.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on unless the previous one came less than MIN_INTERVAL ms before.
 */
public class NoDoubleClickHelper implements View.OnClickListener {

    public static final long MIN_INTERVAL = 1000;
    private final NoDoubleClickListener listener;
    private long lastClickTime = -MIN_INTERVAL;

    public NoDoubleClickHelper(NoDoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            listener.onNoDoubleClick(view);
        }
    }
}
