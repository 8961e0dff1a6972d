package util.ui.secureinput

import android.app.Application
import com.welrotec.idp.mobile.ui.UiModule
import com.welrotec.idp.mobile.ui.secureinput.SecureInputService
import java.nio.BufferUnderflowException
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The soft token's secure PIN pad, from its service (what CoreEzioSingleton creates): the SDK's tamper scan refuses
 * (no integrity runtime), and the pad itself stops at its hidden string table, ahead of its licence check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurePinPadTest {

    @Test
    fun pinPadStopsAtTheIntegrityScanAndItsHiddenStrings() {
        val scan = assertThrows(SecurityException::class.java) { SecureInputService.create(UiModule.create()) }
        assertTrue(scan.message!!, scan.message!!.startsWith("Integrity runtime not available"))

        val pad = assertThrows(ExceptionInInitializerError::class.java) { SecureInputConfigurer() }
        assertTrue(pad.cause.toString(), pad.cause is BufferUnderflowException)
    }
}
