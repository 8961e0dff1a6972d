/*
 * Raises spanned text as superscript by two thirds of the font ascent, applied the same way when
 * measuring and when drawing so layout matches rendering.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

import androidx.annotation.NonNull;

public class SuperscriptSpanCustom extends SuperscriptSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        // ascent() is negative, so adding it moves the baseline up; an ascent of -30 shifts it by
        // -20.
        paint.baselineShift += (int) (paint.ascent() * 2.0f / 3.0f);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        paint.baselineShift += (int) (paint.ascent() * 2.0f / 3.0f);
    }
}
