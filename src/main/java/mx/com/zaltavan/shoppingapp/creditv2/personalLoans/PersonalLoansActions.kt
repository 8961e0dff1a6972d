/*
 * Defines the closed set of requests the personal-loan flow can issue. Each subtype carries the
 * input its request needs, and because the class is sealed, a `when` over it can cover every case
 * without an else branch.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans

import mx.com.zaltavan.data.personaldataloans.LoanCalculationModel
import mx.com.zaltavan.data.personaldataloans.ValidatePersonalLoanModel

sealed class PersonalLoansActions{
    object GetRequestPersonalLoansLabel: PersonalLoansActions()
    data class GetRequestLoanCalculation(val loanCalculation: LoanCalculationModel): PersonalLoansActions()
    data class GetRequestCheckPersonalLoanCard(val card: String): PersonalLoansActions()
    class GetRequestDetailCard protected constructor(): PersonalLoansActions(){
        lateinit var idCard: String

        /**
         * Equality, hashing and the string form all read the lateinit idCard, so each of them
         * throws UninitializedPropertyAccessException if idCard has not been assigned yet.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetRequestDetailCard) return false
            return idCard == other.idCard
        }

        override fun hashCode(): Int = idCard.hashCode()

        override fun toString(): String = "GetRequestDetailCard(idCard=$idCard)"
    }
    data class GetRequestValidatePersonalLoans(val validatePersonalLoans: ValidatePersonalLoanModel): PersonalLoansActions()
    data class GetRequestValidateSpeiBank(val idBanco: String): PersonalLoansActions()
    /**
     * Unlike the other data actions, these properties are var, so changing one after the action is
     * stored in a hash-based collection changes its hashCode.
     */
    data class GetListSpei(var cardID: String): PersonalLoansActions()
    data class DeleteSpei(var cardID: String, var clabe: String): PersonalLoansActions()
}
