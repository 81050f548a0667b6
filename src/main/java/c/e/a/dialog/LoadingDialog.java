/*
 * Loading dialog that plays the frame animation of its dialog_image view while showing. Starting
 * and stopping the animation is posted to the image view's queue rather than done inline. Both
 * show and dismiss catch any exception from showing or hiding the window and print it instead of
 * throwing it.
 */
package c.e.a.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.example.wwwholesale.R;

/**
 * 加载弹窗
 */
public class LoadingDialog extends Dialog {
    public ImageView image;
    public AnimationDrawable animation;

    public LoadingDialog(Context context) {
        super(context, R.style.simple_dialog_style);
        //设置布局
        setContentView(LayoutInflater.from(context).inflate(R.layout.loading_dialog, null));

        image = findViewById(R.id.dialog_image);
        // The cast assumes the image's drawable in loading_dialog is an AnimationDrawable;
        // otherwise construction throws.
        animation = (AnimationDrawable) image.getDrawable();
    }

    @Override
    public void dismiss() {
        try {
            image.post(new Runnable() {
                @Override
                public void run() {
                    if (animation != null && animation.isRunning()) {
                        animation.stop();
                    }
                }
            });
            // Dismissing a dialog that is not showing is skipped.
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            image.post(new Runnable() {
                @Override
                public void run() {
                    animation.start();
                }
            });
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
