/*
 * Forwards a cancel-button click to the dialog's ConfirmListener as read at click time; it does
 * nothing if none is set and never dismisses the dialog.
 */
package c.e.a.dialog;

import android.view.View;

public class ConfirmCancelListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmCancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog.ConfirmListener listener = dialog.listener;
        if (listener != null) {
            listener.onCancel();
        }
    }
}
