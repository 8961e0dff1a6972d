package mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary

import java.io.Serializable

/**
 * Flat copy of a card passed in an Intent as a Serializable; the nested objects travel as their
 * toString text. The order is the one DataCardDetailsDTO.toCardsListDTOArray passes.
 */
data class CardsListDTOArray(
    val type: String?, val id: String?, val holderName: String?, val accountNumber: String?,
    val productType: String?, val brand: String?, val encryptedCardNumber: String?,
    val cardImage: String?, val cardNumber: String?, val maskedPhoneNumberVPL: String?,
    val maskedEmailVPL: String?, val holderType: String?, val cardBlockingCategory: String?,
    val cardLockCodes: String?, val accountLockCodes: String?, val status: String?,
    val isVirtual: Boolean?, val customerId: String?, val clabe: String?, val name: String?,
    val enrolled: Boolean?, val trusted: Boolean?, val paperlessStatus: String?,
    val currentBalance: String?, val creditAvailable: String?, val minimumPayment: String?,
    val noInterestPayment: String?, val limitPaymentDate: String?, val cutoffDate: String?,
    val miniumPlusNoInterestPayment: String?, val isExpired: Boolean?, val shortCardNumber: String?,
    val displayName: String?, val replacedCardNumber: String?, val flexPayments: String?,
    val insurancePif: String?, val increaseCreditLine: String?, val lockButtons: String?,
    val paymentHub: String?, val accountBlocked: String?, val weakHardFlow: String?,
    val allowDeleteCard: Boolean?, val oportunitiesFlexPayments: Boolean?,
    val oportunitiesIncreaseCredit: Boolean?, val strategyFlag: Boolean?, val loanFlag: Int
) : Serializable
