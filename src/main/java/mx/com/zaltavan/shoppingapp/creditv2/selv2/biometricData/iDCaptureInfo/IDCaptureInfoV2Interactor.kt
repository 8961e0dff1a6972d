/*
 * Builds the initial data for the ID document capture screen from two feature flags, a set of
 * labels sharing one key prefix, and an ID-mismatch message, all fetched from the service and
 * packed into one model. Each fetch goes through safeApiCall, and getLabels reads any non-Success
 * Result as a disabled flag or falls back to a default text.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.iDCaptureInfo

import com.zaltavan.credit.landing.utils.findLabel

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCreditDataDto
import mx.com.zaltavan.data.sel.SelDocumentCaptureInitialDataModel
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.IdCaptureInfoV2InteractorInterface

class IDCaptureInfoV2Interactor (
    private val service: SelService
): IdCaptureInfoV2InteractorInterface {

    /**
     * The four requests run one after another, each awaited before the next starts. The model's
     * constructor arguments are positional, so their order must match its parameters.
     */
    override suspend fun getLabels(): SelDocumentCaptureInitialDataModel {
        val enableFm2 = requestLabel("CARD_APPLY_V2_FM2_ENABLE")
        val enablePassport = requestLabel("CARD_APPLY_V2_PASSPORT_ENABLE")
        val selectIdLabels = requestLabelsByPrefix("CARD_APPLY_V2_SELECT_ID")
        val idMismatch = requestLabel("CARD_APPLY_V2_ERROR_ALERT_ID_MISMATCH")

        // A flag is on only for a Success whose value is non-empty and not exactly "false"; e.g.
        // "true" enables it, while "" or a failed request leaves it off.
        return SelDocumentCaptureInitialDataModel(
            enableFm2 is Result.Success && enableFm2.data.isNotEmpty() && enableFm2.data != "false",
            enablePassport is Result.Success && enablePassport.data.isNotEmpty() && enablePassport.data != "false",
            findLabel(selectIdLabels, "CARD_APPLY_V2_SELECT_ID_INE_TITLE"),
            findLabel(selectIdLabels, "CARD_APPLY_V2_SELECT_ID_INE_TEXT_1"),
            findLabel(selectIdLabels, "CARD_APPLY_V2_SELECT_ID_MODAL_TITLE"),
            findLabel(selectIdLabels, "CARD_APPLY_V2_SELECT_ID_MODAL_TEXT_1"),
            findLabel(selectIdLabels, "CARD_APPLY_V2_SELECT_ID_MODAL_INE"),
            findLabel(selectIdLabels, "CARD_APPLY_V2_SELECT_ID_MODAL_PASSPORT"),
            findLabel(selectIdLabels, "CARD_APPLY_V2_SELECT_ID_MODAL_FM2"),
            findLabel(selectIdLabels, "CARD_APPLY_V2_SELECT_ID_PASSPORT_TITLE"),
            findLabel(selectIdLabels, "CARD_APPLY_V2_SELECT_ID_PASSPORT_TEXT_1"),
            findLabel(selectIdLabels, "CARD_APPLY_V2_SELECT_ID_FM2_TITLE"),
            findLabel(selectIdLabels, "CARD_APPLY_V2_SELECT_ID_FM2_TEXT_1"),
            if (idMismatch is Result.Success && idMismatch.data.isNotEmpty()) {
                // The built-in Spanish text is used instead when the request fails or returns an
                // empty string.
                idMismatch.data
            } else {
                "El tipo de identificación es incorrecto"
            },
        )
    }

    /**
     * Returns the whole label set for the prefix, taken from the response's data field, so
     * findLabel can look up each full key in it.
     */
    private suspend fun requestLabelsByPrefix(key: String): Result<SelCreditDataDto> {
        return safeApiCall {
            service.getCreditLabelsByPrefix(key).data
        }
    }

    private suspend fun requestLabel(key: String): Result<String> {
        return safeApiCall {
            service.getCreditLabel(key).label.value
        }
    }

}
