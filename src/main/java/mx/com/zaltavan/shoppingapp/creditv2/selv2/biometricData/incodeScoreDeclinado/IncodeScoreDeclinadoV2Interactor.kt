/*
 * Serves the declined-score step by calling SelService and returning each call's outcome as a
 * Result produced by safeApiCall. Calls that need a profile read it from PropertiesManager, and a
 * missing profile becomes an empty string through orEmpty. getLabels makes one request by prefix
 * and picks seven keys out of the response for the final-status model. The delete call collapses
 * any successful response to Success(true).
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.incodeScoreDeclinado

import com.zaltavan.credit.landing.utils.findLabel

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelCreditDataDto
import mx.com.zaltavan.data.sel.SelDeleteSelBodyModel
import mx.com.zaltavan.data.sel.SelFinalStatusInitialDataModel
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.IncodeScoreDeclinadoV2InteractorInterface

class IncodeScoreDeclinadoV2Interactor(
    private val service: SelService
) : IncodeScoreDeclinadoV2InteractorInterface {

    override suspend fun getLabels(): SelFinalStatusInitialDataModel {

        val labels = requestLabelsByPrefix("CARD_APPLY_V2_MODAL_TDC_APROVED")

        // The constructor arguments are positional, so the order of these findLabel calls decides
        // which text fills each field.
        return SelFinalStatusInitialDataModel(
            labels.findLabel("CARD_APPLY_V2_MODAL_TDC_APROVED_TITTLE"),
            labels.findLabel("CARD_APPLY_V2_MODAL_TDC_APROVED_TEXT_1"),
            labels.findLabel("CARD_APPLY_V2_MODAL_TDC_APROVED_SUBTEXT_1"),
            labels.findLabel("CARD_APPLY_V2_MODAL_TDC_APROVED_TEXT_2"),
            labels.findLabel("CARD_APPLY_V2_MODAL_TDC_APROVED_TEXT_3"),
            labels.findLabel("CARD_APPLY_V2_MODAL_TDC_APROVED_TEXT_4"),
            labels.findLabel("CARD_APPLY_V2_MODAL_TDC_APROVED_LINK")
        )
    }

    override suspend fun getApplicationStatus(applicationNumber: String): Result<SelCardApplyModel> {
        // The conversion with toModel runs inside the safeApiCall block, together with the
        // request.
        return safeApiCall {
            service.getApplicationStatus(
                profileId = PropertiesManager.getInstance().readProperty(
                    PropertiesManager.StoredProperty.ProfileId
                ).orEmpty(), applicationId = applicationNumber
            ).data.toModel()
        }
    }

    override suspend fun putCardApplyStatusProvider(model: SelDeleteSelBodyModel): Result<Boolean> {
        // Only whether this response is a Success matters; its payload is discarded below.
        val response = safeApiCall {
            service.deleteSel(
                profileId = PropertiesManager.getInstance().readProperty(
                    PropertiesManager.StoredProperty.ProfileId
                ).orEmpty(), body = model
            )
        }

        // Returns Success(true) when the delete succeeds; a failed delete returns the error result
        // so callers can handle it.
        return if (response is Result.Success) Result.Success(true) else response as Result<Boolean>
    }

    /**
     * Used only by getLabels; it returns the response's data, still wrapped in a Result, for
     * findLabel to search.
     */
    private suspend fun requestLabelsByPrefix(key:String):Result<SelCreditDataDto>{
        return safeApiCall {
            service.getCreditLabelsByPrefix(key).data
        }
    }

    override suspend fun getHtml(key: String): Result<String> {
        return safeApiCall {
             // Only the value field of the response data is kept as the HTML string for the given
             // key.
             service.getHtml(key).data.value
        }
    }

}
