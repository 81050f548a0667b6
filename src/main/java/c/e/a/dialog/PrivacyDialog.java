/*
 * Privacy consent dialog that shows the priTip string with two colored, clickable ranges for the
 * service and privacy agreements. It forwards OK, cancel and link taps to a PrivacyListener, and
 * each tap handler dismisses the dialog and notifies the listener only when one is set. setupText
 * runs in onCreate and again after every show, rebuilding the spans.
 */
package c.e.a.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.wwwholesale.R;

import ui.text.span.style.utils.ColorSpanUtils;

/**
 * 隐私协议弹窗
 */
public class PrivacyDialog extends Dialog {
    public TextView cancelView;
    public TextView okView;
    public TextView contentView;
    public Context context;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.style_custom_dialog);
        this.context = context;
    }

    public PrivacyListener listener;
    /**
     * Keeping the spans as fields lets every setupText call attach the same objects. Underlining
     * is turned off so the color alone marks each link.
     */
    public ClickableSpan serviceSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                dismiss();
                listener.clickService();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    public ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                dismiss();
                listener.clickPrivate();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        setCanceledOnTouchOutside(false);
        cancelView = findViewById(R.id.tv_cancel);
        okView = findViewById(R.id.tv_ok);
        contentView = findViewById(R.id.tv_content);
        // 设置点击事件
        setupText();
        okView.setOnClickListener(new PrivacyOkListener(this));
        cancelView.setOnClickListener(new PrivacyCancelListener(this));
    }

    public final void setupText() {
        String priTip = context.getResources().getString(R.string.priTip);

        // 服务协议 16-24，隐私协议 25-33
        int[] starts = new int[]{16, 25};
        int[] ends = new int[]{24, 33};
        int[] colorArr = {R.color.colorPrimary, R.color.colorPrimary};

        SpannableStringBuilder priTipDp = ColorSpanUtils.buildColorSpans(context, priTip, starts, ends, colorArr);
        // setSpan takes an end-exclusive range, so chars 16 to 23 are clickable here. priTip must
        // be at least 33 chars long or setSpan throws IndexOutOfBoundsException, and rewording the
        // string means moving these offsets and the arrays above together.
        priTipDp.setSpan(serviceSpan, 16, 24, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        priTipDp.setSpan(privacySpan, 25, 33, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        contentView.setText(priTipDp);
        // LinkMovementMethod is what routes taps on the ClickableSpans to their onClick methods.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void show() {
        super.show();
        setupText();
    }

    public interface PrivacyListener {
        void clickCancle();

        void clickOk();

        void clickPrivate();

        void clickService();
    }
}
