/*
 * Declares the contract for the cash-advance feature: the actions a view can send, an interactor
 * for remote calls, a presenter that offers the same operations to the view, a router for
 * navigation, and the states the view renders. The action names match presenter and interactor
 * functions one for one. The presenter and interactor return the same types except in getLabels,
 * where the interactor yields LabelsCredit2DTO and the presenter yields CreditLabels. The
 * presenter and the router each take a NavController through bindController.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract

import androidx.navigation.NavController

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceCalculateBody
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceCalculateDTO
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceDto
import mx.com.zaltavan.data.credit.cashAdvance.ResponceValidateCashAdvanceDTO
import mx.com.zaltavan.data.credit.cashAdvance.ResponceVoucherCashAdvanceDTO
import mx.com.zaltavan.data.credit.cashAdvance.ResponseSpeiListDTO
import mx.com.zaltavan.data.credit.cashAdvance.SpeiItemDTO
import mx.com.zaltavan.data.credit.cashAdvance.ValidateCashAdvanceModel
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.personaldataloans.LoansConsultBankDTO

interface CashAdvanceContract {

    /**
     * GetLabels carries no card id, but both getLabels functions need one, so whoever handles this
     * action must supply the id from its own state.
     */
    sealed class CashAdvanceActions {
        data object GetLabels : CashAdvanceActions()
        data class PostValidateCashAdvance(val cardValidate: ValidateCashAdvanceModel) : CashAdvanceActions()
        data class PostCalculateCashAdvance(val cardCalculate: CashAdvanceCalculateBody) : CashAdvanceActions()
        data class GetListSpei(val cardID: String) : CashAdvanceActions()
        data class GetValidateSpeiBank(val idBanco: String) : CashAdvanceActions()
        data class GetVoucherCashAdvance(val claveRastreo: String) : CashAdvanceActions()
        data class DeleteSpei(val cardID: String, val clabe: String): CashAdvanceActions()
    }

    /**
     * The interactor inherits RemoteDataSourceCall, and every function suspends, so callers must
     * run them inside a coroutine.
     */
    interface CashAdvanceInteractor: RemoteDataSourceCall {

        suspend fun getLabels(cardID: String): Result<LabelsCredit2DTO>
        suspend fun postValidateCashAdvance(cardValidate: ValidateCashAdvanceModel): Result<ResponceValidateCashAdvanceDTO>
        suspend fun postCalculateCashAdvance(cardCalculate: CashAdvanceCalculateBody): Result<CashAdvanceCalculateDTO>
        suspend fun getValidateSpeiBank(idBanco: String): Result<LoansConsultBankDTO>
        suspend fun getVoucherCashAdvance(claveRastreo: String): Result<ResponceVoucherCashAdvanceDTO>
        suspend fun getListSpei(cardID: String): Result<ResponseSpeiListDTO>
        /**
         * A deletion names the entry by both card id and clabe and reports its outcome as a
         * Boolean inside the Result.
         */
        suspend fun deleteSpei(cardID: String, clabe: String): Result<Boolean>
    }

    /**
     * Its functions mirror the interactor's functions and arguments, but getLabels returns
     * CreditLabels, so the presenter converts the label DTO for the view.
     */
    interface CashAdvancePresenter {

        /**
         * The NavController bound here is the presenter's only handle on navigation.
         */
        fun bindController(navController: NavController)
        suspend fun getLabels(cardId: String): Result<CreditLabels>
        suspend fun postValidateCashAdvance(cardValidate: ValidateCashAdvanceModel): Result<ResponceValidateCashAdvanceDTO>
        suspend fun postCalculateCashAdvance(cardCalculate: CashAdvanceCalculateBody): Result<CashAdvanceCalculateDTO>
        suspend fun getValidateSpeiBank(idBanco: String): Result<LoansConsultBankDTO>
        suspend fun getVoucherCashAdvance(claveRastreo: String): Result<ResponceVoucherCashAdvanceDTO>
        suspend fun getListSpei(cardId: String): Result<ResponseSpeiListDTO>
        suspend fun deleteSpei(cardID: String, clabe: String): Result<Boolean>
    }

    /**
     * Every navigation call depends on a controller given through bindController first.
     */
    interface CashAdvanceRouter {

        fun bindController(navController: NavController)
        fun navToSelectSpei()
        fun navToCashAdvanceConfirm()
        fun navToCashAdvanceFinish()
        fun backStack()
    }

    /**
     * Loading has no payload, and each other state holds the outcome of one action.
     */
    sealed class CashAdvanceStates {
        data object Loading : CashAdvanceStates()
        data class OnGetLabels(val result: Result<CreditLabels>) : CashAdvanceStates()
        data class OnPostValidateCashAdvance(val result: Result<ResponceValidateCashAdvanceDTO>): CashAdvanceStates()
        data class OnPostCalculateCashAdvance(val result: Result<CashAdvanceCalculateDTO>): CashAdvanceStates()
        data class OnGetValidateSpeiBank(val result: Result<LoansConsultBankDTO>): CashAdvanceStates()
        data class OnGetVoucher(val result: Result<ResponceVoucherCashAdvanceDTO>): CashAdvanceStates()
        /**
         * This state holds a nullable list instead of a Result, so consumers check for null rather
         * than for a failure case.
         */
        data class OnGetListSpei(val result: List<SpeiItemDTO>?): CashAdvanceStates()
        data class OnDeleteSpei(val result: Result<Boolean>): CashAdvanceStates()
        /**
         * The constructor is protected on a final class with no companion, so only this class's
         * own code can create an instance; equals and hashCode compare by result, like a data
         * class.
         */
        class OnGetCashDispose protected constructor() : CashAdvanceStates(){
            /**
             * Because result is lateinit with a private setter, reading it before it is set throws
             * UninitializedPropertyAccessException, and equals, hashCode and toString all read it.
             */
            lateinit var result: Result<CashAdvanceDto>
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnGetCashDispose) return false
                return result == other.result
            }

            override fun hashCode(): Int = result.hashCode()

            override fun toString(): String = "OnGetCashDispose(result=$result)"
        }
    }
}
