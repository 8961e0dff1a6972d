package mx.com.zaltavan.credit.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.lanvotro.instrument.LanvoTro
import java.io.File
import java.util.concurrent.TimeUnit
import mx.com.zaltavan.atgadapterclient.cookiesManager.CreditCookiesManager
import mx.com.zaltavan.atgadapterclient.cookiesManager.CreditCookiesManagerImpl
import mx.com.zaltavan.atgadapterclient.util.FirebaseManager
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManager
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerImpl
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerKoinHolder
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.credit.network.interceptors.CreditAccessTokenInterceptor
import mx.com.zaltavan.credit.network.interceptors.CreditBasicHeadersInterceptor
import mx.com.zaltavan.credit.network.interceptors.CreditCacheControlInterceptor
import mx.com.zaltavan.credit.network.interceptors.CreditCacheResponseSanitizerInterceptor
import mx.com.zaltavan.credit.network.interceptors.CreditCurlGeneratorInterceptor
import mx.com.zaltavan.credit.network.interceptors.CreditSessionIdInterceptor
import mx.com.zaltavan.credit.network.interceptors.EncodingInterceptor
import mx.com.zaltavan.data.credit.addCard.AddCardService
import mx.com.zaltavan.data.credit.adminNip.AdminNipService
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceService
import mx.com.zaltavan.data.credit.common.CreditSeedsManager
import mx.com.zaltavan.data.credit.common.CreditTokenService
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.credit.customColorCard.CustomColorCardService
import mx.com.zaltavan.data.credit.deferredPayments.DeferredPaymentsService
import mx.com.zaltavan.data.credit.detail.CardMovementsService
import mx.com.zaltavan.data.credit.detail.DetailCardService
import mx.com.zaltavan.data.credit.detail.EdoCuentaService
import mx.com.zaltavan.data.credit.firstTouch.FirstTouchService
import mx.com.zaltavan.data.credit.flexPayments.FlexPaymentsService
import mx.com.zaltavan.data.credit.increaseLine.IncreaseLineService
import mx.com.zaltavan.data.credit.otpValidation.OtpValidationService
import mx.com.zaltavan.data.credit.payCard.PayCardService
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubService
import mx.com.zaltavan.data.credit.seo.CreditSeoService
import mx.com.zaltavan.data.credit.transfersWallet.TransfersToWalletService
import mx.com.zaltavan.data.digitalcard.DigitalCardService
import mx.com.zaltavan.data.notificationcenter.NotificationCenterService
import mx.com.zaltavan.data.personaldataloans.PersonalLoansService
import mx.com.zaltavan.data.sel.SelLogsService
import mx.com.zaltavan.data.sel.SelService
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ðŸ’³ **MÃ³dulo de Red para Credit (con autenticación)**
 *
 * Este mÃ³dulo Koin proporciona todas las dependencias y configuraciones necesarias
 * para realizar llamadas de red autenticadas en todo el módulo **Crédito (credit)**.
 *
 * Centraliza la lógica de conexión al backend, interceptores, manejo de sesiÃ³n y autenticaciÃ³n.
 *
 *
 * #### **Dependencias Core Provistas:**
 * - **[AppDataUtils][mx.com.zaltavan.data.credit.common.utils.AppDataUtils]**: Utilidades para lectura/escritura de datos locales.
 * - **[Dispatcher][okhttp3.Dispatcher]**: Controla el nÃºmero mÃ¡ximo de peticiones simultÃ¡neas en OkHttp.
 * - **[HttpLoggingInterceptor][okhttp3.logging.HttpLoggingInterceptor]**: Interceptor para depuraciÃ³n de peticiones HTTP.
 * - **[OkHttpClient][okhttp3.OkHttpClient]**: Provisto tres veces:
 *   - `credit.access.okhttp` → para llamadas que requieren token JWT.
 *   - `credit.public.okhttp` → para llamadas sin autenticación.
 *   - `credit.token.okhttp` → para el Retrofit `credit.token.retrofit`.
 * - **[CreditCookiesManager][mx.com.zaltavan.atgadapterclient.cookiesManager.CreditCookiesManager]**: Maneja cookies de sesiÃ³n y tokens visibles para WebView.
 *
 *
 * #### **Servicios de API (Retrofit):**
 * Cada uno encapsula un conjunto de endpoints relacionados con crÃ©dito:
 * - **CreditService** → Cookies, JWT y operaciones de sesiÃ³n.
 * - **DetailCardService** → Datos y detalles de tarjeta.
 * - **OtpValidationService** → ValidaciÃ³n OTP.
 * - **FirstTouchService**, **PayCardService**, **AddCardService**, etc.
 * - **TransfersToWalletService**, **DeferredPaymentsService**, **PaymentHubService**.
 * - **SelService**, **DigitalCardService**, **AdminNipService**, **FlexPaymentsService**, etc.
 *
 * Cada servicio se crea a partir de un **Retrofit** con su **OkHttpClient** y **baseUrl** correspondiente.
 *
 */
val networkDataSourceModule = module {

    // =================================================================
    // 1. Proveedores Core de Red
    // =================================================================

    single<Dispatcher> { provideCoreDispatcher() }
    // This is an unqualified String singleton. Every plain get<String>() in the graph resolves to
    // this URL, and it is read once per Koin lifetime. A remote-config change after the first
    // resolution is not seen until the container is rebuilt.
    single<String> { provideDynamicBaseUrl(get()) }


    single<CreditSeedsManager> { CreditSeedsManager(get()) }

    // =================================================================
    // 2. Tokens de acceso y autorizaciÃ³n
    // =================================================================
    single<DataStore<Preferences>> { provideDataStore(androidContext()) }
    // The token manager receives the DataStore declared above, because that is the only
    // DataStore<Preferences> in this module.
    single<CreditJwtTokenManager> { CreditJwtTokenManagerImpl(get()) }
    single<CreditJwtTokenManagerKoinHolder> { CreditJwtTokenManagerKoinHolder() }

    // =================================================================
    // 3. Utilidades locales
    // =================================================================
    single<AppDataUtils> { AppDataUtils(get(named("firebase.util")), androidApplication()) }
    single<CreditCookiesManager> { CreditCookiesManagerImpl(androidContext()) }

    // =================================================================
    // 4. Interceptores de red (comunes a todos los clientes)
    // =================================================================
    single { CreditAccessTokenInterceptor(get(), get()) }
    // In this module, the encoding interceptor is used only by the public client.
    single { EncodingInterceptor() }

    // The access and token clients share the same cache-control and sanitizer instances, so any
    // state these interceptors hold is shared between the two clients. They share one disk Cache
    // too, since only one Cache may use its directory at a time.
    single { CreditCacheControlInterceptor(get()) }
    single { CreditCacheResponseSanitizerInterceptor() }
    single { createCache(androidContext()) }

    // login inteceptors
    single { CreditSessionIdInterceptor(get()) }
    // Both constructor arguments are resolved by type from this graph, so the types they need must
    // each have exactly one unqualified definition.
    single { CreditBasicHeadersInterceptor(get(), get()) }

    // devloper interceptors
    single { CreditCurlGeneratorInterceptor(get(), get(), get()) }

    single<HttpLoggingInterceptor> { provideCoreHttpLoggingInterceptor() }

    // =================================================================
    // 5. Clientes HTTP (OkHttpClient)
    // =================================================================

    // Usado para llamadas autenticadas con token JWT
    single<OkHttpClient>(named("credit.access.okhttp")) {
        // Each untyped get() is resolved from the parameter type at that position. All parameter
        // types are distinct, so the arguments stay resolvable as long as no two parameters share
        // a type.
        provideAccessOkHttpClient(
            get<HttpLoggingInterceptor>(),
            get(), get(), get(), get(), get(), get(), get(), get()
        )
    }

    // Usado para llamadas pÃºblicas sin autenticaciÃ³n
    single<OkHttpClient>(named("credit.public.okhttp")) {
        provideUnauthenticatedOkHttpClient(get(), get(), get())
    }

    // Usado por el Retrofit credit.token.retrofit
    single<OkHttpClient>(named("credit.token.okhttp")) {
        // The first get() resolves the HttpLoggingInterceptor singleton, followed by the
        // access-token interceptor, the Dispatcher, the two cache interceptors and the shared
        // Cache, in parameter order.
        provideTokenOkHttpClient(get(), get(), get(), get(), get(), get())
    }

    // =================================================================
    // 6. Retrofit y Servicios (con configuraciÃ³n dinÃ¡mica de baseUrl)
    // =================================================================

    // âœ… Cliente Retrofit Dedicado para Crédito (Access)
    single<Retrofit>(named("credit.access.retrofit")) {
        // All three Retrofit instances share the same base URL and differ only in their OkHttp
        // client. They differ in which interceptors run, whether responses are cached, and whether
        // the access token is attached.
        provideRetrofitForCredit(
            okHttpClient = get(named("credit.access.okhttp")),
            baseUrl = get<String>()
        )
    }

    // âœ… Cliente Retrofit Dedicado para Crédito (Público)
    single<Retrofit>(named("credit.public.retrofit")) {
        provideRetrofitForCredit(
            okHttpClient = get(named("credit.public.okhttp")),
            baseUrl = get<String>()
        )
    }

    single<Retrofit>(named("credit.token.retrofit")) {
        provideRetrofitForCredit(
            okHttpClient = get(named("credit.token.okhttp")),
            baseUrl = get<String>()
        )
    }

    // The token service uses the public client, so its requests carry none of the token, session
    // or cache interceptors.
    single { provideCreditTokenApiService(get(named("credit.public.retrofit")), CreditTokenService::class.java) }

    // services
    single { provideSessioApiService(get(named("credit.access.retrofit")), CreditService::class.java) }
    // SEO calls use the token client rather than the access client, so they are cached but sent
    // without session-id and basic headers.
    single { provideCreditSeoApiService(get(named("credit.token.retrofit")), CreditSeoService::class.java) }
    single { provideNotificationCenterApiService(get(named("credit.access.retrofit")), NotificationCenterService::class.java) }
    // Detalle de tarjeta
    single { provideDetailCardApiService(get(named("credit.access.retrofit")), DetailCardService::class.java) }
    // --- OTP Validation flow ---
    single { provideCreditOtpValidationApiService(get(named("credit.access.retrofit")), OtpValidationService::class.java) }
    single { provideCreditAddCardApiService(get(named("credit.access.retrofit")), AddCardService::class.java) }
    // ------ FirdtTOuch Card -------------
    single { provideCreditFirstTouchApiService(get(named("credit.access.retrofit")), FirstTouchService::class.java) }
    // Movimientos de tarjeta
    single { provideCreditCardMovementsApiService(get(named("credit.access.retrofit")), CardMovementsService::class.java) }
    // Edo de cuenta PDF
    single { provideCreditEdoCuentaApiService(get(named("credit.access.retrofit")), EdoCuentaService::class.java) }
    // Pay Card Service
    single { provideCreditPayCardApiService(get(named("credit.access.retrofit")), PayCardService::class.java) }
    //AdministraciÃ³n NIP
    single { provideCreditAdminNipApiService(get(named("credit.access.retrofit")), AdminNipService::class.java) }
    // FlexPayments
    single { provideCreditFlexPaymentsApiService(get(named("credit.access.retrofit")), FlexPaymentsService::class.java) }
    // Incremento de lÃ­nea
    single { provideCreditIncreaseLineApiService(get(named("credit.access.retrofit")), IncreaseLineService::class.java)  }
    // Pagos diferidos
    single { provideCreditDeferredPaymentsApiService(get(named("credit.access.retrofit")), DeferredPaymentsService::class.java)  }
    // Trasferencias a billetera Service
    single { provideCreditTransfersToWalletApiService(get(named("credit.access.retrofit")), TransfersToWalletService::class.java)  }
    // Hub de pagos
    single { provideCreditPaymentHubApiService(get(named("credit.access.retrofit")), PaymentHubService::class.java)  }
    // Service Equipaciones de tarjeta
    single { provideSelApiService(get(named("credit.access.retrofit")), SelService::class.java)  }
    // Service Notficaiones de errores
    single { provideSelLogsApiService(get(named("credit.access.retrofit")), SelLogsService::class.java)  }
    // Service de cuentas personales (SPEI)
    single { providePersonalLoans(get(named("credit.access.retrofit")), PersonalLoansService::class.java)  }
    // Service de tarjetas digitales
    single { provideDigitalCardApiService(get(named("credit.access.retrofit")), DigitalCardService::class.java)  }
    // Service de anticipo de efectivo
    single { provideCashAdvanceApiService(get(named("credit.access.retrofit")), CashAdvanceService::class.java)  }

    // Each service proxy is created once and reused. It keeps the Retrofit, and therefore the
    // client and base URL, it was built with.
    single { provideCustomColorCardService(get(named("credit.access.retrofit")), CustomColorCardService::class.java)  }
}

// =================================================================
// Proveedores Core de Red
// =================================================================

/**
 * ðŸŒ **Obtiene la URL base (baseUrl) para el endpoint de crÃ©dito.**
 *
 * Este método consulta Firebase Remote Config a través de [AppDataUtils]
 * para leer la propiedad `urlEndpointCredit2`, que define el host principal
 * para las llamadas del módulo de **crédito (credit)**.
 *
 * Si la propiedad no existe, se devuelve la URL por defecto.
 */
fun provideDynamicBaseUrl(appDataUtils: AppDataUtils): String {
    // The key name comes from the remote-config enum, so renaming that entry changes which
    // property is read here.
    val endPoint = FirebaseManager.RemoteConfiguration.urlEndpointCredit2.getId()
    // The default URL is used only when readProperty returns null. A non-null value, even an empty
    // one, is returned unchanged. Retrofit.Builder.baseUrl rejects a string that is not an http or
    // https URL, so a bad value fails when the first Retrofit below is resolved.
    return appDataUtils.readProperty(endPoint)
        ?: "".ifEmpty { System.getProperty("credit.url", "https://credit.example") }
}

/**
 * ðŸ“‚ **Crea o devuelve el DataStore de Preferencias asociado a la autenticaciÃ³n de crÃ©dito.**
 *
 * Este proveedor se encarga de crear un [DataStore] reutilizable
 * para el almacenamiento de datos relacionados con crédito.
 *
 * ### Ejemplo de uso:
 * ```kotlin
 * val dataStore: DataStore<Preferences> = provideDataStore(context)
 * ```
 *
 * @param appContext Contexto global de la aplicaciÃ³n (Application Context).
 * @return [DataStore] de tipo [Preferences] con manejo de errores y reemplazo automÃ¡tico.
 */
fun provideDataStore(appContext: Context): DataStore<Preferences> {
    // DataStore allows only one active instance per file in a process. Declaring this as a Koin
    // single keeps it to one. If the file is corrupted, it is replaced by empty preferences, so
    // everything stored there, including credentials kept by the token manager, is lost rather
    // than causing a read failure.
    return PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler(
            // En caso de que el archivo estÃ© corrupto, se crea uno nuevo vacÃ­o
            produceNewData = { emptyPreferences() }
        ),
        produceFile = {
            // Crea el archivo de preferencias en la ruta del crÃ©dito
            appContext.preferencesDataStoreFile("auth_preferences_credit")
        }
    )
}

/**
 * ðŸ”¹ Proveedor de [Dispatcher].
 *
 * Define la configuraciÃ³n global del manejador de tareas en segundo plano de OkHttp.
 *
 * - `maxRequests`: nÃºmero mÃ¡ximo de peticiones simultÃ¡neas permitidas.
 *
 * ðŸ”¸ Usado internamente por el [OkHttpClient] base de todo el mÃ³dulo.
 */
fun provideCoreDispatcher(): Dispatcher {
    // This single Dispatcher is shared by all three clients. At most 5 enqueued calls run at once
    // across access, public and token traffic combined, and the rest wait in its queue. The OkHttp
    // default is 64. Synchronous execute() calls are not counted against this limit.
    return Dispatcher().apply { maxRequests = 5 }
}

/**
 * ðŸ”¹ Proveedor del [HttpLoggingInterceptor].
 *
 * Permite inspeccionar las peticiones y respuestas HTTP en tiempo de desarrollo.
 *
 * - `Level.BODY`: muestra la URL, encabezados y cuerpo completo de las peticiones.
 */
fun provideCoreHttpLoggingInterceptor(): HttpLoggingInterceptor {
    return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
}

// =================================================================
// Clientes HTTP (OkHttpClient)
// =================================================================

/**
 * ðŸ” Cliente HTTP utilizado por servicios autenticados del mÃ³dulo de crÃ©dito.
 * Incluye interceptores para cookies JWT, manejo de sesiÃ³n y encabezados base.
 */
fun provideAccessOkHttpClient(
    loggingInterceptor: HttpLoggingInterceptor,
    dispatcher: Dispatcher,
    accessTokenInterceptor: CreditAccessTokenInterceptor,
    sessionIdInterceptor: CreditSessionIdInterceptor,
    basicHeadersInterceptor: CreditBasicHeadersInterceptor,
    curlGeneratorInterceptor: CreditCurlGeneratorInterceptor,
    creditCacheControlInterceptor: CreditCacheControlInterceptor,
    creditCacheResponseSanitizerInterceptor: CreditCacheResponseSanitizerInterceptor,
    cache: Cache,
): OkHttpClient {
    // Application interceptors run in the order they are added. Token, session id and basic
    // headers are applied first, then cache control, then the metrics interceptor, so the later
    // ones see the fully decorated request. The sanitizer is a network interceptor. It runs only
    // for responses fetched from the network, before they are written to the cache, and never for
    // responses served from the cache.
    return OkHttpClient.Builder()
        .dispatcher(dispatcher)
        .addInterceptor(accessTokenInterceptor)
        .addInterceptor(sessionIdInterceptor)
        .addInterceptor(basicHeadersInterceptor)
        .addInterceptor(curlGeneratorInterceptor)
        .connectTimeout(40, TimeUnit.SECONDS)
        .readTimeout(40, TimeUnit.SECONDS)
        .writeTimeout(40, TimeUnit.SECONDS)
        .cache(cache)
        .addInterceptor(creditCacheControlInterceptor)
        .addInterceptor(LanvoTro.getOkHttp3Interceptor())
        .addNetworkInterceptor(creditCacheResponseSanitizerInterceptor)
        .build()
}

/**
 * Builds a Cache over the "http_cache" directory under the app cache dir; the module builds one and
 * gives it to both clients that cache. The OS may clear that directory at any time, so cached
 * responses can disappear.
 */
fun createCache(context: Context): Cache {
    // 10 * 1024 * 1024 = 10,485,760 bytes. OkHttp evicts the least recently used entries once the
    // directory exceeds this size.
    val cacheSize = 10 * 1024 * 1024
    val cacheDirectory = File(context.cacheDir, "http_cache")
    return Cache(cacheDirectory, cacheSize.toLong())
}

/**
 * ðŸ”“ Cliente HTTP sin autenticaciÃ³n.
 */
fun provideUnauthenticatedOkHttpClient(
    loggingInterceptor: HttpLoggingInterceptor,
    encodingInterceptor: EncodingInterceptor,
    dispatcher: Dispatcher
): OkHttpClient {
    // This client has no token interceptor and no cache. Every call goes to the network with only
    // the encoding interceptor applied.
    return OkHttpClient.Builder()
        .dispatcher(dispatcher)
        .addInterceptor(encodingInterceptor)
        .connectTimeout(40, TimeUnit.SECONDS)
        .readTimeout(40, TimeUnit.SECONDS)
        .writeTimeout(40, TimeUnit.SECONDS)
        .build()
}

/**
 * ðŸ§¾ Cliente HTTP usado por el Retrofit `credit.token.retrofit`.
 */
fun provideTokenOkHttpClient(
    loggingInterceptor: HttpLoggingInterceptor,
    accessTokenInterceptor: CreditAccessTokenInterceptor,
    dispatcher: Dispatcher,
    creditCacheControlInterceptor: CreditCacheControlInterceptor,
    creditCacheResponseSanitizerInterceptor: CreditCacheResponseSanitizerInterceptor,
    cache: Cache
): OkHttpClient {
    // This client has the same cache and interceptor chain as the access client but no session-id
    // or basic-headers interceptors. Services on credit.token.retrofit therefore get the access
    // token but not those headers.
    return OkHttpClient.Builder()
        .dispatcher(dispatcher)
        .addInterceptor(accessTokenInterceptor)
        .connectTimeout(40, TimeUnit.SECONDS)
        .readTimeout(40, TimeUnit.SECONDS)
        .writeTimeout(40, TimeUnit.SECONDS)
        .cache(cache)
        .addInterceptor(creditCacheControlInterceptor)
        .addInterceptor(LanvoTro.getOkHttp3Interceptor())
        .addNetworkInterceptor(creditCacheResponseSanitizerInterceptor)
        .build()
}

// =================================================================
// Retrofit y creaciÃ³n de servicios
// =================================================================

/**
 * ðŸŒ Crea una instancia de [Retrofit] para mÃ³dulos de crÃ©dito.
 */
fun provideRetrofitForCredit(
    okHttpClient: OkHttpClient,
    baseUrl: String
): Retrofit {
    // If the URL has a path, it must end in "/" or Retrofit throws. Gson is the only converter, so
    // every service method must use Gson-mappable bodies or raw types.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()
}

/**
 * ðŸ› ï¸ Utilidad genÃ©rica para crear Servicios de API dinÃ¡micamente.
 */
fun <T> createService(retrofit: Retrofit, serviceClass: Class<T>): T {
    // create throws IllegalArgumentException if serviceClass is not an interface. Individual
    // methods are validated lazily, on their first call, so a bad annotation fails at call time,
    // not here.
    return retrofit.create(serviceClass)
}

// =================================================================
// Proveedores de Servicios (API Services)
// =================================================================
/**
 *ðŸ“¬ Proveedor del servicio de Centro de Notificaciones.
 */
fun provideNotificationCenterApiService(
    retrofit: Retrofit,
    apiService: Class<NotificationCenterService>
): NotificationCenterService = createService(retrofit, apiService)

/**
 * ðŸ’³ Proveedor del servicio de SesiÃ³n/Perfil de Tarjeta de CrÃ©dito.
 */
fun provideSessioApiService(
    retrofit: Retrofit,
    apiService: Class<CreditService>
): CreditService = createService(retrofit, apiService)

/**
 * ðŸ’³ Proveedor del servicio de Detalle de Tarjeta.
 */
fun provideDetailCardApiService(
    retrofit: Retrofit,
    apiService: Class<DetailCardService>
): DetailCardService = createService(retrofit, apiService)

// Proveedor para CreditSeoService
fun provideCreditSeoApiService(
    retrofit: Retrofit,
    apiService: Class<CreditSeoService>
): CreditSeoService = createService(retrofit, apiService)

/** âœ… Proveedor especÃ­fico para [OtpValidationService] (mÃ³dulo de crÃ©dito). */
fun provideCreditOtpValidationApiService(
    retrofit: Retrofit,
    apiService: Class<OtpValidationService>
): OtpValidationService = createService(retrofit, apiService)

fun provideCreditAddCardApiService(
    retrofit: Retrofit,
    apiService: Class<AddCardService>
): AddCardService = createService(retrofit, apiService)

/** FIRST TOUCH ------ */
fun provideCreditFirstTouchApiService(
    retrofit: Retrofit,
    apiService: Class<FirstTouchService>
): FirstTouchService = createService(retrofit, apiService)

/** âœ… Proveedor para [CardMovementsService] (MovimientosTarjeta) */
fun provideCreditCardMovementsApiService(
    retrofit: Retrofit,
    apiService: Class<CardMovementsService>
): CardMovementsService = createService(retrofit, apiService)

fun provideCreditEdoCuentaApiService(
    retrofit: Retrofit,
    apiService: Class<EdoCuentaService>
): EdoCuentaService = createService(retrofit, apiService)

// PayCard Service
fun provideCreditPayCardApiService(
    retrofit: Retrofit,
    apiService: Class<PayCardService>
): PayCardService = createService(retrofit, apiService)

fun provideCreditAdminNipApiService(
    retrofit: Retrofit,
    apiService: Class<AdminNipService>
): AdminNipService = createService(retrofit, apiService)

// flexPayments
fun provideCreditFlexPaymentsApiService(
    retrofit: Retrofit,
    apiService: Class<FlexPaymentsService>
): FlexPaymentsService = createService(retrofit, apiService)

// Incremento de linea
fun provideCreditIncreaseLineApiService(
    retrofit: Retrofit,
    apiService: Class<IncreaseLineService>
): IncreaseLineService = createService(retrofit, apiService)

// deferredPayments
fun provideCreditDeferredPaymentsApiService(
    retrofit: Retrofit,
    apiService: Class<DeferredPaymentsService>
): DeferredPaymentsService = createService(retrofit, apiService)

fun provideCreditTransfersToWalletApiService(
    retrofit: Retrofit,
    apiService: Class<TransfersToWalletService>
): TransfersToWalletService = createService(retrofit, apiService)

// Hub de pagos
fun provideCreditPaymentHubApiService(
    retrofit: Retrofit,
    apiService: Class<PaymentHubService>
): PaymentHubService = createService(retrofit, apiService)

fun provideSelApiService(
    retrofit: Retrofit,
    apiService: Class<SelService>
): SelService = createService(retrofit, apiService)

fun provideSelLogsApiService(
    retrofit: Retrofit,
    apiService: Class<SelLogsService>
): SelLogsService = createService(retrofit, apiService)

fun providePersonalLoans(
    retrofit: Retrofit,
    apiService: Class<PersonalLoansService>
): PersonalLoansService = createService(retrofit, apiService)

fun provideDigitalCardApiService(
    retrofit: Retrofit,
    apiService: Class<DigitalCardService>
): DigitalCardService = createService(retrofit, apiService)

fun provideCashAdvanceApiService(
    retrofit: Retrofit,
    apiService: Class<CashAdvanceService>
): CashAdvanceService = createService(retrofit, apiService)

fun provideCreditTokenApiService(
    retrofit: Retrofit,
    apiService: Class<CreditTokenService>
): CreditTokenService = createService(retrofit, apiService)

fun provideCustomColorCardService(
    retrofit: Retrofit,
    apiService: Class<CustomColorCardService>
): CustomColorCardService = createService(retrofit, apiService)
