/*
 * Span that applies one fixed Typeface both when measuring and when drawing, so measured width
 * matches what is painted. It fakes any bold or italic that the old paint had but the new face
 * lacks.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * This span replaces a typeface and is equivalent to the {@link android.text.style.StyleSpan} one but custom
 */
public class CustomTypefaceSpan extends TypefaceSpan {

  private Typeface typeface;

  @Override public void updateDrawState(TextPaint textPaint) {
    applyTypeface(textPaint, typeface);
  }

  @Override public void updateMeasureState(TextPaint textPaint) {
    applyTypeface(textPaint, typeface);
  }

  private static void applyTypeface(Paint paint, Typeface typeface) {
    int oldStyle;
    Typeface old = paint.getTypeface();
    if (old == null) {
      oldStyle = 0;
    } else {
      oldStyle = old.getStyle();
    }

    // For example, an old BOLD_ITALIC style (3) over a plain face (0) leaves fake = 3, so both
    // fake bold and a -0.25 skew are set.
    int fake = oldStyle & ~typeface.getStyle();
    if ((fake & Typeface.BOLD) != 0) {
      paint.setFakeBoldText(true);
    }

    if ((fake & Typeface.ITALIC) != 0) {
      paint.setTextSkewX(-0.25f);
    }

    paint.setTypeface(typeface);
  }

  protected CustomTypefaceSpan(Typeface typeface) {
    // A null family is passed because only the typeface field decides the face.
    super((String) null);
    this.typeface = typeface;
  }
}
