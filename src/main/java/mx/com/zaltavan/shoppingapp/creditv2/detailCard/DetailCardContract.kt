/*
 * Defines the contract for a credit card detail screen: the states it can show, the actions it
 * accepts, a button-click callback, and two suspend layers, Presenter and Interactor. Presenter
 * methods return app-side models such as CreditCardDetails, while the matching Interactor methods
 * return adapter DTOs such as CardDetailsDTO, so anything joining the two layers has to convert
 * between them. Every call reports through Result rather than a bare value. Most actions have a
 * Presenter method of the same name, and each Presenter result type is wrapped by one of the
 * states.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardMedDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.med.MedDTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceDto
import mx.com.zaltavan.data.credit.detail.CreditCardDetails
import mx.com.zaltavan.data.credit.detail.CreditCardMed
import mx.com.zaltavan.data.credit.detail.CreditGenericResponse
import mx.com.zaltavan.data.credit.detail.CreditMed
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

interface DetailCardContract {
    /**
     * These states cover loading indicators, error screens with a message, and one wrapper per
     * operation result. Because the wrappers are data classes, two states holding equal results
     * compare equal, which matters to any consumer that drops repeated equal values.
     */
    sealed class DetailCardStates {
        data object Loading : DetailCardStates()
        data object Loader : DetailCardStates()
        data object LoadingMed : DetailCardStates()
        data class ErrorScreen(val message: String) : DetailCardStates()
        data class ErrorMed(val message: String) : DetailCardStates()
        data class OnGetCardDetails(val result: Result<CreditCardDetails>) : DetailCardStates()
        /**
         * The result is private, so code outside this class cannot read it. A consumer can react
         * only to the state's type, although equality and hashing still include the result.
         */
        data class OnTurnOnCard(private val result: Result<CreditGenericResponse>) : DetailCardStates()
        data class OnTurnOffCard(private val result: Result<CreditGenericResponse>) : DetailCardStates()
        data class OnGetMed(val result: Result<CreditMed>) : DetailCardStates()
        data class OnEnrollMed(val result: Result<String>) : DetailCardStates()
        data class OnGetCardMed(val result: Result<CreditCardMed>) : DetailCardStates()
        data class OnEnrollCard(val result: Result<String>) : DetailCardStates()
        data class OnGetCashDispose(val result: Result<CashAdvanceDto>) : DetailCardStates()
        data class OnGetLabels(val result: Result<CreditLabels>) : DetailCardStates()
        data class OnValidateCas(val result: Result<Boolean>) : DetailCardStates()
        /**
         * These error states carry no message, unlike ErrorScreen and ErrorMed, so the UI must
         * choose its own text for them.
         */
        data object OnErrorTurnOffCard : DetailCardStates()
        data object OnErrorTurnOnCard : DetailCardStates()
        data object OnErrorGetCardMed : DetailCardStates()
    }

    /**
     * These are the screen's requests. Each one holds exactly the arguments its Presenter call
     * needs.
     */
    sealed class DetailCardActions {
        data class GetCardDetails(val cardId: String) : DetailCardActions()
        data class TurnOnCard(val cardId: String) : DetailCardActions()
        data class TurnOffCard(val cardId: String) : DetailCardActions()
        data class GetCardMed(val cardId: String) : DetailCardActions()
        /**
         * Holds the same three values that Presenter.enrollCard takes. The interactor's enrollment
         * calls take only a card id, so the card details and the singleton are used only on the
         * presenter side.
         */
        data class AutoEnrollCard(
            val localCardModel: DataCardDetailsDTO,
            val mEzioSingleton: CoreEzioSingleton,
            val isEnrollV2: Boolean
        ) : DetailCardActions()

        data class GetCashDispose(val card: String) : DetailCardActions()
        data class EnrollMed(val medNumber: String, val mEzioSingleton: CoreEzioSingleton) :
            DetailCardActions()

        /**
         * The card from secure storage may be null. Presenter.doCheckCas and
         * Interactor.validateCas both accept a null card too, so a null value can pass through the
         * whole chain.
         */
        data class CheckCas(val cardFromSecureStorage: EnrolledCardModel?, val mEzioSingleton: CoreEzioSingleton) :
            DetailCardActions()

        data object GetMed : DetailCardActions()
        data object GetLabels : DetailCardActions()
    }

    /**
     * Called with one of the CreditUtilities.DetailCardButtons values to report which button the
     * user pressed on the card detail screen.
     */
    interface CardButtonItemClickedListener {
        fun onCardButtonItemClick(button: CreditUtilities.DetailCardButtons)
    }

    /**
     * Each suspend call must run from a coroutine. Failures come back inside Result instead of
     * being thrown through this interface.
     */
    interface Presenter {
        suspend fun getCardDetails(cardId: String): Result<CreditCardDetails>
        suspend fun turnOnCard(cardId: String): Result<CreditGenericResponse>
        suspend fun turnOffCard(cardId: String): Result<CreditGenericResponse>
        suspend fun getCardMed(cardId: String): Result<CreditCardMed>
        suspend fun enrollCard(
            cardDetails: DataCardDetailsDTO, ezioSingleton: CoreEzioSingleton,
            isEnrollV2: Boolean
        ): Result<String>

        suspend fun getCashDispose(card: String): Result<CashAdvanceDto>
        suspend fun getMed(): Result<CreditMed>
        suspend fun enrollMed(medNumber: String, ezioSingleton: CoreEzioSingleton): Result<String>
        suspend fun doCheckCas(card: EnrolledCardModel?, ezioSingleton: CoreEzioSingleton): Result<Boolean>

        suspend fun getLabels(cardId: String): Result<CreditLabels>

    }

    /**
     * This is the remote-facing layer and extends RemoteDataSourceCall. Most calls return raw
     * DTOs, except getCashDispose, which returns the same CashAdvanceDto as the presenter.
     */
    interface Interactor : RemoteDataSourceCall {
        suspend fun getCardDetails(cardId: String): Result<CardDetailsDTO>
        suspend fun turnOnCard(cardId: String): Result<Credit2CardDTO>
        suspend fun turnOffCard(cardId: String): Result<Credit2CardDTO>
        suspend fun getCardMed(cardId: String): Result<CardMedDTO>
        /**
         * Two separate enrollment endpoints exist, and both take only the card id and return an
         * EnrollmentDTO.
         */
        suspend fun doEnrollCard(cardId: String): Result<EnrollmentDTO>
        suspend fun doEnrollCardV2(cardId: String): Result<EnrollmentDTO>
        suspend fun getCashDispose(card: String): Result<CashAdvanceDto>
        suspend fun getMed(): Result<MedDTO>
        suspend fun doEnrollMed(medNumber: String): Result<EnrollmentDTO>
        suspend fun getLabels(cardId: String): Result<LabelsCredit2DTO>
        /**
         * The status is a CreditUtilities.WalletStatus value. The card number must already be
         * encrypted by the caller before it is passed in.
         */
        suspend fun putWallet(
            cardId: String,
            encryptedCardNumber: String,
            status: CreditUtilities.WalletStatus,
            source: String,
            deviceId: String,
            activityId: String
        ): Result<AtgAdapterDto>

        /**
         * Takes the plain card number and the CAS value together with the nullable stored card,
         * and returns the generic adapter response.
         */
        suspend fun validateCas(
            cardNumber: String,
            cas: String,
            card: EnrolledCardModel?
        ): Result<AtgAdapterDto>
    }
}
