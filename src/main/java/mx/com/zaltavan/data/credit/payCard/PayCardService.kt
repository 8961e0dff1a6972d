/*
 * Declares Retrofit suspend endpoints for card payments: address catalog lookups by state,
 * municipality, suburb or postal code, a country list, saved debit cards and their addresses,
 * posting a payment, and fetching its receipt. The catalog lookups nest. Suburbs need both a state
 * id and a municipality id, while municipalities need only a state id. Each function returns a
 * plain DTO rather than a Response wrapper, so a non-2xx reply makes Retrofit throw instead of
 * returning a value.
 */
package mx.com.zaltavan.data.credit.payCard

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.AddDebitCardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.AddressesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.DebitCardsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.CardPaymentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.CreditPaymentSuccessTicketDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexCPDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexCountriesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexMunicipalitiesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexStatesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexSuburbsDTO
import mx.com.zaltavan.atgadapterclient.params.credit2.AddDebitCardCredit2Params
import mx.com.zaltavan.atgadapterclient.params.credit2.CardPaymentParams
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PayCardService {
    @GET("mw/credit/v1/sepomex/states")
    suspend fun getStates(): SepomexStatesDTO

    @GET("mw/credit/v1/demographics/countries")
    suspend fun getCountries(): SepomexCountriesDTO

    /**
     * The parameter is named id, but Retrofit binds it through the stateId annotation value.
     */
    @GET("mw/credit/v1/sepomex/states/{stateId}/municipalities")
    suspend fun getMunicipalities(
        @Path("stateId") id: String
    ): SepomexMunicipalitiesDTO

    @GET("mw/credit/v1/sepomex/states/{stateId}/municipalities/{municipalityId}/suburbs")
    suspend fun getSuburbs(
        @Path("stateId") stateId: String,
        @Path("municipalityId") municipalityId: String
    ): SepomexSuburbsDTO

    /**
     * Looks up one postal code directly, without going through the state and municipality chain.
     */
    @GET("mw/credit/v1/sepomex/{zip}")
    suspend fun getPostalCode(
        @Path("zip") zip: String
    ): SepomexCPDTO

    @GET("mw/credit/v1/debit-cards/addresses")
    suspend fun getAddresses(): AddressesDTO

    @GET("mw/credit/v1/debit-cards")
    suspend fun getDebitCards(): DebitCardsDTO

    /**
     * Adds a card from an AddDebitCardCredit2Params body; PayCardAddDebitCard wraps the response
     * DTO.
     */
    @POST("mw/credit/v1/debit-cards")
    suspend fun addDebitCard(
        @Body
        params: AddDebitCardCredit2Params
    ): AddDebitCardDTO

    /**
     * Returns the generic adapter DTO rather than a card-specific type.
     */
    @DELETE("mw/credit/v1/debit-cards/{id}")
    suspend fun deleteDebitCard(
        @Path("id") id: String
    ): AtgAdapterDto

    @POST("mw/credit/v1/payments")
    suspend fun doCardPayment(
        @Body
        params: CardPaymentParams
    ): CardPaymentDTO

    /**
     * Although the path ends in pdf, the configured converter parses the body into
     * CreditPaymentSuccessTicketDto.
     */
    @GET("mw/credit/v1/payments/{paymentId}/pdf")
    suspend fun getPaymentTicket(
        @Path("paymentId") id: String
    ): CreditPaymentSuccessTicketDto

}
