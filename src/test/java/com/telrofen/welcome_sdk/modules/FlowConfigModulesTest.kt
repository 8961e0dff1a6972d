package com.telrofen.welcome_sdk.modules

import android.app.Application
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IdCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A flow put together from the module builders, as the flow mapper does with the server's settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowConfigModulesTest {

    @Test
    fun modulesKeepTheirSettingsAndOrder() {
        val config = FlowConfig.Builder()
            .addEmail(Email.Builder().setOtpVerificationEnabled(true).build())
            .addPhone(Phone.Builder().setOtpVerificationEnabled(false).setDefaultRegionPrefix(52).build())
            .addIdInfo(IdInfo.Builder().setEditableOcr(true).setIdCategory(IdCategory.SECOND).build())
            .addDynamicForms(DynamicForms.Builder().addScreens(listOf("page1", "page2")).build())
            .addCaptcha()
            .addConference()
            .build()

        assertEquals(
            listOf(Modules.EMAIL, Modules.PHONE, Modules.ID_OCR, Modules.DYNAMIC_FORMS, Modules.OTP, Modules.CONFERENCE),
            config.allModules.map { it.module }
        )
        assertTrue((config.allModules[0] as Email).isOtpVerificationEnabled)
        assertEquals(52, (config.allModules[1] as Phone).defaultRegionPrefix)
        assertEquals(IdCategory.SECOND, (config.allModules[2] as IdInfo).idCategory)
        assertEquals(2, (config.allModules[3] as DynamicForms).screens.size)
        assertTrue(config.contains(Modules.CONFERENCE))
    }
}
