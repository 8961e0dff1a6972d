/*
 * Koin module that registers one FirebaseRemoteConfig, built by providerFirebaseRemoteConfig on
 * first request, and exposes it behind RemoteConfigRepository.
 */
package com.zaltavan.core.remoteconfig.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zaltavan.core.remoteconfig.data.RemoteConfigProvider
import com.zaltavan.core.remoteconfig.data.providerFirebaseRemoteConfig
import com.zaltavan.core.remoteconfig.domain.RemoteConfigRepository
import org.koin.dsl.module

val remoteConfigModule = module {
    single<FirebaseRemoteConfig> { providerFirebaseRemoteConfig() }
    // get() resolves the single above, so every repository user shares that one configured
    // instance.
    single<RemoteConfigRepository> { RemoteConfigProvider(get()) }
}
