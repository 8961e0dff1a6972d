/*
 * Reads the error body of a failed Retrofit call as JSON into AppStatusResponseModel with Gson.
 */
package mx.com.zaltavan.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import mx.com.zaltavan.data.app.AppStatusResponseModel

import retrofit2.HttpException

fun convertErrorBody(throwable: HttpException): AppStatusResponseModel? {
    return try {
        throwable.response()?.errorBody()?.let {
            val gson = Gson()
            val type =
                object : TypeToken<AppStatusResponseModel>() {}.type
            return gson.fromJson(it.charStream(), type)
        }
    } catch (exception: Exception) {
        // A missing response or body, or any read or parse failure, yields null instead of
        // throwing.
        null
    }
}
