package mx.com.zaltavan.shoppingapp.creditv2.otp

import android.app.Application
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.creditv2.awaitState
import mx.com.zaltavan.shoppingapp.creditv2.idleUntil
import mx.com.zaltavan.shoppingapp.creditv2.otp.OtpValidationContract.OtpValidationActions
import mx.com.zaltavan.shoppingapp.creditv2.otp.OtpValidationContract.OtpValidationStates
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.di.otpValidationModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.LocalBackend

/** OTP validation (otpValidationModule): the code the backend sends by SMS validates once; a wrong one is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpValidationViewModelTest {

    private lateinit var backend: LocalBackend

    @Before
    fun setUp() {
        backend = LocalBackend.start()
        System.setProperty("credit.url", backend.url() + "credit/")
        startCreditKoin(otpValidationModule)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun smsCodeValidatesOnce() {
        val viewModel = get<OtpValidationViewModel>(OtpValidationViewModel::class.java)
        val states = mutableListOf<OtpValidationStates?>()
        viewModel.otp.observeForever { states.add(it) }
        // Channel "2": the code goes by SMS to the card's (masked) phone.
        viewModel.executeAction(OtpValidationActions.GenerateOTP("03-AC", "enc-card-1", "an***@correo.mx", "55****4821", "2"))
        val generated = (awaitState(states, OtpValidationStates.OnSuccessGenerateOTP::class.java).result as Result.Success).data
        assertEquals("2", generated.otpGenerated?.channel)
        val identifier = generated.identifier!!
        val code = backend.otpSentTo("55****4821")!!

        fun validate(otp: String): OtpValidationStates? {
            states.clear()
            viewModel.executeAction(OtpValidationActions.ValidateOTP(identifier, otp))
            idleUntil { states.any { it != null && it !is OtpValidationStates.Loading } }
            return states.last()
        }
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        // 4004: the screen marks the PIN as wrong; the right code then validates, once (4002: ask for a new one).
        assertEquals(OtpValidationStates.OnErrorValidateOTP("4004"), validate(wrong))
        assertEquals(OtpValidationStates.OnSuccessValidateOTP(Result.Success(true)), validate(code))
        assertEquals(OtpValidationStates.OnErrorValidateOTP("4002"), validate(code))
    }
}
