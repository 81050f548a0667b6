/*
 * Only when a PrivacyListener is set does this dismiss the dialog and then call clickCancle; with
 * no listener the dialog stays open.
 */
package c.e.a.dialog;

import android.view.View;

public class PrivacyCancelListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public PrivacyCancelListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.dismiss();
            dialog.listener.clickCancle();
        }
    }
}
