/*
 * Shared session and start-up state: onCreate passes the application context to the common display
 * and toast helpers and initializes ARouter, while the static fields hold values other screens
 * read and write.
 */
package com.example.wwwholesale;

import android.app.Application;

import com.example.common.utils.DisplayUtilsKt;
import com.example.common.utils.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class MyApplication extends Application {

    public static String id = "";
    public static String token = "";
    public static String userId = "";
    public static String userName = "";
    /**
     * Cleared by BaseFragment.toLoginOut once the user confirms logging out.
     */
    public static boolean loggedIn = false;
    public static int pendingTab = 65535;

    public static String  pendingTypeId = "";

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayUtilsKt.context = getApplicationContext();
        ToastUtils.context = getApplicationContext();
        ARouter.init(this);
    }
}
