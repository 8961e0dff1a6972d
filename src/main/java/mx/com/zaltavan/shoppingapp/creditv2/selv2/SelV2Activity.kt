/*
 * Runs the multi-screen card application flow: it builds the navigation graph in code, starting at
 * the route given by the "Notification_View" extra, and watches several screen view models whose
 * states start onboarding SDK sections here (ID scan, selfie with face match, signature). SDK
 * results go back to those view models as actions. The process-wide AppContext carries the
 * selected card and the temporary capture params from step to step. The score decision combines
 * ID, government connection, antifraud and watchlist results, logs rejections and may schedule
 * delayed retries. Most exits set two AppContext flags, open MainActivity and finish, and most SDK
 * calls first check IncodeManager.statusSDKIncode and initialize the SDK when it is not ready.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus
import com.telrofen.welcome_sdk.listeners.GetUserScoreListener
import com.telrofen.welcome_sdk.listeners.IdProcessListener
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.modules.Signature
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.telrofen.welcome_sdk.results.SignatureFormResult
import com.telrofen.welcome_sdk.results.UserScoreResult
import com.zaltavan.credit.landing.utils.visible
import com.zaltavan.credit.landing.utils.setVisible
import mx.com.zaltavan.core.views.CoreBaseActivity
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.network.mappers.OnlineRequestToCardApplyMapper
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.sel.SelIncodeCaptureParamsModel
import mx.com.zaltavan.data.sel.SelInitIncodeModuleModel
import mx.com.zaltavan.data.sel.SelVerifyCapturedDataInitialDataModel
import mx.com.zaltavan.sel.inprogress.view.SelInProgressFragment
import mx.com.zaltavan.sel.inprogress.view.SelInProgressViewModel
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData.AdditionalDataV2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData.additionalDataReferences.AdditionalDataReferencesV2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.beforeRequestCard.BeforeRequestCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.beforeRequestCard.BeforeRequestCardViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.iDCaptureInfo.IDCaptureInfoV2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.iDCaptureInfo.IDCaptureInfoV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.incodeScoreDeclinado.IncodeScoreDeclinadoV2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.selfieCaptureInfo.SelfieCaptureInfoV2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.selfieCaptureInfo.SelfieCaptureInfoV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.validationData.ValidationDataV2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.validationData.ValidationDataV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.common.IncodeManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.noHit.NoHitV2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress.PersonalDataAddressV2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress.PersonalDataAddressV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataBasic.PersonalDataBasicV2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.downsell.DownsellFragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.financialData.FinancialDataV2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.financialData.FinancialDataV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.locationRuc.LocationRucV2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.PifFragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.PifFragment2
import mx.com.zaltavan.shoppingapp.creditv2.selv2.selectColorCard.SelectColorCardV2Fragment
import mx.com.zaltavan.shoppingapp.databinding.ActivitySelV2Binding
import mx.com.zaltavan.shoppingapp.utils.UiUtils
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base activity is typed by its view binding, which initBinding inflates; every view access
 * below goes through that binding.
 */
class SelV2Activity : CoreBaseActivity<ActivitySelV2Binding>() {
    /**
     * The card product for this session, set in initView or by a successful card-colour response
     * and copied into appDataUtils and AppContext; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardSelected: String
    /**
     * Latitude and longitude stay 0.0 until the fused client reports a last known location, so the
     * geolocation sent after SDK start may carry zeros.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var navController: NavController
    val viewModel: BeforeRequestCardViewModel by viewModel()
    private val viewModelIdCapture: IDCaptureInfoV2ViewModel by viewModel()
    val viewModelSelfieCapture: SelfieCaptureInfoV2ViewModel by viewModel()
    val inProcessViewModel: SelInProgressViewModel by viewModel()
    private val viewModelFinancialData: FinancialDataV2ViewModel by viewModel()
    private val viewModelPersonalDataAddress: PersonalDataAddressV2ViewModel by viewModel()
    val viewModelVaidationData: ValidationDataV2ViewModel by viewModel()
    /**
     * The start destination route of the graph; initView overwrites it from the intent, so it must
     * match one of the routes registered in setupNavigation.
     */
    private var navigation = "beforeRequestCardIndications"
    private val presenter: SelV2Contract.BeforeRequestCardPresenterInterface by inject()
    val router: SelV2Contract.SelRouter by inject()
    /**
     * Counts connection-failure score checks for the whole activity instance, starting at 1 and
     * growing by one on each failed check, so attempts are not reset between score requests.
     */
    private var generalDataAttempts: Int = 1
    /**
     * Set while a delayed score re-check is pending; callers read it right after
     * validateScoreFinal returns false so that a pending retry holds off the decline screen.
     */
    private var ineRetryScheduled: Boolean = false
    private val appDataUtils: AppDataUtils by inject()

    override fun initBinding() = ActivitySelV2Binding.inflate(layoutInflater)

    override fun initView(bundledData: Bundle?) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // A missing extra becomes the text "null" through toString, and that value is then used as
        // the start route.
        navigation = intent.getStringExtra("Notification_View").toString()
        // The card from the intent takes precedence and is also written back to AppContext;
        // without it the one stored in AppContext is used, and when neither exists the error alert
        // is shown.
        if (intent.getStringExtra("request_card_type_key").isNullOrEmpty()) {
            if (AppContext.getInstance()
                    .getCardSelected()
                    .isNullOrEmpty()
            ) handleError() else {
                AppContext.getInstance().getCardSelected()?.let {
                    cardSelected = it
                    appDataUtils.cardSelected = cardSelected
                }
            }
        } else {
            intent.getStringExtra("request_card_type_key")?.let {
                cardSelected = it
                AppContext.getInstance().setCardSelected(it)
                appDataUtils.cardSelected = cardSelected
            }
        }
        // Navigation has to be set up before the observers, because loadObservers reads
        // navController.currentDestination and navController is lateinit.
        setupNavigation()
        setupActionBar()
        loadListeners()
        loadObservers()
        // Alerts from the notification manager are placed in flModalContainer, the same container
        // id returned by setIdAlertNotificationContainer.
        notificationManager.run { setNotificationContainer(binding.flModalContainer) }
    }

    override fun setIdAlertNotificationContainer(): Int {
        return binding.flModalContainer.id
    }

    private fun setupNavigation() {
        // The cast throws if nav_host is missing from the layout or is not a NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHost.navController
        presenter.bindController(navController)
        this.navController = navController
        val navigatorProvider = navController.navigatorProvider
        // Each route string below is also matched in onOptionsItemSelected, in the observers and
        // in the relaunch extras, so renaming one means changing it in all of those places.
        val customNavHostFragment = NavGraphBuilder(navigatorProvider, navigation, null).apply {
            fragment<BeforeRequestCardFragment>("beforeRequestCardIndications") {
                label = "Center"
            }
            fragment<IDCaptureInfoV2Fragment>("idCaptureInidications") {
                label = "Identification"
            }
            fragment<LocationRucV2Fragment>("activateGps") {
                label = "Geolocation"
            }
            fragment<SelfieCaptureInfoV2Fragment>("selfieCapture") {
                label = "Selfie"
            }
            fragment<ValidationDataV2Fragment>("capturedDataVerification") {
                label = "VerifyIdentification"
            }
            fragment<PersonalDataBasicV2Fragment>("userDataResume") {
                label = "identityVerification"
            }
            fragment<PersonalDataAddressV2Fragment>("addressCapture") {
                label = "addressCapture"
            }
            fragment<FinancialDataV2Fragment>("finantialData") {
                label = "finantialDataCapture"
            }
            fragment<NoHitV2Fragment>("additionalData") {
                label = "additionalDataCapture"
            }
            fragment<AdditionalDataV2Fragment>("workData") {
                label = "workDataCapture"
            }
            fragment<AdditionalDataReferencesV2Fragment>("personalReferences") {
                label = "personalReferences"
            }
            fragment<SelectColorCardV2Fragment>("cardColor") { label = "cardColorSelection" }
            fragment<DownsellFragment>("downSell") { label = "downSell" }
            fragment<IncodeScoreDeclinadoV2Fragment>("finalStatus") { label = "finalStatus" }
            fragment<PifFragment>("sel.pif") { label = "sel.pif" }
            fragment<PifFragment2>("sel.pif2") { label = "sel.pif2" }
            fragment<SelInProgressFragment>("sel.inProgress") { label = "sel.inProgress" }
        }.build()
        // Assigning the graph opens the start destination picked from the intent at once.
        navController.graph = customNavHostFragment
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbarSel)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = null
    }

    /**
     * Sets the text of the custom title view, because setupActionBar clears the action bar's own
     * title.
     */
    fun setToolbarTitle(title: String) {
        binding.tvToolbarTitle.text = title
        // The long-click listener returns true with no action, so long presses on the toolbar are
        // consumed.
        binding.toolbarSel.setOnLongClickListener {
            true
        }
    }

    /**
     * The home arrow is handled per screen: some steps leave the flow back to the credit landing
     * and finish the activity, some go back to document capture, and any route not listed falls
     * back to onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val currentDestinationRoot = navController.currentDestination?.route
            when (currentDestinationRoot) {
                "beforeRequestCardIndications" -> {
                    // Only this first screen also sets the go-to-comparator flag before closing.
                    router.returnToLandingCredit()
                    AppContext.getInstance().setGoToComparator(true)
                    finish()
                }

                "capturedDataVerification" -> {}

                "personalReferences" -> {
                    router.returnToLandingCredit()
                    finish()
                }

                "finantialData" -> {
                    router.returnToLandingCredit()
                    finish()
                }

                "selfieCapture" -> {
                    // On the selfie screen the result of returnToDocumentCapture is ignored,
                    // unlike on the data-summary screen below.
                    router.returnToDocumentCapture()
                }

                "userDataResume" -> {
                    // returnToDocumentCapture reports whether it could go back; when it can't, the
                    // document capture screen is opened as a new navigation instead.
                    if (!router.returnToDocumentCapture()) {
                        router.navigatesToDocumentCapture()
                    }
                }

                "cardColor" -> {
                    router.returnToLandingCredit()
                    finish()
                }

                "additionalData" -> {
                    router.returnToLandingCredit()
                    finish()
                }

                "workData" -> {
                    router.returnToLandingCredit()
                    finish()
                }

                "addressCapture" -> {
                    router.returnToLandingCredit()
                    finish()
                }

                else -> {
                    // Back presses are ignored while the progress bar is showing (see
                    // onBackPressed), so this branch can do nothing.
                    onBackPressed()
                }
            }
            // The home item always counts as handled, including on the verification screen whose
            // branch is empty, so the default up behaviour never runs there.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Wires every view model the activity reacts to; each observer is bound to this activity's
     * lifecycle and most ignore states other than the one they act on.
     */
    private fun loadObservers() {

        // Titles and loader changes from the in-progress view model apply only while that screen
        // is the current destination, and the title must be non-null because of the !! below.
        inProcessViewModel.toolbarTitle.observe(this) { title ->
            when (navController.currentDestination?.route) {
                "sel.inProgress",
                -> setToolbarTitle(title!!)
            }
        }

        inProcessViewModel.finishEvent.observe(this) {
            // The launch goes through getContentIfNotHandled, so it runs only when that wrapper
            // yields content.
            it.getContentIfNotHandled()?.let {
                AppContext.getInstance().setSelHideProgressBar(true)
                AppContext.getInstance().setComesFromSel(true)
                startActivity(Intent(this@SelV2Activity, MainActivity::class.java))
                finish()
            }
        }

        inProcessViewModel.inProgressLoader.observe(this) { isLoading ->
            when (navController.currentDestination?.route) {
                "sel.inProgress",
                -> showProgressBar(isLoading)
            }
        }

        inProcessViewModel.cardColor.observe(this) {
            if (it != null) {
                // A status code of "1" takes the success path: the returned product becomes the
                // selected card everywhere, fresh capture params are stored and the flow moves on
                // to the PIF screen.
                if (it.appStatusCode == "1") {
                    cardSelected = it.product
                    appDataUtils.cardSelected = cardSelected
                    AppContext.getInstance()
                        .setCardSelected(cardSelected)
                    // This replaces the stored capture params with a new model built only from the
                    // mapped card application and the current formatted date.
                    AppContext.getInstance().setTmpIncodeParams(
                        SelIncodeCaptureParamsModel(
                            cardApply = with(OnlineRequestToCardApplyMapper) {
                                it.toSelCardApplyModel()
                            },
                            ineValidationRequestDate = UiUtils.getDateFormatted(),
                        )
                    )
                    // The cache manager is resolved through Koin at this point, only when this
                    // branch runs.
                    val cacheManager: CreditCacheManager by inject()
                    router.navigatesToPif(cacheManager)
                    tagActionColorCardSelected(
                        it.product,
                        success = true,
                        color = it.color,
                    )
                } else {
                    // A failed card response with status "BWSClientACC_Error" sends the user back
                    // to the landing screen; any other failure goes to the final-status screen.
                    if (it.appStatus == "BWSClientACC_Error") {
                        router.returnToLandingCredit()
                    } else {
                        router.navigatesToCardRequestFinalStatus()
                    }
                }
            }
        }

        // The first screen asks for the SDK to be started by emitting OnInitIncodeModule with the
        // URL and key data.
        viewModel.selIncodeModuleFlow.observe(this) {
            when (it) {
                is BeforeRequestCardState.OnInitIncodeModule -> {
                    initIncodeModule(it.data)
                }
                else -> {}
            }
        }

        // The ID and selfie screens only signal when to begin; the SDK sections themselves are
        // started from this activity.
        viewModelIdCapture.selIncodeModuleFlow.observe(this) {
            when (it) {
                is IDCaptureInfoV2State.IDCaptureInitFlow -> {
                    iDCaptureInitFlow()
                }

                else -> {}
            }
        }

        viewModelSelfieCapture.selfieCaptureInfoV2State.observe(this) {
            when (it) {
                is SelfieCaptureInfoV2State.SelfieCaptureInitFlow -> {
                    getSelfieCaptureInitFlow()
                }
                else -> {}
            }
        }

        viewModelFinancialData.financialDataState.observe(this) {
            when (it) {
                is FinancialDataV2State.OnGetStarSignature -> {
                    // A signature request first makes sure the SDK is running and starts the
                    // signature section right away or from the init callback.
                    val sharedInstance = IncodeManager.sharedInstance
                    if (!sharedInstance.statusSDKIncode) {
                        sharedInstance.initSdk(application, false) {
                            startSignature()
                        }
                    } else {
                        startSignature()
                    }
                }

                is FinancialDataV2State.OnCompleteIncodeOnboarding -> {
                    // The financial and address screens can both end the onboarding session
                    // through completeIncodeOnboarding.
                    completeIncodeOnboarding()
                }
                else -> {}
            }
        }

        viewModelPersonalDataAddress.personalDataAddressV2State.observe(this) {
            when (it) {
                is PersonalDataAddressV2State.CompleteIncodeOnboarding -> {
                    completeIncodeOnboarding()
                }
                else -> {}
            }
        }

        viewModelVaidationData.validationDataV2State.observe(this) {
            when (it) {
                is ValidationDataV2State.GetScore -> {
                    // Fetches the user score straight from the SDK, without the readiness check
                    // used by ValidateScoreFinal, and reads interviewId from the stored capture
                    // params.
                    val incodeParams = AppContext.getInstance().getTmpIncodeParams()
                    IncodeWelcome.instance.getUserScore(
                        IncodeWelcome.IDResultsFetchMode.FAST,
                        incodeParams.interviewId,
                        object : GetUserScoreListener {
                            override fun onUserScoreFetched(userScoreResult: UserScoreResult) {
                                if (!validateScoreFinal(
                                        userScoreResult,
                                        it.data,
                                    )
                                ) {
                                    // A false result goes to the decline view only when no
                                    // re-check was scheduled; during a retry the delayed call
                                    // decides later.
                                    if (!ineRetryScheduled) router.navigatesToDeclineSelView()
                                } else {
                                    // On success the follow-up action runs only when the stored
                                    // params hold a non-empty lexisProfileId; otherwise nothing
                                    // more happens here.
                                    AppContext.getInstance().getTmpIncodeParams()?.lexisProfileId?.let { profileId ->
                                        if (!profileId.isNullOrEmpty()) {
                                            viewModelVaidationData.executeAction(
                                                ValidationDataV2Actions.GetLexisNexis(profileId)
                                            )
                                        }
                                    }
                                }
                            }

                            override fun onUserCancelled() {
                                handleUserCancel()
                            }

                            override fun onError(error: Throwable) {
                                handleError()
                            }
                        },
                    )
                }

                is ValidationDataV2State.ValidateScoreFinal -> {
                    // Same score path as GetScore, but it starts the SDK first when
                    // statusSDKIncode is false.
                    val data = it.data
                    val sharedInstance = IncodeManager.sharedInstance
                    if (!sharedInstance.statusSDKIncode) {
                        sharedInstance.initSdk(application, false) {
                            validateScoreFinal(data)
                        }
                    } else {
                        validateScoreFinal(data)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Fetches a fresh score and applies the rule overload below; the delayed retry also calls this
     * method. Unlike the GetScore branch it passes any non-null lexisProfileId on, even an empty
     * one.
     */
    private fun validateScoreFinal(data: SelVerifyCapturedDataInitialDataModel?) {
        val incodeParams = AppContext.getInstance().getTmpIncodeParams()
        IncodeWelcome.instance.getUserScore(
            IncodeWelcome.IDResultsFetchMode.FAST,
            incodeParams.interviewId,
            object : GetUserScoreListener {
                override fun onUserScoreFetched(userScoreResult: UserScoreResult) {
                    if (!validateScoreFinal(
                            userScoreResult,
                            data
                        )
                    ) {
                        if (!ineRetryScheduled) router.navigatesToDeclineSelView()
                    } else {
                        AppContext.getInstance().getTmpIncodeParams()?.lexisProfileId?.let { profileId ->
                            viewModelVaidationData.executeAction(
                                ValidationDataV2Actions.GetLexisNexis(profileId)
                            )
                        }
                    }
                }

                override fun onUserCancelled() {
                    handleUserCancel()
                }

                override fun onError(error: Throwable) {
                    handleError()
                }
            },
        )
    }

    /**
     * Reads the "antifraud" entry of the extended score JSON: it logs that entry as DP1 "risk" and
     * accepts when the overall status is OK or WARN, ignoring case. Any parse or missing-field
     * failure is logged instead and counts as invalid.
     */
    private fun isAntifraudValidStatus(userScoreResult: UserScoreResult): Boolean {
        try {
            // The one-entry filtered map is serialized for the log with HTML escaping off, so
            // characters such as < and & stay readable.
            val antifraudJsonMap =
                userScoreResult.extendedUserScoreJsonData.filter { it.key == "antifraud" }
            val json =
                GsonBuilder().disableHtmlEscaping()
                    .create()
                    .toJson(
                        antifraudJsonMap
                    )
            // The model is parsed from the entry's toString text, so a missing entry or a text
            // Gson can't read ends up in the catch below.
            val antiFraud =
                Gson().fromJson(
                    userScoreResult.extendedUserScoreJsonData.get("antifraud").toString(),
                    SelIncodeAntifraudScoreModel::class.java,
                )

            val requestLog = mapOf(
                "flowStep" to "DP1",
                "risk" to json
            )
            viewModel.saveLogEvent(requestLog)

            // For example a status of "warn" passes, while "FAIL" or any other value rejects.
            return (
                    antiFraud.overall.status.equals(
                        "OK",
                        true
                    ) || antiFraud.overall.status.equals("WARN", true)
                    )
        } catch (e: Exception) {

            // The exception text is logged in place of the risk JSON before reporting invalid.
            val requestLog = mapOf(
                "flowStep" to "DP1",
                "risk" to e.toString()
            )
            viewModel.saveLogEvent(requestLog)
            return false
        }

    }

    /**
     * Same pattern as the antifraud check, for the "incodeWatchlistScore" entry, logged as DP1
     * "cuWatchlist".
     */
    private fun isValidWatchlistStatus(userScoreResult: UserScoreResult): Boolean {
        try {
            val antifraudJsonMap =
                userScoreResult.extendedUserScoreJsonData.filter { it.key == "incodeWatchlistScore" }
            val json =
                GsonBuilder().disableHtmlEscaping()
                    .create()
                    .toJson(
                        antifraudJsonMap
                    )
            val watchlistScore =
                Gson().fromJson(
                    userScoreResult.extendedUserScoreJsonData.get("incodeWatchlistScore")
                        .toString(),
                    SelIncodeWatchlistScoreModel::class.java,
                )


            val requestLog = mapOf(
                "flowStep" to "DP1",
                "cuWatchlist" to json
            )
            viewModel.saveLogEvent(requestLog)

            return (
                    watchlistScore.watchlistScore.value.toDouble() > 0.0
                    )
        } catch (e: Exception) {

            val requestLog = mapOf(
                "flowStep" to "DP1",
                "cuWatchlist" to e.toString()
            )
            viewModel.saveLogEvent(requestLog)
            return false
        }

    }

    /**
     * Decides whether the score passes DP1. When the remote scraping flag is on, it checks the
     * government connection (retrying on failure), then the user and ID statuses, then needs a
     * stored profile id. When the flag is off, only the ID and antifraud checks count. Rejections
     * are logged, and false on a connection failure may mean a retry is pending.
     */
    fun validateScoreFinal(
        userScoreResult: UserScoreResult,
        data: SelVerifyCapturedDataInitialDataModel?,
    ): Boolean {
        // Cleared on every evaluation so a flag left from an earlier attempt can't hold off a
        // decline for this one.
        ineRetryScheduled = false
        // The connection counts as good only when the second element of the nested status pair is
        // OK; any null along the chain makes it false.
        val ineConnection =
            userScoreResult.governmentValidationResults?.status?.second?.second == ResultsStatus.OK
        // The first status element is compared to "ineConnectionError" ignoring case; a null
        // status gives false.
        val serviceStatus =
            userScoreResult.governmentValidationResults?.status?.first.equals("ineConnectionError", true)
        // With the warning option on and an ID result other than OK, only WARN passes, otherwise
        // only OK. For example, warning on with WARN gives true, and warning off with WARN gives
        // false.
        val validIne =
            if (data?.isWarningActive == true && userScoreResult.idVerificationResults?.overallScoreAndResultStatus?.second != ResultsStatus.OK) {
                userScoreResult.idVerificationResults?.overallScoreAndResultStatus?.second == ResultsStatus.WARN
            } else {
                userScoreResult.idVerificationResults?.overallScoreAndResultStatus?.second == ResultsStatus.OK
            }
        // validUserScore is used only in the scraping branch.
        val validUserScore =
            userScoreResult.overallStatus == ResultsStatus.OK || userScoreResult.overallStatus == ResultsStatus.WARN
        // Both checks run on every path, so their DP1 log entries are saved whichever branch
        // decides. A watchlist score above zero turns the antifraud result to true even when
        // antifraud itself failed.
        var isAntifraudValidStatus = isAntifraudValidStatus(userScoreResult = userScoreResult)
        if (isValidWatchlistStatus(userScoreResult = userScoreResult)) {
            isAntifraudValidStatus = true
        }
        // The remote scraping flag picks the rule set: the connection, user and ID checks when it
        // is on, and only the ID and antifraud checks when it is off.
        val validDp1 = if (FirebaseManager.getInstance().isScrapingMethodActive()) {
            if (!ineConnection && !serviceStatus) { // si hay algún problema para conectar con el INE
                val maxIneAttempts = data?.ineAttempts
                if (maxIneAttempts != null) { // si viene el dato de attempts
                    // The post-increment compares the old count. With ineAttempts = 3 the checks
                    // see 1, 2 and 3 and schedule retries, and the fourth sees 4 > 3 and rejects.
                    // Because the counter lives on the activity, earlier failures count toward
                    // later checks.
                    if (generalDataAttempts++ > maxIneAttempts) { // si ya no hay intentos disponibles
                        sendDp1ErrorsLogs(Gson().toJson(userScoreResult))// se cargan logs
                        false // falso para mandar al usuario a la vista de decline
                    } else { // si tengo más intentos disponibles
                        // The retry fetches a fresh score and re-runs this check after 200 ms, on
                        // the current looper or the main one when the thread has none.
                        // This call still returns false for the present attempt, and the callers
                        // hold off the decline while the retry is scheduled.
                        ineRetryScheduled = true
                        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed(
                            {
                                validateScoreFinal(data) // se ejecuta nuevamente el proceso de score final
                            },
                            200,
                        )
                        false // falso para esperar al siguiente intento
                    }
                } else { // si no viene el dato de attempts
                    sendDp1ErrorsLogs(Gson().toJson(userScoreResult))// se cargan logs
                    false
                }
            } else if (!validUserScore || !validIne) { // si los resultados son malos ine  o user
                sendDp1ErrorsLogs(Gson().toJson(userScoreResult))// se cargan logs
                false// falso para mandar al usuario a la vista de decline
            } else {
                // Passing every check still yields false when no capture params or no
                // lexisProfileId are stored, which leads the callers to the decline view.
                val incodeParams = AppContext.getInstance().getTmpIncodeParams()
                !(incodeParams == null || incodeParams.lexisProfileId == null)
            }
        } else {
            // The ID failure is logged first with only the ID results; an antifraud failure is
            // logged only when the ID check passed.
            if (!validIne) {
                sendDp1ErrorsLogs(Gson().toJson(userScoreResult.idVerificationResults))
            } else if (!isAntifraudValidStatus) {
                sendDp1ErrorsLogs(Gson().toJson(userScoreResult))
            }

            // An invalid INE result also logs the whole score, as a second entry.
            if (!validIne) sendDp1ErrorsLogs(Gson().toJson(userScoreResult))
            // For example, a valid ID with failed antifraud and a zero watchlist score gives
            // false.
            isAntifraudValidStatus && validIne
        }
        return validDp1
    }

    /**
     * Every DP1 rejection is recorded through the same view model with a fixed ERROR/REJECT shape,
     * so only the error payload differs.
     */
    private fun sendDp1ErrorsLogs(value: String) {
        val requestLog = mapOf(
            "flowStep" to "DP1",
            "actionResponse" to "ERROR",
            "error" to value,
            "finalResponse" to "REJECT",
        )
        viewModel.saveLogEvent(requestLog)
    }

    /**
     * Closes the SDK onboarding session, starting the SDK first when it is not marked as running.
     */
    private fun completeIncodeOnboarding() {
        val sharedInstance = IncodeManager.sharedInstance
        if (!sharedInstance.statusSDKIncode) {
            sharedInstance.initSdk(application, false) {
                IncodeWelcome.instance.finishOnboarding(this, null)
            }
        } else {
            IncodeWelcome.instance.finishOnboarding(this, null)
        }
    }

    /**
     * Sends the user to GPS activation when neither location permission is granted, then asks for
     * the last known location in either case.
     */
    private fun loadListeners() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            router.navigatesToGpsActivation()
        }

        // The result arrives asynchronously and may be null; in that case the coordinates keep
        // their previous values.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
            }
        }
    }

    /**
     * The progress bar and its background are shown or hidden together, and onBackPressed checks
     * the bar's visibility.
     */
    fun showProgressBar(show: Boolean) {
        binding.run {
            pbModule.setVisible(show)
            pbBackground.setVisible(show)
        }
    }

    /**
     * The animation loops without end while shown and is cancelled when hidden, so it does not
     * keep running in the background.
     */
    fun showLottieLoader(show: Boolean) {
        if (show) {
            binding.run {
                lottieLoader.repeatCount = LottieDrawable.INFINITE
                lyLottieModule.setVisible(true)
                lottieLoader.playAnimation()
            }
        } else {
            binding.run {
                lyLottieModule.setVisible(false)
                lottieLoader.cancelAnimation()
            }
        }
    }

    /**
     * Shows a generic error with the given code put into the message; dismissing it tears down the
     * session and returns to MainActivity. Any exception while showing the alert is swallowed,
     * which leaves the user on the current screen.
     */
    fun handleError(stringErrorCode: String? = "") {
        try {
            showAlertWithListener(
                type = AdvertisementView.Type.ERROR_LEFT,
                message = getString(R.string.msg_generic_error_code, stringErrorCode),
            ) {
                try {
                    // Failures while deleting the session are ignored so the return to
                    // MainActivity still happens.
                    IncodeManager.sharedInstance.deleteSEL(this)
                } catch (e: Exception) {
                    // do nothing
                }
                AppContext.getInstance().setSelHideProgressBar(true)
                AppContext.getInstance().setComesFromSel(true)
                startActivity(Intent(this@SelV2Activity, MainActivity::class.java))
                finish()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Starts a one-module SDK section tagged "SCANID"; the listener matches that tag on completion
     * before processing the ID.
     */
    private fun iDCaptureInitFlow() {
        val flowConfigBuilder = getFlowConfig(getIdScan())

        val onboardingListener: IncodeWelcome.OnboardingListener = getOnboardingListener()

        IncodeWelcome.instance.startOnboardingSection(
            activity = this,
            flowConfig = flowConfigBuilder.build(),
            onboardingListener = onboardingListener,
        )
    }

    /**
     * Builds the ID scan from the stored capture params: tutorials and the retake screen are off,
     * and a check for the front shown as the back is on.
     */
    private fun getIdScan(): IdScan {
        val idScanBuilder = IdScan.Builder()
        val documentTypeSelected =
            AppContext.getInstance().getTmpIncodeParams().documentTypeSelected
        idScanBuilder.setIdType(
            when (documentTypeSelected) {
                // Document types 0 and 2 scan as an ID card; any other value, for example 1, scans
                // as a passport.
                0,
                2,
                -> IdScan.IdType.ID

                else -> IdScan.IdType.PASSPORT
            },
        )
        idScanBuilder.setShowIdTutorials(false)
        idScanBuilder.setWaitForTutorials(false)
        idScanBuilder.setShowRetakeScreen(false)
        idScanBuilder.setEnableFrontShownAsBackCheck(true)
        return idScanBuilder.build()
    }

    /**
     * Shared listener for the ID section: a completed "SCANID" section starts processing, a cancel
     * goes back to document capture, and an error is logged as IN1 and ends the flow.
     */
    private fun getOnboardingListener(
    ): IncodeWelcome.OnboardingListener = object : IncodeWelcome.OnboardingListener {

        override fun onOnboardingSectionCompleted(flowTag: String) {
            super.onOnboardingSectionCompleted(flowTag)

            // Completion tags other than "SCANID" are ignored after the super call.
            when (flowTag) {
                "SCANID" -> {
                    getIdProcess()
                }
            }
        }

        override fun onUserCancelled() {
            router.navigatesToDocumentCapture()
        }

        // The throwable is logged both serialized with Gson and as text before the error alert
        // ends the session.
        override fun onError(throwable: Throwable) {

            val requestLog = mapOf(
                "flowStep" to "IN1",
                "idVer1" to Gson().toJson(throwable),
                "finalResponse" to "ERROR",
                "actionResponse" to "ERROR",
                "error" to throwable.toString()
            )
            viewModel.saveLogEvent(requestLog)

            handleError()
        }
    }

    /**
     * Asks the SDK to process the first ID category for the stored interview and passes the result
     * to the ID capture view model as onIdBackComplete.
     */
    private fun getIdProcess() {
        val incodeParams = AppContext.getInstance().getTmpIncodeParams()
        IncodeWelcome.instance.processId(
            interviewId = incodeParams.interviewId,
            idCategory = IdCategory.FIRST,
            object : IdProcessListener {
                override fun onIdProcessed(idProcessResult: IdProcessResult) {
                    viewModelIdCapture.executeAction(
                        IDCaptureInfoV2Actions.onIdBackComplete(
                            idProcessResult
                        )
                    )
                }

                // A cancel records a failed scan tag with the connection-error message before
                // tearing the session down.
                override fun onUserCancelled() {
                    tagActionStartIdScan(
                        cardSelected,
                        false,
                        getString(R.string.msg_error_connection)
                    )
                    handleUserCancel()
                }

                override fun onError(throwable: Throwable) {

                    val requestLog = mapOf(
                        "flowStep" to "IN1",
                        "idVer1" to Gson().toJson(throwable),
                        "actionResponse" to "ERROR",
                        "finalResponse" to "ERROR",
                        "idType" to "VoterIdentification",
                        "error" to throwable.toString()
                    )
                    viewModel.saveLogEvent(requestLog)

                    tagActionStartIdScan(
                        cardSelected,
                        false,
                        getString(R.string.msg_error_connection)
                    )
                    // The alert's callback is empty, so after a processing error the user stays on
                    // the current screen instead of leaving the flow.
                    showAlertWithListener(
                        type = AdvertisementView.Type.ERROR_LEFT,
                        message = getString(R.string.msg_error_connection),
                    ) {
                    }
                }
            }
        )


    }

    /**
     * The "SCANID" tag set here must match the tag checked in onOnboardingSectionCompleted.
     */
    private fun getFlowConfig(idScan: IdScan): FlowConfig.Builder =
        with(FlowConfig.Builder()) {
            addID(idScan).setFlowTag("SCANID")
        }

    /**
     * Starts the SDK with the server-provided URL and key. Empty values or a failed start show an
     * alert that leads back to MainActivity; a successful start marks the view model as
     * initialized and sends the coordinates with the stored token.
     */
    private fun initIncodeModule(data: SelInitIncodeModuleModel) {
        if (data.url.isEmpty() || data.key.isEmpty()) {
            showAlertWithListener(
                type = AdvertisementView.Type.ERROR_LEFT,
                message = "Error url y key vacias",
            ) {
                AppContext.getInstance().setSelHideProgressBar(true)
                AppContext.getInstance().setComesFromSel(true)
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        } else {
            // The initializer data is stored before initSdk so the SDK starts with these values.
            IncodeManager.sharedInstance.setDataInizializer(data)
            val sharedInstance = IncodeManager.sharedInstance
            sharedInstance.initSdk(application, true) { isSuccess ->
                if (isSuccess) {
                    val token = AppContext.getInstance().getTmpIncodeParams().token
                    // Initialization is flagged before the geolocation action is sent.
                    viewModel.setFlagIncodeInitialized(isInitialized = true)
                    viewModel.executeAction(
                        action = BeforeRequestCardActions.SendGeolocation(
                            latitude,
                            longitude,
                            token,
                        ),
                    )
                } else {
                    showAlertWithListener(
                        type = AdvertisementView.Type.ERROR_LEFT,
                        message = "error al iniciar el sdk de Incode",
                    ) {
                        AppContext.getInstance().setSelHideProgressBar(true)
                        AppContext.getInstance().setComesFromSel(true)
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Runs the SDK signature section. Whether it succeeds or is cancelled, the activity finishes
     * and relaunches itself at the financial data screen with the same card. On success the
     * signature result is saved in the capture params first.
     */
    private fun startSignature() {
        val signature = Signature.Builder().build()

        val flowConfigBuilder = FlowConfig.Builder()
            .addSignature(signature)
            .setFlowTag("SIGNATURE")

        // Kept as a named value because inside the anonymous listener below, this refers to the
        // listener.
        val currentActivity: Activity = this
        val onboardingListener: IncodeWelcome.OnboardingListener =
            object : IncodeWelcome.OnboardingListener {
                // A cancel reopens the flow at the financial data screen without storing any
                // signature.
                override fun onUserCancelled() {
                    finish()
                    startActivity(
                        Intent(this@SelV2Activity, SelV2Activity::class.java)
                            .putExtra(
                                "Notification_View",
                                "finantialData"
                            )
                            .putExtra("request_card_type_key", cardSelected),
                    )
                }

                override fun onError(throwable: Throwable) {

                    val requestLog = mapOf(
                        "flowStep" to "DF",
                        "actionResponse" to "ERROR",
                        "finalResponse" to "ERROR",
                        "signature" to throwable.toString()
                    )

                    // The follow-up runs as the callback handed to saveAwaitingLogEvent, so it
                    // runs after that method has handled the log and not when it is called.
                    viewModelFinancialData.saveAwaitingLogEvent(requestLog) {
                        handleError()
                    }
                }

                override fun onSignatureCollected(signatureFormResult: SignatureFormResult) {

                    val requestLog = mapOf(
                        "flowStep" to "DF",
                        "actionResponse" to "SUCCESS",
                        "signature" to signatureFormResult.toString()
                    )
                    viewModelFinancialData.saveAwaitingLogEvent(requestLog) {
                        val incodeParams = AppContext.getInstance().getTmpIncodeParams()
                        // Only signatureResult changes; the other stored capture params are kept
                        // through copy.
                        AppContext.getInstance().setTmpIncodeParams(
                            incodeParams.copy(signatureResult = signatureFormResult),
                        )
                        IncodeWelcome.instance
                            .finishOnboarding(currentActivity, null)
                        // The SDK session is finished before the activity is recreated, so the new
                        // instance opens at "finantialData" using the card carried in the extra.
                        currentActivity.finish()
                        currentActivity.startActivity(
                            Intent(currentActivity, SelV2Activity::class.java)
                                .putExtra("Notification_View", "finantialData")
                                .putExtra("request_card_type_key", cardSelected),
                        )
                    }

                }
            }

        IncodeWelcome.instance.startOnboardingSection(
            activity = currentActivity,
            flowConfig = flowConfigBuilder.build(),
            onboardingListener = onboardingListener,
        )
    }

    /**
     * Runs a selfie scan followed by a face match in one section tagged "SELFIE". The selfie
     * result updates the capture params, and the face match result is logged as IN2 and passed to
     * the selfie view model.
     */
    private fun getSelfieCaptureInitFlow() {
        val selfieScanBuilder =
            SelfieScan.Builder()
                .setShowTutorials(false)
                .setLensesCheckEnabled(true)
                .setWaitForTutorials(false)

        val flowConfigBuilder: FlowConfig.Builder =
            FlowConfig.Builder().addSelfieScan(selfieScanBuilder.build()!!).addFaceMatch()
                .setFlowTag("SELFIE")

        val onboardingListener: IncodeWelcome.OnboardingListener =
            object : IncodeWelcome.OnboardingListener {

                // Marks the capture as "validate" and stores the full-frame selfie path, keeping
                // the other stored params.
                override fun onSelfieScanCompleted(selfieScanResult: SelfieScanResult) {
                    val incodeParams = AppContext.getInstance().getTmpIncodeParams()
                    AppContext.getInstance().setTmpIncodeParams(
                        incodeParams.copy(
                            status = "validate",
                            pathSelfie = selfieScanResult.fullFrameSelfieImgPath,
                        ),
                    )
                    cardSelected?.let {
                        tagActionStartToTakeSelfie(
                            it,
                            true,
                        )
                    }
                }

                // The three match flags are logged before the result and the card are handed to
                // the view model.
                override fun onFaceMatchCompleted(faceMatchResult: FaceMatchResult) {
                    val requestLog = mapOf(
                        "flowStep" to "IN2",
                        "faceMatch" to faceMatchResult.isFaceMatched,
                        "existingUser" to faceMatchResult.isExistingUser,
                        "nameMatched" to faceMatchResult.isNameMatched,
                        "actionResponse" to "SUCCESS"
                    )
                    viewModelSelfieCapture.saveLogEvent(requestLog)
                    viewModelSelfieCapture.executeAction(
                        SelfieCaptureInfoV2Actions.onFaceMatchComplete(
                            faceMatchResult,
                            cardSelected
                        )
                    )

                }

                // A cancel or an error records a failed selfie tag with the generic error text; a
                // cancel then tears the session down, while an error shows the alert first.
                override fun onUserCancelled() {
                    cardSelected?.let {
                        tagActionStartToTakeSelfie(
                            it,
                            false,
                            getString(R.string.msg_generic_error_code, ""),
                        )
                    }
                    handleUserCancel()
                }

                override fun onError(throwable: Throwable) {
                    cardSelected?.let {
                        tagActionStartToTakeSelfie(
                            it,
                            false,
                            getString(R.string.msg_generic_error_code, ""),
                        )
                    }
                    handleError()
                }
            }

        IncodeWelcome.instance.startOnboardingSection(
            activity = this,
            flowConfig = flowConfigBuilder.build(),
            onboardingListener = onboardingListener,
        )
    }

    /**
     * If the SDK is not marked as running there is no session to delete, so the error alert is
     * shown instead; otherwise the session is deleted and the user returns to MainActivity at
     * once.
     */
    private fun handleUserCancel() {
        val sharedInstance = IncodeManager.sharedInstance
        if (!sharedInstance.statusSDKIncode) {
            handleError()
        } else {
            AppContext.getInstance().setSelHideProgressBar(true)
            AppContext.getInstance().setComesFromSel(true)
            IncodeManager.sharedInstance.deleteSEL(this)
            startActivity(Intent(this@SelV2Activity, MainActivity::class.java))
            finish()
        }
    }

    /**
     * System back does nothing while the progress bar is visible, so a running request can't be
     * abandoned halfway.
     */
    override fun onBackPressed() {
        if (!binding.pbModule.visible) {
            super.onBackPressed()
        }
    }

    /**
     * Adds system bar insets to the padding the view had when this was called, for the top, the
     * bottom or both.
     */
    fun View.applyWindowInsets(top: Boolean = false, bottom: Boolean = false) {
        // The starting padding is read once, so repeated inset dispatches don't add up.
        val initialTop = paddingTop
        val initialBottom = paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // For example, a starting top padding of 16 with a 24 status bar gives 40 on every
            // dispatch, never 64. A side that wasn't requested keeps its current padding.
            val newTop = if (top) initialTop + systemBars.top else v.paddingTop
            val newBottom = if (bottom) initialBottom + systemBars.bottom else v.paddingBottom

            v.setPadding(
                v.paddingLeft,
                newTop,
                v.paddingRight,
                newBottom
            )

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    /**
     * Edge-to-edge drawing is turned on after the base onCreate; the toolbar then takes the top
     * inset and the root takes the bottom one, so content stays clear of the system bars.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding.toolbarSel.applyWindowInsets(top = true)
        binding.root.applyWindowInsets(bottom = true)
    }

    companion object
}
