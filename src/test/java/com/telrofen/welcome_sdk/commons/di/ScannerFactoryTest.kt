package com.telrofen.welcome_sdk.commons.di

import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.markers.detection.ScannerKit
import javax.inject.Provider
import org.junit.Assert.assertTrue
import org.junit.Test

/** The scanner binding builds its scanner from the module and the shared RecogManager. */
class ScannerFactoryTest {

    @Test
    fun getBuildsAScanner() {
        val manager = RecogManager(null, null, null, null, null, null)
        assertTrue(ScannerFactory.create(RecogCaptureModule(), Provider { manager }).get() is ScannerKit)
    }
}
