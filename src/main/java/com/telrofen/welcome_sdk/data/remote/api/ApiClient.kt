package com.telrofen.welcome_sdk.data.remote.api

import com.telrofen.welcome_sdk.commons.ApiConfig
import com.telrofen.welcome_sdk.commons.httpinterceptors.SslPinningInterceptor
import com.telrofen.welcome_sdk.commons.utils.NetworkUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/** Builds the document-signing API over the configured base URL, and the SDK's HTTP logging interceptor. */
object ApiClient {

    @JvmStatic
    fun getLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    @JvmStatic
    fun createApi(): DocumentApi {
        val builder = OkHttpClient.Builder().addInterceptor(SslPinningInterceptor())
        NetworkUtils.enableSSLPinning(builder, ApiConfig.baseUrl)
        return Retrofit.Builder()
            .baseUrl(StringUtils.addTrailingSlash(ApiConfig.baseUrl))
            .client(builder.build())
            .build()
            .create(DocumentApi::class.java)
    }
}
