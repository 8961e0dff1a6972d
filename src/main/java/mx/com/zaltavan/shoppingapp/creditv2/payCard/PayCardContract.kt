/*
 * Defines the pay-card credit screen's layers. The Presenter returns app-level models such as
 * PayCardAddresses and PayCardPayment wrapped in Result. The Interactor extends
 * RemoteDataSourceCall and returns the raw adapter DTOs for nearly the same operations.
 * PayCardActions has one request case per Presenter method with the same arguments. PayCardStates
 * has one result case per method plus two data-free states. The listener interfaces pass card and
 * address choices from list items back to whatever hosts them.
 */
package mx.com.zaltavan.shoppingapp.creditv2.payCard

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.AddDebitCardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.AddressDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.AddressesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.DebitCardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.DebitCardsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.CardPaymentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.CreditPaymentSuccessTicketDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexCPDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexCountriesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexMunicipalitiesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexStatesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexSuburbsDTO
import mx.com.zaltavan.atgadapterclient.params.credit2.AddDebitCardCredit2Params
import mx.com.zaltavan.atgadapterclient.params.credit2.AddressDebitCardsParams
import mx.com.zaltavan.atgadapterclient.params.credit2.CardPaymentParams
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.credit.payCard.PayCardAddDebitCard
import mx.com.zaltavan.data.credit.payCard.PayCardAddresses
import mx.com.zaltavan.data.credit.payCard.PayCardCountries
import mx.com.zaltavan.data.credit.payCard.PayCardDebitCards
import mx.com.zaltavan.data.credit.payCard.PayCardMunicipalities
import mx.com.zaltavan.data.credit.payCard.PayCardPayment
import mx.com.zaltavan.data.credit.payCard.PayCardPostalCode
import mx.com.zaltavan.data.credit.payCard.PayCardStatesData
import mx.com.zaltavan.data.credit.payCard.PayCardSuburbs
import mx.com.zaltavan.data.credit.payCard.PayCardTicket

object PayCardContract {

    /**
     * Each method has a matching PayCardActions case with identical parameters, and its Result
     * type is exactly what the matching PayCardStates case wraps.
     */
    interface Presenter {
        suspend fun getAddresses(): Result<PayCardAddresses>
        suspend fun getCountries(): Result<PayCardCountries>
        suspend fun getDebitCards(): Result<PayCardDebitCards>
        suspend fun getLabels(prefix: String): Result<CreditLabels>
        suspend fun getMunicipalities(stateId: String): Result<PayCardMunicipalities>
        suspend fun getPostalCode(postalCode: String): Result<PayCardPostalCode>
        suspend fun getStates(): Result<PayCardStatesData>
        suspend fun getSuburbs(stateId: String, municipalityId: String): Result<PayCardSuburbs>
        /**
         * Unlike Interactor.addDebitCard, which receives only AddDebitCardCredit2Params, this also
         * takes the address params, so a change to either signature has to be reconciled here.
         */
        suspend fun addDebitCard(
            addressModel: AddressDebitCardsParams,
            debitCardModel: AddDebitCardCredit2Params
        ): Result<PayCardAddDebitCard>
        /**
         * Returns Result<String> while Interactor.deleteDebitCard yields Result<AtgAdapterDto>, so
         * an implementation must reduce the adapter response to a string.
         */
        suspend fun deleteDebitCard(id: String): Result<String>
        /**
         * Takes the total, selected card, card id, expiry date and CVV as separate values, whereas
         * the Interactor expects a single CardPaymentParams. Keep this list in step with
         * PayCardActions.DoCardPayment.
         */
        suspend fun doCardPayment(
            totalToPay: String,
            debitCardSelected: DebitCardDTO,
            cardId: String,
            expDate: String,
            cvv: String
        ): Result<PayCardPayment>
        /**
         * The paymentId presumably comes from a completed payment, but the contract does not
         * enforce that order.
         */
        suspend fun getPaymentTicket(paymentId: String): Result<PayCardTicket>
    }

    /**
     * Works at DTO level. Countries, states, municipalities, suburbs and postal codes all come
     * back as Sepomex DTOs, which the Presenter turns into its PayCard models.
     */
    interface Interactor: RemoteDataSourceCall {
        suspend fun getCountries(): Result<SepomexCountriesDTO>
        suspend fun getStates(): Result<SepomexStatesDTO>
        suspend fun getMunicipalities(stateId: String): Result<SepomexMunicipalitiesDTO>
        /**
         * The second argument is named municipality here but municipalityId in the Presenter and
         * in PayCardActions.GetSuburbs; both carry the same value.
         */
        suspend fun getSuburbs(stateId: String,municipality: String): Result<SepomexSuburbsDTO>
        suspend fun getAddresses(): Result<AddressesDTO>
        suspend fun getDebitCards(): Result<DebitCardsDTO>
        suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO>
        suspend fun getPostalCode(postalCode: String): Result<SepomexCPDTO>
        suspend fun addDebitCard(addDebitCardCredit2Params: AddDebitCardCredit2Params): Result<AddDebitCardDTO>
        suspend fun deleteDebitCard(id: String): Result<AtgAdapterDto>
        /**
         * Despite its parameter name, the argument is a CardPaymentParams request object; the
         * CardPaymentDTO is the response type.
         */
        suspend fun doCardPayment(cardPaymentDTO: CardPaymentParams): Result<CardPaymentDTO>
        suspend fun getPaymentTicket(paymentId: String): Result<CreditPaymentSuccessTicketDto>
    }

    /**
     * The callback carries no card, so the listener has to know by other means which item was
     * tapped.
     */
    interface CardItemClickedListener {
        fun onCardItemClick()
    }

    /**
     * Delivers a card along with the expiry date and CVV typed for it, which are three of the five
     * values DoCardPayment needs.
     */
    interface CardItemDataFilled {
        fun onCardFullData(card: DebitCardDTO, expDate: String, cvv: String)
    }

    /**
     * Hands over the full AddressDTO that was tapped, not just an id.
     */
    interface AddressItemClickedListener {
        fun onAddressItemClick(address: AddressDTO)
    }

    /**
     * Receives the whole DebitCardDTO, while deleting goes through an id string in
     * DeleteDebitCard.
     */
    interface DebitCardOptions {
        fun onDelete(card: DebitCardDTO)
    }

    /**
     * Data objects are used for requests with no arguments, so they compare equal and can be
     * matched without a type check.
     */
    sealed class PayCardActions{
        data object GetCountries: PayCardActions()
        data object GetStates: PayCardActions()
        data class GetMunicipalities(val stateId: String): PayCardActions()
        data class GetSuburbs(val stateId: String,val municipalityId: String): PayCardActions()
        data object GetAddresses: PayCardActions()
        data object GetDebitCards: PayCardActions()
        data class GetLabels(val prefix: String) : PayCardActions()
        data class GetPostalCode(val postalCode: String): PayCardActions()
        data class AddDebitCard(
            val addressModel: AddressDebitCardsParams,
            val debitCardModel: AddDebitCardCredit2Params
        ) : PayCardActions()
        data class DeleteDebitCard(val id: String) : PayCardActions()
        data class DoCardPayment(
            val totalToPay: String,
            val debitCardSelected: DebitCardDTO,
            val cardId: String,
            val expDate: String,
            val cvv: String
        ): PayCardActions()
        data class GetPaymentTicket(val paymentId: String): PayCardActions()
    }

    /**
     * Loader and Loading both carry no data and have no distinguishing code here. Every other case
     * wraps, unchanged, the Result returned by the same-named Presenter method, so success and
     * failure travel inside one state.
     */
    sealed class PayCardStates{
        data object Loader: PayCardStates()
        data class OnGetCountries(val result: Result<PayCardCountries>): PayCardStates()
        data class OnGetStates(val result: Result<PayCardStatesData>): PayCardStates()
        data class OnGetMunicipalities(val result: Result<PayCardMunicipalities>): PayCardStates()
        data class OnGetSuburbs(val result: Result<PayCardSuburbs>): PayCardStates()
        data class OnGetAddresses(val result: Result<PayCardAddresses>): PayCardStates()
        data class OnGetDebitCards(val result: Result<PayCardDebitCards>): PayCardStates()
        data class OnGetLabels(val result: Result<CreditLabels>): PayCardStates()
        data class OnGetPostalCode(val result: Result<PayCardPostalCode>): PayCardStates()
        data class OnAddDebitCard(val result: Result<PayCardAddDebitCard>): PayCardStates()
        /**
         * Mirrors the String result of Presenter.deleteDebitCard.
         */
        data class OnDeleteDebitCard(val result: Result<String>): PayCardStates()
        data class OnCardPayment(val result: Result<PayCardPayment>): PayCardStates()
        /**
         * Wraps the ticket Result that follows a payment reported through OnCardPayment.
         */
        data class OnGetPaymentTicket(val result: Result<PayCardTicket>): PayCardStates()
        data object Loading: PayCardStates()
    }
}
