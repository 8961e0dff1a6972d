/*
 * A ShapeableImageView whose height is forced to match its measured width, so the image is always
 * drawn square at whatever width the parent grants.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.imageview.ShapeableImageView

@Keep
@StabilityInferred(parameters = 0)
class RoundedCornersFixedWidthSquareImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ShapeableImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The normal measure pass runs first so measuredWidth holds the width the layout allowed;
        // the height it computed is then overwritten, so heightMeasureSpec has no effect on the
        // final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // make the image square, sized to the measured width
        val imageSize = measuredWidth
        setMeasuredDimension(imageSize, imageSize)
    }
}
