/*
 * Builds a Ktor HttpClient on the Android engine for calls sent without a token. It keeps cookies
 * in memory, decodes JSON leniently, logs all traffic and marks requests as JSON by default. Each
 * call makes a new client with its own cookie storage.
 */
package com.core.networking

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.ANDROID
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class KtorHttpClientFactory {

    //Peticiones que No necesitan token
    fun buildNoTokenRequired(): HttpClient = HttpClient(Android) {
        // Every cookie the server sets is kept and sent back on later requests from this same
        // client instance.
        install(HttpCookies) { storage = AcceptAllCookiesStorage() }

        install(ContentNegotiation) {
            json(Json {
                prettyPrint = true
                // Fields in responses that the target class lacks are skipped instead of failing
                // decoding.
                ignoreUnknownKeys = true
                isLenient = true
            })
        }

        install(Logging) {
            // ALL logs headers and bodies of every request and response.
            level = LogLevel.ALL
            logger = Logger.ANDROID
        }

        defaultRequest {
            contentType(ContentType.Application.Json)
        }
    }
}
