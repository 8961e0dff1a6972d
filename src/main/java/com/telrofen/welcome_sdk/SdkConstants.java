/*
 * Sets a fixed long seed and a counter when the class loads, and calls several view and color
 * helpers whose results are discarded.
 */
package com.telrofen.welcome_sdk;

import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;

public final class SdkConstants {

    /**
     * Never assigned here, so it stays 0 and the static block leaves flowState at 97.
     */
    private static int flowSeed;
    private static long seed;
    private static int flowState;

    static {
        flowState = 1;
        initSeed();
        ViewConfiguration.getMaximumFlingVelocity();
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getWindowTouchSlop();
        Color.alpha(0);
        flowState = (flowSeed + 97) % 128;
    }

    static void initSeed() {
        seed = -4518872769868946701L;
    }
}
