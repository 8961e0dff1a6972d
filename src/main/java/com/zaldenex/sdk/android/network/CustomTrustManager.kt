/*
 * Builds a trust manager from a Ktor TLS configuration. Server certificate chains are checked
 * through Android's X509TrustManagerExtensions against the configured server name. Client checks
 * and accepted issuers go straight to the delegate built from the configuration.
 */
package com.zaldenex.sdk.android.network

import android.net.http.X509TrustManagerExtensions
import io.ktor.network.tls.TLSConfigBuilder
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Custom [X509TrustManager] that checks server certificates through [X509TrustManagerExtensions]
 * using the configured server name.
 */
internal class CustomTrustManager(private val config: TLSConfigBuilder) : X509TrustManager {
  /**
   * The config is built once here, so later changes to its trust settings do not reach this
   * delegate.
   */
  private val delegate = (config.build().trustManager)
  private val extensions = X509TrustManagerExtensions(delegate)

  override fun checkClientTrusted(certificates: Array<X509Certificate>, authType: String) {
    delegate.checkClientTrusted(certificates, authType)
  }

  override fun checkServerTrusted(certificates: Array<X509Certificate>, authType: String) {
    // serverName is read from config on every call and passed as the host, so the platform's
    // host-specific checks apply.
    extensions.checkServerTrusted(certificates, authType, config.serverName)
  }

  override fun getAcceptedIssuers(): Array<X509Certificate> {
    return delegate.acceptedIssuers
  }
}
