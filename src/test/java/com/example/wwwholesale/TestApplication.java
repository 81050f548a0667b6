package com.example.wwwholesale;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The host's part of the app's start under Robolectric. On a phone ARouter finds its generated
 * route classes by scanning the APK's dex files; this host has none, so before MyApplication's own
 * onCreate runs, ARouter's route cache is written as ARouter itself would have written it.
 */
public class TestApplication extends MyApplication {

    static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    @Override
    public void onCreate() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "Root$$app",
                            ROUTES + "Providers$$app", ROUTES + "Root$$arouterapi", ROUTES + "Providers$$arouterapi")))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
