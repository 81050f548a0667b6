/*
 * Offers two choice rows and a cancel row in a bottom sheet fragment. Each tap dismisses the sheet
 * and then calls the matching ChooseClickListener method. Constructors and setters only store
 * texts, image flags, colours, sizes and drawable ids in fields. onCreateDialog inflates the
 * layout and initView applies those fields, so setters take effect only if they are called before
 * the dialog is created. onSaveInstanceState packs the fields into three arrays, and onCreate
 * unpacks them on recreation, taking the host activity as both context and listener.
 */
package com.example.wwwholesale.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.wwwholesale.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MyChooseBottomDialog extends BottomSheetDialogFragment {
    /**
     * Used for inflation and resources. It is set by the argument constructors, or taken from
     * requireContext in onCreate when state is restored.
     */
    private Context context;
    private ImageView imageOne;
    private ImageView imageTwo;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvCancel;
    /**
     * Each row's click handler calls this with no null check, so it must come from setClick or
     * from the host activity after recreation.
     */
    private ChooseClickListener mOnClick;
    private String oneStr;
    private String twoStr;

    // 0xffff marks an unset value, the default is used instead
    //要显示的颜色
    private int oneColor = 0xffff;
    private int twoColor = 0xffff;
    private int threeColor = 0xffff;
    //要显示的文字尺寸
    private int oneSize = 0xffff;
    private int twoSize = 0xffff;
    private int threeSize = 0xffff;
    //要显示的图标
    private int oneImage = 0xffff;
    private int twoImage = 0xffff;
    //是否显示图标
    private boolean isShowOneImage = false;
    private boolean isShowTwoImage = false;

    /**
     * For the system, which recreates the sheet after a configuration change or a restored
     * process; onCreate then takes its texts, flags and styles back from the saved state.
     */
    public MyChooseBottomDialog() {
    }

    public MyChooseBottomDialog(Context context, String one, String two) {
        this.context = context;
        this.oneStr = one;
        this.twoStr = two;
    }

    public MyChooseBottomDialog(Context context, String one, String two, boolean isShowOneImage, boolean isShowTwoImage) {
        this.context = context;
        this.oneStr = one;
        this.twoStr = two;
        this.isShowOneImage = isShowOneImage;
        this.isShowTwoImage = isShowTwoImage;
    }

    /**
     * Finds each view in the inflated layout and applies the stored settings. Rows one and two
     * fall back to the text_default colour and 22 sp. The images fall back to ic_supply_select and
     * ic_select.
     */
    private void initView(View v) {
        imageOne = v.findViewById(R.id.image_one);
        imageTwo = v.findViewById(R.id.image_two);

        if (!isShowOneImage) {
            imageOne.setVisibility(View.GONE);
        } else {
            imageOne.setVisibility(View.VISIBLE);
            // Example: if setImage was never called, oneImage still holds the sentinel, so
            // ic_supply_select is shown.
            imageOne.setImageDrawable(context.getResources().getDrawable(0xffff == oneImage ? R.drawable.ic_supply_select : oneImage));
        }

        if (!isShowTwoImage) {
            imageTwo.setVisibility(View.GONE);
        } else {
            imageTwo.setVisibility(View.VISIBLE);
            imageTwo.setImageDrawable(context.getResources().getDrawable(0xffff == twoImage ? R.drawable.ic_select : twoImage));
        }

        tvOne = v.findViewById(R.id.tv_one);
        tvOne.setText(oneStr);
        // Colour fields are colour resource ids resolved through getColor, not ARGB values.
        tvOne.setTextColor(context.getResources().getColor(0xffff == oneColor ? R.color.text_default : oneColor));
        tvOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 0xffff == oneSize ? 22 : oneSize);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the listener runs, for all three rows.
                dismiss();
                mOnClick.oneClick();
            }
        });

        tvTwo = v.findViewById(R.id.tv_two);
        tvTwo.setText(twoStr);
        tvTwo.setTextColor(context.getResources().getColor(0xffff == twoColor ? R.color.text_default : twoColor));
        tvTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 0xffff == twoSize ? 22 : twoSize);
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mOnClick.twoClick();
            }
        });

        tvCancel = v.findViewById(R.id.tv_cancel);
        // The cancel row keeps the layout's colour and size unless setColor or setSize gave one.
        if (0xffff != threeColor) {
            tvCancel.setTextColor(context.getResources().getColor(threeColor));
        }
        if (0xffff != threeSize) {
            tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, threeSize);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mOnClick.cancel();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before onCreateDialog builds the dialog that uses it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        if (savedInstanceState != null) {
            // Recreated by the system: the host activity is the context and the listener.
            context = requireContext();
            // This cast throws if the host activity does not implement ChooseClickListener.
            mOnClick = (ChooseClickListener) requireActivity();
            String[] texts = savedInstanceState.getStringArray("texts");
            oneStr = texts[0];
            twoStr = texts[1];
            boolean[] showImages = savedInstanceState.getBooleanArray("showImages");
            isShowOneImage = showImages[0];
            isShowTwoImage = showImages[1];
            // Positions follow the order written in onSaveInstanceState: three colours, then three
            // sizes, then two images.
            int[] styles = savedInstanceState.getIntArray("styles");
            oneColor = styles[0];
            twoColor = styles[1];
            threeColor = styles[2];
            oneSize = styles[3];
            twoSize = styles[4];
            threeSize = styles[5];
            oneImage = styles[6];
            twoImage = styles[7];
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys and array positions here must match what onCreate reads back, so change both
        // sides together.
        outState.putStringArray("texts", new String[]{oneStr, twoStr});
        outState.putBooleanArray("showImages", new boolean[]{isShowOneImage, isShowTwoImage});
        outState.putIntArray("styles", new int[]{oneColor, twoColor, threeColor, oneSize, twoSize, threeSize, oneImage, twoImage});
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Inflates with the constructor's context (the host's after a recreation) and binds the
        // views before the dialog is returned.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_choose_bottom, null);
        dialog.setContentView(v);
        initView(v);
        return dialog;
    }

    public void setClick(ChooseClickListener listener) {
        this.mOnClick = listener;
    }

    /**
     * Colour resource ids for row one, row two and the cancel row. Call before the dialog is
     * created.
     */
    public void setColor(int one, int two, int three) {
        this.oneColor = one;
        this.twoColor = two;
        this.threeColor = three;
    }

    /**
     * Sizes in sp for row one, row two and the cancel row.
     */
    public void setSize(int one, int two, int three) {
        this.oneSize = one;
        this.twoSize = two;
        this.threeSize = three;
    }

    /**
     * Drawable ids for the two rows' images. They appear only if the constructor turned the
     * matching flag on.
     */
    public void setImage(int one, int two) {
        this.oneImage = one;
        this.twoImage = two;
    }

    public interface ChooseClickListener {
        void oneClick();

        void twoClick();

        void cancel();
    }
}
