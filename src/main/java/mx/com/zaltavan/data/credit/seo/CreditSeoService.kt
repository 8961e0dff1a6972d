/*
 * Retrofit API that fetches the SEO DTO for a given key.
 */
package mx.com.zaltavan.data.credit.seo

import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface CreditSeoService {

    /**
     * The key fills the path segment, and callers pass extra headers with each request.
     */
    @GET("mw/credit/v1/seo/{key}")
    suspend fun getSeo(
        @Path("key") key: String,
        @HeaderMap headers: Map<String, String>
    ): SeoV2DTO

}
