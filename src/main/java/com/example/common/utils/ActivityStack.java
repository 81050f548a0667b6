package com.example.common.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The live activities, kept by BaseActivity; the top one hosts a request's loading dialog.
 */
public class ActivityStack {

    public static Stack<Activity> activityStack;

    public static Activity topActivity() {
        return activityStack == null || activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
