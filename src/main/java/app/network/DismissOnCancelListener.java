/*
 * Cancel listener the loading dialog receives when it is cancelable; on cancel it only casts the
 * handler's callback to RequestObserver and checks that it is non-null.
 */
package app.network;

import android.content.DialogInterface;

import java.util.Objects;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public final LoadingHandler handler;

    public DismissOnCancelListener(LoadingHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // 只校验回调存在，不做取消操作
        Objects.requireNonNull((RequestObserver) handler.callback);
    }
}
