/*
 * Holds fixed layout constants, each named by its numeric value. Spacing, heights, corner radii
 * and elevations are in density-independent dp, and text sizes are in sp. There is no logic here,
 * only values read through the object.
 */
package com.core.designSystems.utils

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimens {
    val defaultPadding60 = 60.dp
    val defaultPadding42 = 42.dp
    val defaultPadding32 = 32.dp
    val defaultPadding24 = 24.dp
    val defaultPadding22 = 22.dp
    val defaultPadding20 = 20.dp
    val defaultPadding16 = 16.dp
    val defaultPadding12 = 12.dp
    val defaultPadding10 = 10.dp
    val defaultPadding8 = 8.dp
    val defaultPadding4 = 4.dp
    val defaultPadding1 = 1.dp
    private val defaultPadding2 = 2.dp
    val defaultPaddingZero = 0.dp
    val defaultHeight224 = 224.dp
    val defaultHeight78 = 78.dp
    private val defaultHeight74 = 74.dp
    val defaultHeight64 = 64.dp
    private val defaultHeight52 = 52.dp
    val defaultHeight48 = 48.dp
    val defaultHeight40 = 40.dp
    val defaultHeight32 = 32.dp
    private val defaultHeight24 = 24.dp
    private val defaultHeight16 = 16.dp
    private val defaultHeight12 = 12.dp
    /**
     * Text sizes use sp so they scale with the user's font size setting, unlike the dp values
     * above.
     */
    val defaultFontSize18 = 18.sp
    val defaultFontSize16 = 16.sp
    val defaultFontSize14 = 14.sp
    val defaultFontSize12 = 12.sp
    val defaultFontSize10 = 10.sp
    private val defaultElevation8 = 8.dp
    private val defaultElevation4 = 4.dp
    val defaultRoundedCorner4 = 4.dp
    val defaultRoundedCorner8 = 8.dp
}
