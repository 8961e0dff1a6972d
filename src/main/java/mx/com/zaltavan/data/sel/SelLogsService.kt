/*
 * Suspending Retrofit POST that sends any object as the request body to the step-log endpoint.
 */
package mx.com.zaltavan.data.sel

import retrofit2.http.Body
import retrofit2.http.POST

interface SelLogsService {
    @POST("mw/credit/v1/card-apply-step-logs")
    suspend fun logEvent(@Body body: Any)
}
