/*
 * Defines the MVP contract for the first-touch credit card flow, in which the view sends
 * FirstTouchActions, the Presenter runs matching suspend calls, and outcomes come back as
 * FirstTouchStates. Presenter methods return Result<String> or Result<CreditLabels>, while
 * Interactor methods return adapter DTOs such as Credit2CardDTO or EnrollmentDTO. A layer between
 * them must therefore turn DTO results into the Presenter's result types.
 */
package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.addCard.CardTrustBodyModel
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

/**
 * MVP Contract for FirstTouch
 **/
interface FirstTouchContract {

    /**
     * Actions that FirstTouch will trigger
     */
    sealed class FirstTouchActions {
        data object GetLabels : FirstTouchActions() {
            override fun toString() = "GetLabels"
        }

        /**
         * Carries the same card and state that Presenter.cardTrust takes.
         */
        data class CardTrust(val card: DataCardDetailsDTO, val state: String) : FirstTouchActions()
        data class ValidateCardInfo(val card: DataCardDetailsDTO, val cvv: String, val expDate: String) :
            FirstTouchActions()

        /**
         * Its flags travel as Strings, and it has no field for the nullable location that
         * Presenter.rucCardV2 also takes.
         */
        data class RucCardV2(val id: String, val cvv: String, val expirationDate: String, val virtual: String, val fromSelFlow: String) : FirstTouchActions()
        data class DoEnrollment(val card: DataCardDetailsDTO, val state: String) : FirstTouchActions()
        data class DoEnrollmentV2(val card: DataCardDetailsDTO, val state: String) : FirstTouchActions()
    }

    /**
     * States of FirstTouch
     */
    sealed class FirstTouchStates {
        data object Loading : FirstTouchStates() {
            override fun toString() = "Loading"
        }
        data class OnCardTrust(val result: Result<String>) : FirstTouchStates()
        /**
         * Because result is private, code outside this class cannot read it, so consumers can only
         * match on the type.
         */
        data class OnValidateCard(private val result: Result<String>) : FirstTouchStates()
        /**
         * Holds a plain message String rather than a Result, unlike the other states.
         */
        data class OnErrorValidatingCard(val result: String) : FirstTouchStates()
        data class OnRucCardV2(val result: Result<String>) : FirstTouchStates()
        data class OnEnrollCard(val result: Result<String>) : FirstTouchStates()
        data class OnEnrollCardV2(val result: Result<String>) : FirstTouchStates()
        data class OnGetLabels(val result: Result<CreditLabels>) : FirstTouchStates()
    }

    interface Presenter {

        suspend fun cardTrust(card: DataCardDetailsDTO, state: String): Result<String>
        suspend fun getLabels(id: String): Result<CreditLabels>
        suspend fun validateCardInfo(card: DataCardDetailsDTO, cvv: String, expDate: String): Result<String>
        /**
         * Location is nullable, so callers may omit it.
         */
        suspend fun rucCardV2(cardId: String, cvv: String, expirationDate: String, isCardVirtual: String, fromSelFlow: String, location: String?): Result<String>
        suspend fun enrollCard(card: DataCardDetailsDTO, state: String): Result<String>
        suspend fun doEnrollmentV2(card: DataCardDetailsDTO, state: String): Result<String>

    }

    /**
     * Extending RemoteDataSourceCall means every implementation must also provide that interface's
     * members.
     */
    interface Interactor : RemoteDataSourceCall {

        /**
         * Here cvv and extra are nullable, while the Presenter's rucCardV2 requires a non-null
         * cvv.
         */
        suspend fun rucCardV2(id: String, cvv: String?, expirationDate: String, virtual: String, fromSelFlow: String, extra: String?): Result<Credit2CardDTO>
        suspend fun doCardValidator(id: String, cvv: String, expDate: String): Result<AtgAdapterDto>
        suspend fun doEnrollCard(id: String, state: String): Result<EnrollmentDTO>
        suspend fun doEnrollmentV2(id: String, state: String): Result<EnrollmentDTO>
        /**
         * Besides the card identifiers and a token, it needs a WalletStatus from CreditUtilities.
         */
        suspend fun putWallet(id: String, state: String, walletStatus: CreditUtilities.WalletStatus, cardId: String, cardNumber: String, token: String): Result<AtgAdapterDto>
        /**
         * Takes a prepared CardTrustBodyModel instead of the card and state the Presenter
         * receives.
         */
        suspend fun doCardTrust(body: CardTrustBodyModel): Result<AtgAdapterDto>
        suspend fun getLabels(id: String): Result<LabelsCredit2DTO>

    }

}
