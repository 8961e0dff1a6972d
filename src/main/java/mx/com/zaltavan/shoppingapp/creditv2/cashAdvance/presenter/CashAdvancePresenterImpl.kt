/*
 * Presenter for the cash advance flow; it forwards nearly every call to the interactor and returns
 * the interactor's result unchanged. bindController hands the caller's NavController to the
 * router, so the router navigates with the same controller the screen set up. getLabels is the
 * only method that reshapes its result, and deleteSpei is the only one that renames its arguments.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.presenter

import androidx.navigation.NavController
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceCalculateBody
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceCalculateDTO
import mx.com.zaltavan.data.credit.cashAdvance.ResponceValidateCashAdvanceDTO
import mx.com.zaltavan.data.credit.cashAdvance.ResponceVoucherCashAdvanceDTO
import mx.com.zaltavan.data.credit.cashAdvance.ResponseSpeiListDTO
import mx.com.zaltavan.data.credit.cashAdvance.ValidateCashAdvanceModel
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.personaldataloans.LoansConsultBankDTO
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract

class CashAdvancePresenterImpl(
    private val interactor: CashAdvanceContract.CashAdvanceInteractor,
    private val router: CashAdvanceContract.CashAdvanceRouter
): CashAdvanceContract.CashAdvancePresenter {
    override fun bindController(navController: NavController) {
        router.bindController(navController)
    }

    /**
     * Never returns a failure: a Success whose data is a LabelsCredit2DTO is wrapped as is, a
     * Success with any other data type gives CreditLabels(null) through the safe cast, and every
     * non-Success result also gives CreditLabels(null). Callers therefore cannot tell a failed
     * load from missing labels.
     */
    override suspend fun getLabels(cacheKey: String): Result<CreditLabels> =
        when(val result = interactor.getLabels(cacheKey)){
            is Result.Success -> Result.Success(CreditLabels(result.data as? LabelsCredit2DTO))
            else -> Result.Success(CreditLabels(null))
        }

    override suspend fun getValidateSpeiBank(cardAction: String): Result<LoansConsultBankDTO> =
        interactor.getValidateSpeiBank(cardAction)

    override suspend fun postCalculateCashAdvance(calculateCashAdvanceBody: CashAdvanceCalculateBody): Result<CashAdvanceCalculateDTO> =
        interactor.postCalculateCashAdvance(calculateCashAdvanceBody)

    override suspend fun postValidateCashAdvance(cashAdvanceData: ValidateCashAdvanceModel): Result<ResponceValidateCashAdvanceDTO> =
        interactor.postValidateCashAdvance(cashAdvanceData)

    override suspend fun getVoucherCashAdvance(cardAction: String): Result<ResponceVoucherCashAdvanceDTO> =
        interactor.getVoucherCashAdvance(cardAction)

    override suspend fun getListSpei(cardAction: String): Result<ResponseSpeiListDTO> =
        interactor.getListSpei(cardAction)

    /**
     * The first argument is passed as cardID and the second as clabe, so cashAdvanceId must hold
     * the value the interactor treats as the account key to delete.
     */
    override suspend fun deleteSpei(cardAction: String, cashAdvanceId: String): Result<Boolean> =
        interactor.deleteSpei(cardID = cardAction, clabe = cashAdvanceId)

}
