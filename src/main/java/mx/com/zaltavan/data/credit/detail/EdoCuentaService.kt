/*
 * Declares Retrofit suspend endpoints under mw/credit/v1: a POST that sends a paperless
 * subscription body, and two GETs that read balance data for a card.
 */
package mx.com.zaltavan.data.credit.detail

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta.EdoCuentaDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta.EdoCuentaMonthsDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EdoCuentaService {

    /**
     * Because the function suspends, a non-2xx response is thrown as an exception instead of being
     * returned.
     */
    @POST("mw/credit/v1/cards/paperless")
    suspend fun subscribePaperless(
        @Body params: SubscribePaperlessParamsModel
    ): AtgAdapterDto

    /**
     * Both path values are placed into the URL, and monthId is written as a decimal integer.
     */
    @GET("mw/credit/v1/balances/{cardId}/months/{monthId}")
    suspend fun getEdoCuenta(
        @Path("cardId") cardId: String,
        @Path("monthId") monthId: Int
    ):EdoCuentaDTO

    /**
     * Fetches the months resource for cardId as a single EdoCuentaMonthsDTO.
     */
    @GET("mw/credit/v1/balances/{cardId}/months")
    suspend fun getMonths(
        @Path("cardId") cardId: String,
    ): EdoCuentaMonthsDTO
}
