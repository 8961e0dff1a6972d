/*
 * Connects the biometric-data validation step to SelService and to the identity SDK's score
 * results. getLabels reads configuration labels by prefix into a
 * SelVerifyCapturedDataInitialDataModel. The remote CURP, INE and LexisNexis methods wrap their
 * calls in safeApiCall and return Result values. validateUserScore and validateLiveness take that
 * model as a parameter, and its warning flag decides whether WARN statuses count as passing.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.validationData

import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus
import com.telrofen.welcome_sdk.results.UserScoreResult
import com.zaltavan.credit.landing.utils.findLabel
import kotlinx.coroutines.delay
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelGenericDto
import mx.com.zaltavan.data.sel.SelIneValidationBodyDto
import mx.com.zaltavan.data.sel.SelIneValidationRequestBodyModel
import mx.com.zaltavan.data.sel.SelInitLexisNexisResponseDto
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.SelVerifyCapturedDataInitialDataModel
import mx.com.zaltavan.data.sel.toIncodeModulesModel
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.ValidationDataV2InteractorInterface

class ValidationDataV2Interactor(private val service: SelService) :
    ValidationDataV2InteractorInterface {

    private var generalDataAttempts = 1
    override suspend fun getLabels(): SelVerifyCapturedDataInitialDataModel {
        val labels =
            requestLabelsByPrefix("CARD_APPLY_V2_INCODE")

        // Any non-success result from the label request skips the mapping and falls through to the
        // empty model below.
        if (labels is Result.Success)
            return SelVerifyCapturedDataInitialDataModel(
                labels.findLabel("CARD_APPLY_V2_INCODE_FLOW"),
                labels.findLabel("CARD_APPLY_V2_INCODE_MODULES").toIncodeModulesModel(),
                labels.findLabel("CARD_APPLY_V2_INCODE_INE_WAIT_TIME").toIntOrNull(),
                labels.findLabel("CARD_APPLY_V2_INCODE_INE_ATTEMPTS").toIntOrNull(),
                labels.findLabel("CARD_APPLY_V2_INCODE_API_URL"),
                labels.findLabel("CARD_APPLY_V2_INCODE_API_KEY"),
                labels.findLabel("CARD_APPLY_V2_INCODE_ALLOW_WARNING_RESULT") == "true"
            )

        // This fallback has empty strings, nulls and warnings off, so after a failed label load
        // the score checks below apply their strict rules.
        return SelVerifyCapturedDataInitialDataModel("", null, null, null, "", "", false)
    }

    override suspend fun validateCurp(incodeToken: String, curp: String): Result<SelGenericDto> {
        val validationCURP = safeApiCall {
            // The interview id is read from the shared AppContext at call time and is sent as null
            // when tmpIncodeParams is not set.
            val interviewID =
                AppContext.getInstance().tmpIncodeParams?.interviewId
            service.validateCurp(
                SelIneValidationBodyDto(incodeToken, curp, interviewID)
            )
        }

        // Fixed three-second pause before the result is returned
        delay(3000)

        return validationCURP
    }

    override suspend fun validationIne(
        incodeToken: String,
        scrapingMethod: Boolean
    ): Result<Boolean> {

        // The endpoint's body carries nothing useful, so success is mapped to true and any other
        // result is returned as the same error.
        val validatedIne = safeApiCall {
            service.validateIne(
                SelIneValidationRequestBodyModel(
                    incodeToken, scrapingMethod
                )
            )
        }

        /**
         *  For this call there is not a response body
         */
        if (validatedIne is Result.Success) return Result.Success(true) else return validatedIne as Result.Error
    }

    override fun validateUserScore(
        userScoreResult: UserScoreResult,
        labels: SelVerifyCapturedDataInitialDataModel?
    ): Pair<Boolean, UserScoreResult> {
        // With warnings allowed, OK or WARN both pass. Any other status, or missing
        // idVerificationResults, fails. Without warnings, only OK passes.
        val isIdVerificationStatusOk = if (labels?.isWarningActive == true) {
            val status = userScoreResult.idVerificationResults?.overallScoreAndResultStatus?.second
            when (status) {
                ResultsStatus.OK -> true
                ResultsStatus.WARN -> true
                else -> {
                    false
                }
            }
        } else {
            userScoreResult.idVerificationResults?.overallScoreAndResultStatus?.second == ResultsStatus.OK
        }

        return Pair(isIdVerificationStatusOk, userScoreResult)
    }

    override fun validateLiveness(
        userScoreResult: UserScoreResult,
        labels: SelVerifyCapturedDataInitialDataModel?
    ): Boolean {
        // With warnings allowed, this passes unless either check is FAIL, and a missing result
        // counts as not FAIL. In strict mode both checks must be OK, so a missing result fails.
        // Example: facial WARN and liveness OK gives true when lenient and false when strict.
        val isLivenessStatusOk = if (labels?.isWarningActive == true) {
            val isFacialRecognitionFail = userScoreResult.facialRecognitionResults?.overallScoreAndResultStatus?.second == ResultsStatus.FAIL
            val isLivenessCheckFail = userScoreResult.livenessCheckResults?.overallScoreAndResultStatus?.second == ResultsStatus.FAIL

            !(isFacialRecognitionFail || isLivenessCheckFail)
        } else {
            val isFacialRecognitionOk = userScoreResult.facialRecognitionResults?.overallScoreAndResultStatus?.second == ResultsStatus.OK
            val isLivenessCheckOk = userScoreResult.livenessCheckResults?.overallScoreAndResultStatus?.second == ResultsStatus.OK
            isFacialRecognitionOk && isLivenessCheckOk
        }

        return isLivenessStatusOk
    }

    /**
     * The label list is unwrapped from response.data inside safeApiCall, so a successful Result
     * carries the labels that findLabel searches.
     */
    private suspend fun requestLabelsByPrefix(key: String) =
        safeApiCall {
            val response = service.getCreditLabelsByPrefix(key)
            response.data
        }

    /**
     * The profile id is passed through unchanged, and errors come back as the Result from
     * safeApiCall.
     */
    override suspend fun getLexisNexis(profileId: String): Result<SelInitLexisNexisResponseDto> {
        return safeApiCall {
            service.getLexisNexis(profileId)
        }
    }

}
