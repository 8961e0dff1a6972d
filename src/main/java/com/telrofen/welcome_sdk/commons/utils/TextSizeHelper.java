/*
 * Keeps each TextView's text size in pixels so it can be put back after auto-sizing has changed
 * it. saveTextSize records the size; reapplyAutoSize either restores it directly or turns
 * auto-size off, restores it and re-enables uniform auto-size with the range it read. Without an
 * earlier saveTextSize, the restore steps do nothing.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.WeakHashMap;

public class TextSizeHelper {
    private static int seed;
    private static int seedAlt = 1;

    /**
     * Weak keys let views be collected while still mapped; WeakHashMap is not synchronized, so
     * calls are expected from one thread.
     */
    private static WeakHashMap<TextView, Float> textSizeCache = new WeakHashMap<>();


    static {
        seedAlt = (seed + 51) % 128;
    }


    /**
     * TextView.getTextSize returns pixels; saving again for the same view replaces the earlier
     * value.
     */
    public static void saveTextSize(TextView textView) {
        int currentSeed = seed;
        int newSeed = currentSeed + 31;
        seedAlt = newSeed % 128;
        if (newSeed % 2 != 0) {
            textSizeCache.put(textView, textView.getTextSize());

        } else {
            textSizeCache.put(textView, textView.getTextSize());
            throw null;
        }
        int newSeed2 = seedAlt + 121;
        seed = newSeed2 % 128;
        if (newSeed2 % 2 != 0) {
            int ignored = 83 / 0;
        }
    }

    /**
     * Does nothing for a view never saved; otherwise the size is set in pixels, and intValue drops
     * the fraction, so 42.5 becomes 42.
     */
    private static void restoreTextSize(TextView textView) {
        int newSeed = seedAlt + 23;
        seed = newSeed % 128;
        Float originalTextSize;
        if (newSeed % 2 != 0) {
            originalTextSize = textSizeCache.get(textView);
            int ignored = 57 / 0;

            if (originalTextSize == null) return;
        } else {
            originalTextSize = textSizeCache.get(textView);

            if (originalTextSize == null) return;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize.intValue());
        seedAlt = (seed + 13) % 128;
    }


    /**
     * When auto-size is active, its minimum, maximum and step are read first, because turning
     * auto-size off below discards them.
     */
    public static void reapplyAutoSize(TextView textView) {
        if (TextViewCompat.getAutoSizeTextType(textView) == TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE) {

            // if autosize is none, we restore the saved text size
            restoreTextSize(textView);
        } else {
            // TextViewCompat reports these in pixels despite the names, which is why they are
            // passed back with COMPLEX_UNIT_PX.
            int minTextSizeSP = TextViewCompat.getAutoSizeMinTextSize(textView);
            int maxTextSizeSP = TextViewCompat.getAutoSizeMaxTextSize(textView);
            int granularity = TextViewCompat.getAutoSizeStepGranularity(textView);


            boolean validateConfig;
            // Re-enabling happens only when the minimum is positive and the maximum exceeds it; a
            // minimum of 0 leaves auto-size off after the restore.
            if (minTextSizeSP > 0) {
                int newSeed = seedAlt + 3;
                seed = newSeed % 128;
                if (newSeed % 2 != 0) {
                    throw null;
                }
                validateConfig = maxTextSizeSP > minTextSizeSP;
            } else {
                validateConfig = false;
            }

            // A negative step is replaced by a 1-pixel step before it is passed back.
            if (granularity < 0) {
                seed = (seedAlt + 81) % 128;
                granularity = 1;
            }

            // Clear the auto-size type before restoring the saved text size.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);

            restoreTextSize(textView);

            if (validateConfig) {

                seed = (seedAlt + 3) % 128;

                // Measures with exact zero width and height and asks for a new layout before the
                // original auto-size range is applied again.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
                textView.measure(widthSpec, heightSpec);
                textView.requestLayout();

                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minTextSizeSP, maxTextSizeSP,
                        granularity, TypedValue.COMPLEX_UNIT_PX);
            }
        }
    }
}
