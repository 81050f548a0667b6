package ui.text.span.style.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Colours parts of a text: the i-th span runs from starts[i] (inclusive) to ends[i] (exclusive)
 * in the colour resource colorIds[i].
 */
public class ColorSpanUtils {

    public static SpannableStringBuilder buildColorSpans(Context context, String text, int[] starts, int[] ends, int[] colorIds) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < starts.length; i++) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorIds[i])),
                    starts[i], ends[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
