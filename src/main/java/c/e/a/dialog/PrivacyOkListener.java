/*
 * Only when a PrivacyListener is set does this dismiss the dialog and then call clickOk; otherwise
 * the tap is ignored.
 */
package c.e.a.dialog;

import android.view.View;

public class PrivacyOkListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public PrivacyOkListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.dismiss();
            dialog.listener.clickOk();
        }
    }
}
