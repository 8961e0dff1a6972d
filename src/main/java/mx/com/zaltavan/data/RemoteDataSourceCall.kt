package mx.com.zaltavan.data

import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

import mx.com.zaltavan.data.app.AppStatusResponseModel

import retrofit2.HttpException

/**
 * BASE PARA UTILIZAR EN LOS REPOS
 * Clase de la que se deberan extender todas las clases que acceden a la API Remota
 */
interface RemoteDataSourceCall {

    /**
     * Throws only a cancellation: every other failure becomes Result.Error, with creditCode "00" for
     * network or unknown errors, "03"/"04"/"05" for HTTP status classes.
     */
    suspend fun <T> safeApiCall(block: suspend () -> T): Result<T> {
        return try {
            Result.Success(block())
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is IOException -> Result.Error(e, creditCode = "00" )
                is HttpException -> {
                    val code = e.code()
                    // Null when the error body is missing or does not parse, so httpError can be
                    // null even for HTTP failures.
                    val error: AppStatusResponseModel? = convertErrorBody(e)
                    // "01" when the body reports status 1, otherwise the HTTP status class
                    val codeError = if (code == HttpURLConnection.HTTP_OK && error?.status?.statusCode == 1) {
                        "01"
                    } else {
                        // For example, 404 gives "04" and 503 gives "05". Any code outside
                        // 300..599 falls back to "00".
                        when (code) {
                            in 300..399 -> "03"
                            in 400..499 -> "04"
                            in 500..599 -> "05"
                            else -> "00"
                        }
                    }
                    Result.Error(Exception(e.message), error, code, codeError)
                }
                else -> {
                    // Carries no body and no HTTP code, unlike the HttpException branch.
                    Result.Error(Exception(e.message), null, creditCode = "00")
                }
            }
        }
    }
}
