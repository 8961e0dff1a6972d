/*
 * Forwards each biometric validation request to the interactor and hands back its answer
 * unchanged; only getLabels adds anything, by wrapping the interactor's labels in Result.Success.
 * Callers load the labels first, then pass them, possibly null, into the liveness and user-score
 * checks. The presenter keeps no state between calls.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.validationData

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.results.UserScoreResult
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelGenericDto
import mx.com.zaltavan.data.sel.SelInitLexisNexisResponseDto
import mx.com.zaltavan.data.sel.SelVerifyCapturedDataInitialDataModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelRouter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.ValidationDataV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.ValidationDataV2PresenterInterface

@StabilityInferred(parameters = 0)
class ValidationDataV2Presenter(
    private val context: Context,
    private val interactor: ValidationDataV2InteractorInterface,
    private val router: SelRouter
): ValidationDataV2PresenterInterface {

    override suspend fun getLabels(): Result<SelVerifyCapturedDataInitialDataModel>{
        // This path never yields an error Result; any exception thrown by the interactor reaches
        // the caller instead.
        return Result.Success(interactor.getLabels())
    }

    override suspend fun validateCurp(imageBase64: String, curp: String): Result<SelGenericDto> {
        return interactor.validateCurp(imageBase64, curp)
    }

    override suspend fun validationIne(ineWebUrl: String, trackingId: Boolean): Result<Boolean> {
        return interactor.validationIne(ineWebUrl, trackingId)
    }

    override suspend fun validateLiveness(labels: SelVerifyCapturedDataInitialDataModel?, biometricDataResult: UserScoreResult): Boolean {
        // The argument order is swapped for the interactor, which takes the biometric result
        // first; null labels are passed on as they are.
        return interactor.validateLiveness(biometricDataResult, labels)
    }

    override suspend fun validateUserScore(labels: SelVerifyCapturedDataInitialDataModel?, biometricDataResult: UserScoreResult): Pair<Boolean, UserScoreResult> {
        // The returned Pair's result half comes from the interactor, not from the input.
        return interactor.validateUserScore(biometricDataResult, labels)
    }

    override suspend fun getLexisNexis(trackingId: String): Result<SelInitLexisNexisResponseDto> {
        return interactor.getLexisNexis(trackingId)
    }
}
