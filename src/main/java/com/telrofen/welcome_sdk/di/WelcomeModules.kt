/*
 * Builds the Koin module that wires the SDK's dependency graph: the IncodeWelcome and
 * OnboardingSource singletons, parts taken from IncodeWelcome, and helpers whose constructor
 * arguments are resolved from the same graph by type.
 */
@file:JvmName("WelcomeModules")

package com.telrofen.welcome_sdk.di

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.OnboardingSource
import com.telrofen.welcome_sdk.commons.ActivityHelper
import com.telrofen.welcome_sdk.commons.ConsentOptions
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.PermissionChecker2
import com.telrofen.welcome_sdk.commons.utils.AccessibilityAnnouncer
import com.telrofen.welcome_sdk.commons.utils.AssetTextLoader
import com.telrofen.welcome_sdk.commons.utils.CountryCodeResolver
import com.telrofen.welcome_sdk.commons.utils.EnvironmentChecker
import com.telrofen.welcome_sdk.commons.utils.EventTracker
import com.telrofen.welcome_sdk.commons.utils.NetworkChecker
import com.telrofen.welcome_sdk.commons.utils.SerializationConfig
import com.telrofen.welcome_sdk.data.local.CountryRepository
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Definitions run lazily: each lambda executes only when Koin first resolves its type, not when
 * the module is built.
 */
fun createModule(): Module = module {
    single { IncodeWelcome.getInstance() }
    // Registered as a factory, so every injection re-reads internalConfig from the instance
    // instead of caching the value seen at first resolution.
    factory { get<IncodeWelcome>().internalConfig }
    single { get<IncodeWelcome>().incodeWelcomeRepositoryComponent.incodeRepository }
    // Also a factory, so each injection returns whatever videoStreamingManager the instance holds
    // at that moment.
    factory { get<IncodeWelcome>().videoStreamingManager }
    single { get<IncodeWelcome>().delayedOnboardingRepositoryComponent.delayedOnboardingRepository() }
    single { OnboardingSource.getInstance() }
    single { EnvironmentChecker(get(), get()) }
    single { PermissionChecker2(get(), get()) }
    single { ConsentOptions() }
    factory { OpenTokBinder(get(), get()) }
    factory { get<Context>().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager }
    factory { AccessibilityAnnouncer(get(), get()) }
    factory { EventTracker(get(), get(), get()) }
    single { AssetTextLoader(get()) }
    single { SerializationConfig() }
    single { PhoneNumberUtil.createInstance(androidApplication().applicationContext) }
    // As a single, the country code is computed once on first request and reused while this Koin
    // container lives.
    single { CountryCodeResolver.getCountryCode(androidApplication().applicationContext) }
    single { CountryRepository.getCountries(androidContext()) }
    factory { ActivityHelper(get()) }
    factory { NetworkChecker(get()) }
    // The qualifier separates this scope from any other CoroutineScope binding, and SupervisorJob
    // keeps one failed child coroutine from cancelling its siblings.
    single(PendingCollector.scopeQualifier()) { CoroutineScope(SupervisorJob()) }
}
