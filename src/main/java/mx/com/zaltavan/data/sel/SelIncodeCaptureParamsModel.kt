/*
 * Carries, as one immutable value, the inputs and results of an identity capture: interview and
 * token strings, phone, OCR data of the scanned document, selfie path, signature form outcome, API
 * key and URL, and display labels.
 */
package mx.com.zaltavan.data.sel

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.SignatureFormResult
import mx.com.zaltavan.data.app.AppLabelsModel

/**
 * Every property has a default, so an instance can start empty and be filled through copy. Several
 * nullable Strings default to an empty string, so an absent value may be null or empty.
 */
data class SelIncodeCaptureParamsModel(
    val interviewId: String = "",
    val token: String = "",
    val phone: String? = null,
    val flow: String? = "",
    val identificationOcr: IncodeWelcome.OCRData? = null,
    val pathSelfie: String? = "",
    val cardApply: SelCardApplyModel? = null,
    val ineValidationRequestDate: String? = null,
    val htmlError: String? = null,
    val signatureResult: SignatureFormResult? = null,
    val signatureCheckedBenefit: Boolean = false,
    val signatureCheckedAuthorization: Boolean = false,
    val signatureIncome: String? = "",
    val signatureCivilState: Int = 0,
    val selFinshed: SelStates? = null,
    val incodeApiKey: String = "",
    val incodeApiUrl: String = "",
    val lexisProfileId: String? = "",
    val documentTypeSelected: Int? = 0,
    val documentScanned: IdScan.IdType? = null,
    val errorMessageIdMismatch: String? = "",
    val labelsPif: List<AppLabelsModel>? = emptyList(),
    val status: String = "",
    val cacheManagerType: String = "",
    val pifCategories: List<*>? = null
)
