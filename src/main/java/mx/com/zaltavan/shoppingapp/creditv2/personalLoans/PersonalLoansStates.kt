/*
 * Defines the closed set of outcomes for the personal-loan screens. Each data subclass except
 * OnGetListSpei wraps a Result of one response type, and Loading carries nothing. Because the
 * class is sealed, a `when` over it can cover every case without an else branch.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.SpeiItemDTO
import mx.com.zaltavan.data.personaldataloans.CheckPersonalLoanCardDTO
import mx.com.zaltavan.data.personaldataloans.LabelPersonalLoansDTO
import mx.com.zaltavan.data.personaldataloans.LoansConsultBankDTO
import mx.com.zaltavan.data.personaldataloans.ResponseLoanCalculationDTO
import mx.com.zaltavan.data.personaldataloans.ResponseLoanDetailCardDTO
import mx.com.zaltavan.data.personaldataloans.ResponseValidateLoanApplicationDTO

sealed class PersonalLoansStates {
    data class OnGetCheckPersonalLoanCard(val result: Result<CheckPersonalLoanCardDTO>): PersonalLoansStates()
    data class OnGetDetailCard(val result: Result<ResponseLoanDetailCardDTO>): PersonalLoansStates()
    data class OnGetLoanCalculation(val result: Result<ResponseLoanCalculationDTO>):PersonalLoansStates()
    data class OnGetValidatePersonalLoans(val result: Result<ResponseValidateLoanApplicationDTO>):PersonalLoansStates()
    data class OnGetValidateSpeiBank(val result: Result<LoansConsultBankDTO>):PersonalLoansStates()
    /**
     * Unlike its siblings, this holds the list directly rather than a Result. Null is its only
     * empty case, and no error detail travels with it.
     */
    data class OnGetListSpei(val result: List<SpeiItemDTO>?):PersonalLoansStates()
    data class OnGetPersonalLoansLabels(val result: Result<LabelPersonalLoansDTO>): PersonalLoansStates()
    data class OnDeleteSpei(val result: Result<Boolean>):PersonalLoansStates()

    /**
     * A payload-free singleton, so match it with `is` or in a `when` rather than reading fields
     * from it.
     */
    object Loading:PersonalLoansStates()
}
