package com.telrofen.welcome_sdk.commons.ui

import android.app.Application
import android.graphics.Typeface
import android.text.TextPaint
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The typeface span draws its text in the typeface it was given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomTypefaceSpanTest {

    @Test
    fun drawsInItsTypeface() {
        val paint = TextPaint()
        CustomTypefaceSpan(Typeface.MONOSPACE).updateDrawState(paint)
        assertSame(Typeface.MONOSPACE, paint.typeface)
    }
}
