/*
 * Confirmation dialog whose views are looked up from dialog_confirm in onCreate and filled by
 * refreshViews from the public fields message, iconRes and hideCancel. ConfirmOkListener and
 * ConfirmCancelListener forward confirm and cancel clicks to the listener field, and neither one
 * dismisses the dialog. The close icon only dismisses it. show refreshes the views again, so
 * fields changed after creation take effect.
 */
package c.e.a.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wwwholesale.R;

/**
 * 确认弹窗
 */
public class ConfirmDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public ImageView icon;
    public ImageView closeButton;

    public Button cancelButton;
    public Button confirmButton;
    public String message;
    public int iconRes = R.drawable.ic_launcher_foreground;
    public boolean hideCancel = false;

    public ConfirmDialog(Context context) {
        super(context, R.style.style_custom_dialog);
    }

    /**
     * When null, the confirm and cancel buttons do nothing on click.
     */
    public ConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setCanceledOnTouchOutside(false);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        icon = findViewById(R.id.image);
        closeButton = findViewById(R.id.close_button);
        refreshViews();
        confirmButton.setOnClickListener(new ConfirmOkListener(this));
        cancelButton.setOnClickListener(new ConfirmCancelListener(this));
    }

    public final void refreshViews() {
        String title = null;
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        // An empty message leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        String confirmStr = null;
        String cancelStr = null;
        if (!TextUtils.isEmpty(confirmStr)) {
            confirmButton.setText(confirmStr);
        } else {
            confirmButton.setText("确定");
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            cancelButton.setText(cancelStr);
        } else {
            cancelButton.setText("取消");
        }
        // An iconRes of -1 hides the icon; the default shows the launcher foreground drawable.
        if (iconRes != -1) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        if (hideCancel) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // super.show runs onCreate on the first call, so the views exist before this refresh;
        // calling refreshViews before the first show would hit null views.
        refreshViews();
    }

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
