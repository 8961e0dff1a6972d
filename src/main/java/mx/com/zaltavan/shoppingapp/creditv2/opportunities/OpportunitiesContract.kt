/*
 * Declares the opportunities screen's states and actions, plus the interactor and presenter
 * layers. The presenter turns interactor output into screen models: the labels DTO becomes
 * CreditLabels, and the list of OpportunitiesModel becomes OpportunitiesResultModel.
 */
package mx.com.zaltavan.shoppingapp.creditv2.opportunities

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.credit.opportunities.OpportunitiesModel
import mx.com.zaltavan.data.credit.opportunities.OpportunitiesResultModel

interface OpportunitiesContract {

    /**
     * These are the states a view can render, a Loading marker or one of two results wrapped in
     * Result.
     */
    sealed class OpportunitiesStates {
        data object Loading : OpportunitiesStates()
        data class OnGetLabels(val result: Result<CreditLabels>) : OpportunitiesStates()
        data class OnGetOpportunities(val result : Result<OpportunitiesResultModel>) :
            OpportunitiesStates()
    }

    sealed class OpportunitiesActions{
        /**
         * The two account flags are passed unchanged down to getOpportunities on the presenter and
         * the interactor.
         */
        data class GetOpportunities(
            val accountFintech: Boolean,
            val accountPilotFintech: Boolean) : OpportunitiesActions()
        data object GetLabels: OpportunitiesActions()


    }
    interface Interactor: RemoteDataSourceCall {
            /**
             * Only getLabels suspends, while getOpportunities runs synchronously and returns a
             * plain list with no Result wrapper, so it has no failure case.
             */
            suspend fun getLabels(rank: String): Result<LabelsCredit2DTO>
        fun getOpportunities(
            accountFintech: Boolean,
            accountPilotFintech: Boolean
        ): List<OpportunitiesModel>
    }

    interface Presenter {
        suspend fun getLabels(rank: String): Result<CreditLabels>
        fun getOpportunities(
            accountFintech: Boolean,
            accountPilotFintech: Boolean
        ): OpportunitiesResultModel
    }
}
