package com.telrofen.welcome_sdk.commons.ui.otp

import android.app.Application
import android.text.InputType
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The OTP code field asks for a numeric keyboard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OTPChildEditTextTest {

    @Test
    fun codeFieldTakesNumbers() {
        val field = OTPChildEditText(ApplicationProvider.getApplicationContext())
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.inputType and InputType.TYPE_MASK_CLASS)
    }
}
