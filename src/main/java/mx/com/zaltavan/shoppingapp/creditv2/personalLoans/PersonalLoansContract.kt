/*
 * Declares the three roles of the personal-loan feature: a presenter that the screen calls, a
 * router that moves between the flow's screens, and an interactor that performs the remote
 * operations. Each of the eight suspend Presenter methods has an Interactor counterpart with the
 * same parameters and Result type, though under different names. Every data method suspends and
 * returns a Result, so callers must run it in a coroutine and handle both outcomes.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans

import androidx.navigation.NavController

import mx.com.zaltavan.data.RemoteDataSourceCall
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

interface PersonalLoansContract {
    interface Presenter{
        /**
         * Both Presenter and Router receive the NavController through bindController. The Router's
         * navigation methods take no arguments, so the controller they act on has to come from
         * this binding.
         */
        fun bindController(navController: NavController)
        suspend fun getCheckPersonalLoanCard(card: String): Result<CheckPersonalLoanCardDTO>
        suspend fun getDetailCard(idCard: String): Result<ResponseLoanDetailCardDTO>
        /**
         * The matching GetRequestPersonalLoansLabel action carries no data, so userId and
         * labelType must be supplied by whoever handles that action.
         */
        suspend fun getPersonalLoansLabels(userId: String, labelType: Int): Result<LabelPersonalLoansDTO>
        suspend fun getLoanCalculation(loanCalculation: LoanCalculationModel): Result<ResponseLoanCalculationDTO>
        suspend fun getValidatePersonalLoans(
            validatePersonalLoans: ValidatePersonalLoanModel
        ): Result<ResponseValidateLoanApplicationDTO>
        suspend fun getValidateSpeiBank(idBanco: String): Result<LoansConsultBankDTO>
        suspend fun getListSpei(cardID: String): Result<ResponseSpeiListDTO>
        /**
         * Unlike the other calls, deletion yields only a Boolean inside the Result rather than a
         * response DTO.
         */
        suspend fun deleteSpei(cardID: String, clabeSpei: String): Result<Boolean>
    }

    interface Router{
        fun bindController(navController: NavController)
        /**
         * The four destinations cover the calculator, the finish screen, SPEI account selection
         * and a return to the previous screen.
         */
        fun navToCalculator()
        fun navToFinishPersonalLoans()
        fun navToSelectSpei()
        fun backStack()
    }

    /**
     * Extends RemoteDataSourceCall. Its method names describe the backend operations, while the
     * Presenter's names follow the action types.
     */
    interface Interactor: RemoteDataSourceCall{
        suspend fun personalLoanOffer(card: String): Result<CheckPersonalLoanCardDTO>
        suspend fun getCardDetailsCredit2(idCard: String): Result<ResponseLoanDetailCardDTO>
        suspend fun getLabelsPersonalLoans(userId: String, labelType: Int): Result<LabelPersonalLoansDTO>
        /**
         * This is the counterpart of Presenter.getLoanCalculation and takes the same
         * LoanCalculationModel.
         */
        suspend fun calculateMonthlyPayment(
            loanCalculation: LoanCalculationModel
        ): Result<ResponseLoanCalculationDTO>
        suspend fun validateLoan(
            validatePersonalLoans: ValidatePersonalLoanModel
        ): Result<ResponseValidateLoanApplicationDTO>
        suspend fun validateSpeiBank(idBanco: String): Result<LoansConsultBankDTO>
        suspend fun getListSpei(cardID: String): Result<ResponseSpeiListDTO>
        /**
         * The parameter is named clabeSpei here, while the DeleteSpei action names the same value
         * clabe.
         */
        suspend fun deleteSpei(cardID: String, clabeSpei: String): Result<Boolean>
    }
}
