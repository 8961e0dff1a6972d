/*
 * Converts between CardsListDTO and the Cards entity in both directions. toCards forwards to
 * CardsMapper.map. toCardsListDTO builds a fresh DTO and copies the entity back field by field, so
 * defaults applied on the way in, such as empty strings and false flags, are written back as real
 * values rather than as absent ones.
 */
@file:JvmName("CardsMapperKt")

package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.credit.entities.Cards

fun CardsListDTO.toCards(): Cards = CardsMapper.map(this)

fun Cards.toCardsListDTO(): CardsListDTO {
    return CardsListDTO().also {
        it.type = this.type
        it.id = this.id
        it.holderName = this.holderName
        it.accountNumber = this.accountNumber
        it.productType = this.productType
        it.brand = this.brand
        it.encryptedCardNumber = this.encryptedCardNumber
        it.cardImage = this.cardImage
        it.cardNumber = this.cardNumber
        it.maskedPhoneNumberVPL = this.maskedPhoneNumberVPL
        it.maskedEmailVPL = this.maskedEmailVPL
        it.holderType = this.holderType
        it.cardBlockingCategory = this.cardBlockingCategory
        it.status = this.status
        it.isVirtual = this.isVirtual
        it.customerId = this.customerId
        it.clabe = this.clabe
        it.name = this.name
        it.enrolled = this.enrolled
        it.trusted = this.trusted
        it.paperlessStatus = this.paperlessStatus
        // Amounts go back as Double text, so a round trip can change their form: "1250.50" is
        // parsed to 1250.5 and returned as "1250.5". A null amount stays null.
        it.currentBalance = this.currentBalance?.toString()
        it.creditAvailable = this.creditAvailable?.toString()
        it.minimumPayment = this.minimumPayment?.toString()
        it.noInterestPayment = this.noInterestPayment?.toString()
        // The entity's limitPaymentDate is stored under the DTO name limitDatePayment.
        it.limitDatePayment = this.limitPaymentDate
        it.cutoffDate = this.cutoffDate
        it.miniumPlusNoInterestPayment = this.miniumPlusNoInterestPayment?.toString()
        it.isExpired = this.isExpired
        it.shortCardNumber = this.shortCardNumber
        it.displayName = this.displayName
        it.replacedCardNumber = this.replacedCardNumber
        it.flexPayments = this.flexPayments
        it.insurancePif = this.insurancePif
        it.increaseCreditLine = this.increaseCreditLine
        it.lockButtons = this.lockButtons
        it.paymentHub = this.paymentHub
        it.accountBlocked = this.accountBlocked
        it.weakHardFlow = this.weakHardFlow
        it.allowDeleteCard = this.allowDeleteCard
        it.oportunitiesFlexPayments = this.oportunitiesFlexPayments
        it.oportunitiesIncreaseCredit = this.oportunitiesIncreaseCredit
        it.strategyFlag = this.strategyFlag
        // The copy ends at loanFlag, so paperlessEmail, availableCreditDisp, minimumDispAmount,
        // phoneToValidate and emailToValidate are not transferred.
        it.loanFlag = this.loanFlag
    }
}
