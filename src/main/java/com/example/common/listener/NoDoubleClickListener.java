/*
 * Receives a click that NoDoubleClickHelper let through, with the clicked view.
 */
package com.example.common.listener;

import android.view.View;

public interface NoDoubleClickListener {
    void onNoDoubleClick(View view);
}
