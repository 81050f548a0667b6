package com.example.shared.utils;

import android.content.Context;

import com.example.common.utils.DisplayUtilsKt;

/**
 * Whether this is still a first launch: true until GuideActivity writes "launcherStatus" = false
 * into "share_data".
 */
public class AgreementState {

    public static boolean isFirstLaunch() {
        return DisplayUtilsKt.context.getSharedPreferences("share_data", Context.MODE_PRIVATE).getBoolean("launcherStatus", true);
    }
}
