/*
 * Builds a Cards entity from Credit2CardDataDTO and reads only its id, name, productType,
 * weakHardFlow, phoneToValidate and emailToValidate. Every other field gets a fixed blank, false,
 * zero or null, so the result is a complete Cards whose balances, dates and card details are
 * absent.
 */
package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDataDTO
import mx.com.zaltavan.credit.entities.Cards

object Credit2CardDataMapper {

    /**
     * The id is converted with toString, and the same productType value fills both type and
     * productType.
     */
    fun map(input: Credit2CardDataDTO): Cards {
        // The input's name goes into holderName, and the entity's own name stays null.
        // phoneToValidate and emailToValidate are kept as given and are also copied, with null
        // turned into empty, into maskedPhoneNumberVPL and maskedEmailVPL. allowDeleteCard is
        // false here, unlike the true fallback in CardsMapper.
        return Cards(
            type = input.productType.orEmpty(),
            id = input.id.toString(),
            holderName = input.name.orEmpty(),
            accountNumber = "",
            productType = input.productType.orEmpty(),
            brand = "",
            encryptedCardNumber = "",
            cardImage = "",
            cardNumber = "",
            maskedPhoneNumberVPL = input.phoneToValidate.orEmpty(),
            maskedEmailVPL = input.emailToValidate.orEmpty(),
            holderType = "",
            cardBlockingCategory = "",
            status = "",
            isVirtual = false,
            customerId = null,
            clabe = "",
            name = null,
            enrolled = false,
            trusted = false,
            paperlessStatus = null,
            currentBalance = null,
            creditAvailable = null,
            minimumPayment = null,
            noInterestPayment = null,
            limitPaymentDate = null,
            cutoffDate = null,
            miniumPlusNoInterestPayment = null,
            isExpired = false,
            shortCardNumber = null,
            displayName = null,
            replacedCardNumber = null,
            flexPayments = null,
            insurancePif = null,
            increaseCreditLine = null,
            lockButtons = null,
            paymentHub = null,
            accountBlocked = null,
            weakHardFlow = input.weakHardFlow.orEmpty(),
            allowDeleteCard = false,
            oportunitiesFlexPayments = false,
            oportunitiesIncreaseCredit = false,
            strategyFlag = false,
            loanFlag = 0,
            paperlessEmail = null,
            availableCreditDisp = null,
            minimumDispAmount = null,
            phoneToValidate = input.phoneToValidate,
            emailToValidate = input.emailToValidate
        )
    }

}
