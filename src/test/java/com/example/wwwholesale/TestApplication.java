package com.example.wwwholesale;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The host's part of the app's start under Robolectric. On a phone ARouter finds its generated
 * route classes by scanning the APK's dex files; this host has none, so before MyApplication's own
 * onCreate runs, ARouter's route cache is written as ARouter itself would have written it. A phone
 * starts each launch in a new process, while this host keeps one JVM for many launches, so
 * ARouter's static "initialised" state and EventBus's default bus (with the subscribers of screens
 * an earlier launch never destroyed) are cleared first.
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
            for (Class<?> type : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                Field hasInit = type.getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
