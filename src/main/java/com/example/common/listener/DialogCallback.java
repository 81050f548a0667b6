package com.example.common.listener;

/**
 * The two buttons of a confirm dialog.
 */
public interface DialogCallback {
    void onConfirm();

    void cancel();
}
