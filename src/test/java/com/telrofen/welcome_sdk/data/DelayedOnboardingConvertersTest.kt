package com.telrofen.welcome_sdk.data

import android.app.Application
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.BooleanMapConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.Converters
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EnumOrdinalConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FloatMapConverter
import com.telrofen.welcome_sdk.data.remote.beans.CaptureMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The delayed-onboarding column converters: a value written to its column reads back the same. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DelayedOnboardingConvertersTest {

    @Test
    fun columnsReadBackWhatWasStored() {
        val consents = mapOf("privacy" to true, "biometrics" to false)
        assertEquals(consents, BooleanMapConverter.fromJson(BooleanMapConverter.toJson(consents)))

        val ocr = mapOf("name" to "ANA", "curp" to "X1")
        assertEquals(ocr, Converters.deserialize(Converters.serialize(ocr)))

        val floats = FloatMapConverter()
        val face = mapOf("left" to 0.25f, "top" to 10f)
        assertEquals(face, floats.jsonToFloatMap(floats.floatMapToJson(face)))

        assertEquals(CaptureMode.MANUAL, EnumOrdinalConverter.fromOrdinal(EnumOrdinalConverter.toOrdinal(CaptureMode.MANUAL)))
        assertNull(BooleanMapConverter.toJson(null))
    }
}
