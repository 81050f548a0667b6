package com.example.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context that MyApplication sets.
 */
public class ToastUtils {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
