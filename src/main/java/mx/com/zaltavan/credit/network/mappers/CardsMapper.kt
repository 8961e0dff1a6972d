/*
 * Turns one entry of the card-summary list DTO into the Cards entity. Most text fields are made
 * non-null with orEmpty, flags get fixed fallbacks, and money amounts arrive as text and are
 * parsed into Double. Fields without a fallback, such as customerId, name, flexPayments or
 * lockButtons, stay null when the DTO omits them.
 */
package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.credit.entities.Cards

object CardsMapper {

    fun map(input: CardsListDTO): Cards {
        // Among the booleans, only allowDeleteCard defaults to true when absent, and loanFlag
        // falls back to 0. The DTO field limitDatePayment feeds limitPaymentDate. phoneToValidate
        // and emailToValidate are always set to empty strings on this path.
        return Cards(
            type = input.type.orEmpty(),
            id = input.id.orEmpty(),
            holderName = input.holderName.orEmpty(),
            accountNumber = input.accountNumber.orEmpty(),
            productType = input.productType.orEmpty(),
            brand = input.brand.orEmpty(),
            encryptedCardNumber = input.encryptedCardNumber.orEmpty(),
            cardImage = input.cardImage.orEmpty(),
            cardNumber = input.cardNumber.orEmpty(),
            maskedPhoneNumberVPL = input.maskedPhoneNumberVPL.orEmpty(),
            maskedEmailVPL = input.maskedEmailVPL.orEmpty(),
            holderType = input.holderType.orEmpty(),
            cardBlockingCategory = input.cardBlockingCategory.orEmpty(),
            status = input.status.orEmpty(),
            isVirtual = input.isVirtual ?: false,
            customerId = input.customerId,
            clabe = input.clabe.orEmpty(),
            name = input.name,
            enrolled = input.enrolled ?: false,
            trusted = input.trusted ?: false,
            paperlessStatus = input.paperlessStatus,
            currentBalance = input.currentBalance?.toDoubleOrNull(),
            creditAvailable = input.creditAvailable?.toDoubleOrNull(),
            minimumPayment = input.minimumPayment?.toDoubleOrNull(),
            noInterestPayment = input.noInterestPayment?.toDoubleOrNull(),
            limitPaymentDate = input.limitDatePayment,
            cutoffDate = input.cutoffDate,
            miniumPlusNoInterestPayment = input.miniumPlusNoInterestPayment?.toDoubleOrNull(),
            isExpired = input.isExpired ?: false,
            shortCardNumber = input.shortCardNumber,
            displayName = input.displayName,
            replacedCardNumber = input.replacedCardNumber,
            flexPayments = input.flexPayments,
            insurancePif = input.insurancePif,
            increaseCreditLine = input.increaseCreditLine,
            lockButtons = input.lockButtons,
            paymentHub = input.paymentHub,
            accountBlocked = input.accountBlocked,
            weakHardFlow = input.weakHardFlow.orEmpty(),
            allowDeleteCard = input.allowDeleteCard ?: true,
            oportunitiesFlexPayments = input.oportunitiesFlexPayments ?: false,
            oportunitiesIncreaseCredit = input.oportunitiesIncreaseCredit ?: false,
            strategyFlag = input.strategyFlag ?: false,
            loanFlag = input.loanFlag ?: 0,
            paperlessEmail = input.paperlessEmail,
            availableCreditDisp = input.availableCreditDisp,
            minimumDispAmount = input.minimumDispAmount,
            phoneToValidate = "",
            emailToValidate = ""
        )
    }

}
