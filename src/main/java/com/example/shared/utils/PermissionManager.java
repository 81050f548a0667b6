/*
 * A single shared instance keeps the callback of the latest request. That means requestPermissions
 * must run first. The host activity must then forward its system result to
 * onRequestPermissionsResult. Only permissions not yet held are asked for. When none are missing,
 * the callback fires at once and no system dialog appears.
 */
package com.example.shared.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for run-time permissions and reports the outcome once: granted when every permission is
 * held, else denied.
 */
public class PermissionManager {

    public static final int REQUEST_CODE = 100;
    private static PermissionManager instance;
    private PermissionsResult result;

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionsResult result) {
        // A later request replaces this callback, so a pending result from an earlier request goes
        // to the newer caller.
        this.result = result;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Other request codes are ignored, and a null result means no request has been made yet.
        if (requestCode != REQUEST_CODE || result == null) {
            return;
        }
        // An empty grantResults array falls through to onGranted.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                result.onDenied();
                return;
            }
        }
        result.onGranted();
    }

    public interface PermissionsResult {
        void onGranted();

        void onDenied();
    }
}
