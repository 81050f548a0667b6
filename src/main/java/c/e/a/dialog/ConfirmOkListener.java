/*
 * Forwards a confirm-button click to the dialog's ConfirmListener as read at click time; it does
 * nothing if none is set and never dismisses the dialog.
 */
package c.e.a.dialog;

import android.view.View;

public class ConfirmOkListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmOkListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog.ConfirmListener listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
