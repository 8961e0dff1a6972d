/*
 * Sits between the personal-loan view and the interactor, passing each data request to the
 * matching interactor method. It returns that method's Result unchanged and does no mapping,
 * caching or error handling of its own. Navigation goes through the router, which receives its
 * NavController via bindController. Some names differ from the interactor's:
 * getCheckPersonalLoanCard calls personalLoanOffer, and getDetailCard calls getCardDetailsCredit2.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans

import androidx.navigation.NavController

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.ResponseSpeiListDTO
import mx.com.zaltavan.data.personaldataloans.CheckPersonalLoanCardDTO
import mx.com.zaltavan.data.personaldataloans.LabelPersonalLoansDTO
import mx.com.zaltavan.data.personaldataloans.LoanCalculationModel
import mx.com.zaltavan.data.personaldataloans.LoansConsultBankDTO
import mx.com.zaltavan.data.personaldataloans.ResponseLoanCalculationDTO
import mx.com.zaltavan.data.personaldataloans.ResponseLoanDetailCardDTO
import mx.com.zaltavan.data.personaldataloans.ResponseValidateLoanApplicationDTO
import mx.com.zaltavan.data.personaldataloans.ValidatePersonalLoanModel

class PersonalLoansPresenterImpl(private val interactor : PersonalLoansContract.Interactor, private val router : PersonalLoansContract.Router) : PersonalLoansContract.Presenter {
    override fun bindController(navController: NavController) {
        // Hands the controller straight to the router; the presenter keeps no reference to it.
        router.bindController(navController)
    }

    override suspend fun getPersonalLoansLabels(prefix: String, rows: Int): Result<LabelPersonalLoansDTO> {
       return interactor.getLabelsPersonalLoans(prefix,rows)
    }

    override suspend fun getCheckPersonalLoanCard(card: String): Result<CheckPersonalLoanCardDTO> {
        return interactor.personalLoanOffer(card)
    }

    override suspend fun getLoanCalculation(model: LoanCalculationModel): Result<ResponseLoanCalculationDTO> {
        return interactor.calculateMonthlyPayment(model)
    }

    override suspend fun getValidatePersonalLoans(model: ValidatePersonalLoanModel): Result<ResponseValidateLoanApplicationDTO> {
        return  interactor.validateLoan(model)
    }



    override suspend fun getValidateSpeiBank(idBanco: String): Result<LoansConsultBankDTO> {
        return interactor.validateSpeiBank(idBanco)
    }



    override suspend fun getDetailCard(idCard: String): Result<ResponseLoanDetailCardDTO> {
        return interactor.getCardDetailsCredit2(idCard)
    }

    override suspend fun getListSpei(cardID: String): Result<ResponseSpeiListDTO> {
        return interactor.getListSpei(cardID)
    }

    /**
     * The Boolean comes from the interactor's check of the delete response, so a Success here
     * means the service answered with code 200.
     */
    override suspend fun deleteSpei(cardID: String, clabe: String): Result<Boolean> {
        return interactor.deleteSpei(cardID, clabe)
    }

}
