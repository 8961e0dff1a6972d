package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.validationData

import android.app.Application
import com.telrofen.welcome_sdk.results.UserScoreResult
import kotlinx.coroutines.runBlocking
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelGenericDto
import mx.com.zaltavan.data.sel.SelInitLexisNexisResponseDto
import mx.com.zaltavan.data.sel.SelVerifyCapturedDataInitialDataModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.ValidationDataV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Verification of the captured data: labels come back wrapped, INE checks pass through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidationDataV2PresenterTest {

    private val labels = SelVerifyCapturedDataInitialDataModel(incodeFlow = "flow-1", apiUrl = "https://incode", apiKey = "k",
        isWarningActive = true)

    private val interactor = object : ValidationDataV2InteractorInterface {
        override suspend fun getLabels() = labels
        override suspend fun validationIne(ineValue: String, isFrontSide: Boolean): Result<Boolean> =
            Result.Success(isFrontSide && ineValue.startsWith("https://"))
        override suspend fun getLexisNexis(applicationId: String): Result<SelInitLexisNexisResponseDto> = TODO()
        override suspend fun validateCurp(endPoint: String, applicationId: String): Result<SelGenericDto> = TODO()
        override fun validateUserScore(userScoreResult: UserScoreResult, verifyCapturedDataInitialData: SelVerifyCapturedDataInitialDataModel?) = TODO()
        override fun validateLiveness(userScoreResult: UserScoreResult, verifyCapturedDataInitialData: SelVerifyCapturedDataInitialDataModel?) = TODO()
    }

    @Test
    fun labelsAndIneValidationComeFromTheInteractor() = runBlocking {
        val presenter = ValidationDataV2Presenter(RuntimeEnvironment.getApplication(), interactor, SelV2Router())
        assertEquals(Result.Success(labels), presenter.getLabels())
        assertEquals(Result.Success(true), presenter.validationIne("https://ine.example/front", true))
        assertEquals(Result.Success(false), presenter.validationIne("https://ine.example/back", false))
    }
}
