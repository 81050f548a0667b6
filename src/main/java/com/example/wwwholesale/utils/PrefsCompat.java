package com.example.wwwholesale.utils;

import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * SharedPreferences.Editor's apply(), or null where the platform lacks it.
 */
public class PrefsCompat {

    public static final Method applyMethod = findApply();

    private static Method findApply() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
