/*
 * Shows and dismisses a single LoadingDialog for MSG_SHOW and MSG_DISMISS. Callers on any thread
 * can post these messages, and the dialog work runs on this handler's looper. The no-argument
 * constructor takes that looper from the constructing thread, which must therefore have one.
 */
package app.network;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.RequiresApi;

import c.e.a.dialog.LoadingDialog;

public class LoadingHandler extends Handler {

    /**
     * 显示加载框
     */
    public static final int MSG_SHOW = 1;
    /**
     * 取消加载框
     */
    public static final int MSG_DISMISS = 2;

    public Activity activity;
    public LoadingListener callback;
    public boolean cancelable;
    public LoadingDialog dialog;

    /**
     * @param activity    activity
     * @param callback    cancel callback
     * @param cancelable  is cancelable
     */
    public LoadingHandler(Activity activity, LoadingListener callback, boolean cancelable) {
        super();
        this.activity = activity;
        this.callback = callback;
        this.cancelable = cancelable;
    }

    /**
     * Activity.isDestroyed, checked below, exists only from API 17.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW:
                // A second MSG_SHOW while a dialog exists does nothing. The dialog is shown only
                // if the activity is still alive; if the activity was finishing, the created
                // dialog stays in the field until MSG_DISMISS clears it.
                if (dialog == null) {
                    dialog = new LoadingDialog(activity);
                    dialog.setCanceledOnTouchOutside(false);
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.show();
                        dialog.setCancelable(cancelable);
                        if (cancelable) {
                            dialog.setOnCancelListener(new DismissOnCancelListener(this));
                        }
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                }
                break;
            case MSG_DISMISS:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
            default:
        }
    }
}
