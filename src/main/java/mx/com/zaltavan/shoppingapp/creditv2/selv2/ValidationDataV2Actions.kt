/*
 * Declares the closed set of actions for the validation flow: two argument-free singletons, plus
 * data classes carrying a prefix, a flag, a profile id, a CURP or the captured-data model. Because
 * the hierarchy is sealed, a `when` over it can be exhaustive without an else branch.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import com.telrofen.welcome_sdk.results.UserScoreResult
import mx.com.zaltavan.data.sel.SelVerifyCapturedDataInitialDataModel

sealed class ValidationDataV2Actions {
    object GetLabels: ValidationDataV2Actions()
    object CompleteIncodeOnboarding: ValidationDataV2Actions()
    /**
     * prefix is private, so outside code cannot read it back, yet it still takes part in the
     * generated equals, hashCode and toString.
     */
    data class GetHTML(private val prefix: String): ValidationDataV2Actions()
    data class ValidateIne(private val scrapingMethod: Boolean): ValidationDataV2Actions()
    data class ValidateFaceScore(val data: SelVerifyCapturedDataInitialDataModel): ValidationDataV2Actions()
    data class ValidateUserScore(val data: SelVerifyCapturedDataInitialDataModel): ValidationDataV2Actions()
    data class ValidateCurp(
        val curp: String,
        val data: SelVerifyCapturedDataInitialDataModel
    ): ValidationDataV2Actions()
    data class GetLexisNexis(val profileId: String): ValidationDataV2Actions()
    data class ValidateGovernmentScore(val data: SelVerifyCapturedDataInitialDataModel): ValidationDataV2Actions()
    /**
     * This is the only action that carries a UserScoreResult, alongside the captured data and the
     * fromValidation string.
     */
    data class ValidateScore(
        val data: SelVerifyCapturedDataInitialDataModel,
        val fromValidation: String,
        val userScoreResult: UserScoreResult
    ): ValidationDataV2Actions()
}
