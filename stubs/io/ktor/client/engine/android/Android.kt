// Stand-in for ktor's Android engine (ktor-client-android, not served): the OkHttp engine under the name the code uses.
package io.ktor.client.engine.android

import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig

object Android : HttpClientEngineFactory<OkHttpConfig> by OkHttp
