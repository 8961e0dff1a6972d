/*
 * Declares the contract for the credit add-card feature. An Interactor returns raw DTOs wrapped in
 * Result, and a Presenter exposes fewer operations that return a String or data models. Sealed
 * action and state types carry requests in and results back out for the screen. Every operation is
 * a suspend function, so callers must invoke it from a coroutine.
 */
package mx.com.zaltavan.shoppingapp.creditv2.addCard

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.AddCardCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.BinsInfoDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardInfoDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.addCard.CardTrustBodyModel
import mx.com.zaltavan.data.credit.addCard.GetBinsData
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

interface AddCardContract {

    /**
     * Each method takes only plain strings, or a body model or wallet status, and returns a DTO
     * type rather than the app-level models the Presenter exposes.
     */
    interface Interactor : RemoteDataSourceCall {
        suspend fun addCard(
            cardNumber: String,
            cvv: String
        ): Result<AddCardCredit2DTO>

        suspend fun doCardValidator(
            cvv: String,
            expDate: String,
            grantType: String
        ): Result<Credit2CardDTO>

        suspend fun rucCard(
            cardId: String,
            ruc: String,
            rucStartDate: String,
            rucEndDate: String
        ): Result<Credit2CardDTO>

        suspend fun doCardTrust(
            cardTrustBodyModel: CardTrustBodyModel
        ): Result<AtgAdapterDto>

        suspend fun postCardInfo(
            cardId: String
        ): Result<CardInfoDTO>

        /**
         * The transaction kind comes from CreditUtilities.WalletStatus. The card is identified by
         * its id together with its number, holder name and last digits.
         */
        suspend fun putWallet(
            cardId: String,
            ethoca: String,
            transaction: CreditUtilities.WalletStatus,
            cardNumber: String,
            name: String,
            lastNumber: String
        ): Result<AtgAdapterDto>

        suspend fun doEnrollCard(
            saveToken: String
        ): Result<EnrollmentDTO>

        /**
         * Identical to doEnrollCard except that it also sends a name.
         */
        suspend fun doEnrollCardV2(
            saveToken: String,
            name: String
        ): Result<EnrollmentDTO>

        suspend fun getBin(bin: String): Result<BinsInfoDTO>

        suspend fun getLabels(labels: String): Result<LabelsCredit2DTO>
    }

    interface Presenter {
        /**
         * Takes expDate and grantType on top of number and cvv, the same extra inputs as
         * Interactor.doCardValidator. simpleAddCard below takes only number and cvv.
         */
        suspend fun addCard(
            cardNumber: String,
            cvv: String,
            expDate: String,
            grantType: String
        ): Result<String>

        suspend fun simpleAddCard(
            cardNumber: String,
            cvv: String
        ): Result<String>

        suspend fun getBin(bin: String): Result<GetBinsData>

        suspend fun getLabels(labels: String): Result<CreditLabels>
    }

    sealed class AddCardActions {

        data class AddCard(val cardNumber: String, val cvv: String, val expDate: String) :
            AddCardActions()

        /**
         * Carries a single string, unlike AddCard's three fields.
         */
        data class SimpleAddCard(val localEncryptedCardNumberCardValidator: String) :
            AddCardActions()

        data object GetLabels : AddCardActions()

        data class GetBin(val bin: String): AddCardActions()

    }

    sealed class AddCardStates {
        data class OnGetLabels(val result: Result<CreditLabels>) : AddCardStates()

        data class OnGetBin(val result: Result<GetBinsData>) : AddCardStates()

        data class OnAddCard(val result: Result<String>) : AddCardStates()

        /**
         * Error states hold a plain String, whereas OnAddCard and OnGetBin wrap a Result that can
         * itself describe a failure.
         */
        data class OnErrorAddCard(val result: String) : AddCardStates()

        data class OnErrorGetBin(val result: String) : AddCardStates()

        /**
         * A singleton with no payload, so every Loading emission is equal to every other.
         */
        data object Loading : AddCardStates()

    }

}
