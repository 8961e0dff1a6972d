/*
 * Fetches the labels for the in-process card application screen and saves the chosen card color
 * for an online request. Both methods run inside executeAction, each with its own CreditException
 * code and message resource. Results are delivered through callbacks rather than return values,
 * and a thrown exception inside the block is the failure path.
 */
package mx.com.zaltavan.sel.inprogress.model

import mx.com.zaltavan.core.model.CoreBaseInteractor
import mx.com.zaltavan.core.model.CreditException
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.credit.entities.Labels
import mx.com.zaltavan.credit.entities.OnlineRequest
import mx.com.zaltavan.credit.network.mappers.LabelsMapper
import mx.com.zaltavan.credit.network.mappers.OnlineRequestToCardApplyMapper
import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.sel.R

class SelInProgressInteractor(
    private val service: CreditService,
    private val selService:SelService,
    private val cacheManager: CreditCacheManager,
    private val user:UserManager
) :
    CoreBaseInteractor() {

    suspend fun getLabels(callback: (List<Labels>) -> Unit) {
        executeAction(CreditException(103, R.string.labels_fail)) {
            val response = service.getLabels(
                "CARD_APPLY_V2_SEL_IN_PROCESS",
                cacheManager.getTimeForHeader(cacheManager.defaultTimeInMinutes)
            )

            // Labels come from a fixed screen key, with a cache time header built from the default
            // minutes; each item goes through LabelsMapper.
            val labels = response.data?.labels?.map {
                LabelsMapper.map(it)
            }
            // A null or empty list throws instead of invoking the callback, so executeAction sees
            // no labels as a failure.
            if (labels != null && labels.isNotEmpty())
                callback(labels)
            else
                throw Exception()

        }
    }

    suspend fun setCardColor(request: OnlineRequest, callback: (OnlineRequest) -> Unit) {
        executeAction(CreditException(114,R.string.set_card_color_fail))
        {
            // The update sends the folio number as text, the chosen color and the fixed label
            // "CP".
            val model = SelCardApplyModel("Last Data Group -- Product Color", request.folioNumber.toString(), productColor = request.color, newLabel = "CP")
            val whoAmI = user.getUser()

            // This local user shadows the UserManager field for the rest of the block.
            val user =  whoAmI?.profileId
            // A missing user or a null or empty profileId throws before the service is called.
            if( user.isNullOrEmpty() )
                throw Exception()

            val response = selService.updateUserData(model,user )
            // The response data is mapped to a card apply model and then back to an OnlineRequest
            // for the callback.
            callback(with(OnlineRequestToCardApplyMapper) { response.data.toModel().toOnlineRequest() })
        }

    }
}
