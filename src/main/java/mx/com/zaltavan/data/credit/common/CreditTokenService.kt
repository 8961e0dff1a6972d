/*
 * Declares Retrofit calls that fetch a credit token with fixed headers and download a PDF from any
 * address as a raw body.
 */
package mx.com.zaltavan.data.credit.common

import mx.com.zaltavan.data.credit.home.CreditTokenDto
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface CreditTokenService {
    @GET("mw/credit/v1/services/token")
    @Headers("brand: SBB", "application: ANDROID")
    suspend fun getToken(): CreditTokenDto

    /**
     * The caller must execute or enqueue the returned Call itself.
     */
    @GET
    fun downloadPdfFile(@Url url: String): Call<ResponseBody>
}
