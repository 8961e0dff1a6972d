package mx.com.zaltavan.shoppingapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.WorkManager
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.appsflyer.AppsFlyerLib
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import fr.arnaudguyon.tabstacker.TabStacker
import java.util.UUID
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProductsCountDto
import mx.com.zaltavan.atgadapterclient.dto.targeters.ClpCategorySelectionDto
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerKoinHolder
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.RealtimeDatabaseRepository
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.MinPieces
import mx.com.zaltavan.shoppingapp.common.MinPiecesGetList
import mx.com.zaltavan.shoppingapp.common.SelectedStore
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FcmTokenManager
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.common.managers.tracking.CDNManager
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import mx.com.zaltavan.shoppingapp.creditv2.landing.viewModel.CreditViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.CardComparatorFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.PromotionsFragment
import mx.com.zaltavan.shoppingapp.databinding.ActivityMainBinding
import mx.com.zaltavan.shoppingapp.searchbar.controller.TypeaheadController
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment
import mx.com.zaltavan.shoppingapp.utils.extensions.startCredit
import org.koin.android.ext.android.get

class MainActivity : BaseActivity(), SearchBarFragment.OnSearchBarFragmentListener {
    companion object {
        private const val TAB_HOME = "home"
    }

    private lateinit var mainBinding: ActivityMainBinding
    lateinit var controller: MainActivityController
    private lateinit var controllerTypeAHead: TypeaheadController
    private var selectorStoreView: LinearLayout? = null
    private var clpCategorySelectionDto: ClpCategorySelectionDto? = null
    private var bagProductsCountDto: BagProductsCountDto? = null
    private lateinit var browseFilters: BrowseFiltersFragment
    internal lateinit var frSearchBar: SearchBarFragment
    private lateinit var optionsSearchSectionView: OptionsSearchSectionView
    private lateinit var mWorkManager: WorkManager
    private lateinit var whiteListAssistant: WhiteListAsistenteCompras
    private var minPiecesGetList: MinPiecesGetList? = null
    private val creditViewModel: CreditViewModel = get()
    private val realtimeRepository: RealtimeDatabaseRepository = get()
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Default credit tab title, used until the LANDING labels replace it.
     */
    private var creditSecondTitle: String = "Mi Crédito"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainBinding = ActivityMainBinding.inflate(layoutInflater)
        mWorkManager = WorkManager.getInstance(this)
        whiteListAssistant = WhiteListAsistenteCompras()
        LiverpoolAnalytics.init(
            ShoppingAppApplication.getAppContext(),
            CDNManager.APP_KEY_ID,
            CDNManager.env()
        )
        setContentView(mainBinding.root)
        LoginBackgroundService.getInstance().initProcess()
        controller = MainActivityController()
        // Built before the saved-state block below, which calls restoreInstance on it.
        mTabStacker = TabStacker(supportFragmentManager, R.id.fragment_container)

        controllerTypeAHead = TypeaheadController(this, mainBinding.appBarMain.typeaheadList)

        // Both casts throw if the layout lacks these fragment ids, so the layout must declare both
        // fragments.
        browseFilters = supportFragmentManager.findFragmentById(R.id.frag_browse_filters) as BrowseFiltersFragment
        frSearchBar = supportFragmentManager.findFragmentById(R.id.fr_search_bar) as SearchBarFragment

        if (savedInstanceState != null) {
            if (mTabStacker.currentTabName != null) {
                selectTab(mTabStacker.currentTabName)
            }
            // A failed restore is swallowed, and the activity continues with the tab stack as
            // built.
            try {
                mTabStacker.restoreInstance(savedInstanceState)
            } catch (e: Exception) {
            }
        }

        selectorStoreView = findViewById(R.id.selectorStoreView)

        // Each time this value arrives or changes, store selection is disabled and the selector
        // hidden. The snapshot content is not read.
        FirebaseManager.getInstance().isEnableInventoryGeo(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    SelectedStore.getInstance().isEnable = false
                    selectorStoreView?.visibility = View.GONE
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onCancelled(error: DatabaseError) {}
        })


        FirebaseManager.getInstance().confirmAccountGiftRegistry(GiftRegistryListener())
        FirebaseManager.getInstance().isFulfillEnabled(FulfillListener())

        // The bottom navigation is built only when AppContext already records this activity as
        // current.
        if (AppContext.getInstance().currentActivity is MainActivity) {
            createBottomNavigation()
        }

        setAppBarLayout(mainBinding.appBarMain.toolbarLayout)

        // The toolbar and the in-app log listener are set up only when no action bar exists yet.
        if (supportActionBar == null) {
            setupLogsInAppListener()
            setSupportActionBar(mainBinding.appBarMain.toolbar)
            supportActionBar?.run {
                setDisplayShowHomeEnabled(false)
                setDisplayHomeAsUpEnabled(false)
                setDisplayShowCustomEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
        }

        optionsSearchSectionView = OptionsSearchSectionView.getInstance(
            this,
            object : OptionsSearchSectionView.OptionsSearchListener {
                override fun ScanBarCode() {
                    controllerTypeAHead.showScanner()
                }

                override fun goToPersonalShopper() {
                    controllerTypeAHead.goToPersonalShopper()
                }
            }
        )
        mainBinding.appBarMain.layoutOptionsSearch.addView(optionsSearchSectionView)

        // The end (filter) drawer cannot be swiped open; it only opens from code.
        mainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)
        // While the end drawer is open, a touch hides the keyboard, closes the filter drawer and
        // consumes the event by returning true. Otherwise it returns false so the touch passes on.
        mainBinding.drawerLayout.setOnTouchListener { _, _ ->
            if (mainBinding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    mainBinding.appBarMain.viewSelector.windowToken,
                    0
                )
                closeFilterDrawer()
                true
            } else false
        }

        val that = this

        controller.loadDataOnBackground({ promotionsDto, clpCategorySelectionDto, config, bagProductsCountDto ->
            if (clpCategorySelectionDto != null) {
                that.clpCategorySelectionDto = clpCategorySelectionDto
            } else {
                if (that.bagProductsCountDto != null) {
                    that.bagProductsCountDto = bagProductsCountDto
                }
            }
        }, 1)

        val credentials = CreditJwtTokenManagerKoinHolder().credentials

        realtimeRepository.initRealtimeListener()

        realtimeRepository.initRemoteConfigListener()

        // With no credit token, the cards message flag is set and labels are requested only if the
        // token and session fetch succeeds. With a token, labels are requested directly.
        if(credentials.token.isEmpty()) {
            val getSpCardPopup = getSharedPreferences("ShowPopOp", MODE_PRIVATE)
            val editSpCardPopup = getSpCardPopup.edit()
            editSpCardPopup.putBoolean("SHOW_CARDS_MESSAGE", true)
            // apply() writes the preference asynchronously.
            editSpCardPopup.apply()

            creditViewModel.fetchTokenAndSessionId {
                if (it) creditViewModel.executeLabelsAction(CreditViewModel.CreditActions.GetLabels("LANDING"))
            }
        } else
            creditViewModel.executeLabelsAction(CreditViewModel.CreditActions.GetLabels("LANDING"))

        landingViewModel.functionalities.observe(this) { functionalities ->
            if (functionalities != null) {
                FirebaseManager.getInstance().applicationKey().length
                // The menu switch is off when the functionality entry is missing or its enabled
                // flag is null.
                val isShowMenuFinancialEducation = functionalities.find { it.key == "FUNCTIONALITY_MENU_FINANTIAL_EDUCATION" }
                setSwitchFinancialEducation(isShowMenuFinancialEducation?.enabled ?: false)
            }
        }

        creditViewModel.onGetLabels.observe(this) { response ->
            try {
                when (response) {
                    is CreditViewModel.CreditStates.OnGetLabels -> {
                        when (val result = response.result) {
                            is Result.Success -> {
                                result.data?.let { value ->
                                    value.labels?.data?.labels?.let {
                                        if (it.isNotEmpty()) {
                                            for (item in it) {
                                                if (item.key == "LANDING_NAVIGATION_TITLE")
                                                    // A label with a null value gives an empty title.
                                                    creditSecondTitle = item.value ?: ""
                                                else
                                                if(item.key == "LANDING_URL_EDUCACION_FINANCIERA")
                                                    setUrlFinancialEducation(item.value)
                                            }

                                            // Renames the third bottom menu item, and only when
                                            // the label list is non-empty. If
                                            // LANDING_NAVIGATION_TITLE is absent, the default "Mi
                                            // Crédito" is kept. An exception here, such as a
                                            // missing item, is caught and printed.
                                            mainBinding.appBarMain.bottomNavigation.menu.getItem(2).title = creditSecondTitle
                                        }
                                    }
                                }
                            }

                            else -> {

                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Home is opened unless comesFromSel is true; null counts as false.
        val comesFromSel = AppContext.getInstance().comesFromSel
        if (comesFromSel == null || !comesFromSel) {
            onClickOnTab(TAB_HOME)
        }

        try {
            TrackingManager.getInstance().trackLog("Cargue de HomeFragment desde MainActivity")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val extras = intent.extras

        if (extras != null) {
            for (key in extras.keySet()) {
                // The whole extras bundle is stored as the pending notification, with showing
                // turned off.
                if (key == "goTo") {
                    AppContext.getInstance().setShowNotification(false)
                    AppContext.getInstance().setNotification(extras)
                }
                if (key == "desc") {
                    val valueDescription: String? = extras.getString(key)
                    AppContext.setLastNotificationReadPreference(valueDescription)
                }
                if (key == "_od") {
                    val deepLinkUri = Uri.parse(extras.getString("_od"))
                    // Posted to the main looper, so routing runs after onCreate has returned and
                    // the layout and tab stack exist.
                    Handler(Looper.getMainLooper()).postDelayed({
                        controller.goToFromDeepLink(deepLinkUri, false)
                    }, 500)
                }
            }

            // Order of precedence for a URI_DEEP_LINK string: a pending deepLinkAppClosed wins,
            // then links on the OneLink host are left alone, and any other link is routed after
            // 500 ms.
            val deepLinkUri: Uri? = when {
                extras.getString("URI_DEEP_LINK") != null -> Uri.parse(
                    extras.getString(
                        "URI_DEEP_LINK"
                    )
                )
                else -> null
            }
            if (deepLinkUri != null) {
                if (AppContext.getInstance().deepLinkAppClosed != null && AppContext.getInstance().deepLinkAppClosed.isNotEmpty()) {
                    AppContext.getInstance().currentActivity = this
                    Handler(Looper.getMainLooper()).postDelayed({
                        controller.goToDeepLinkAppsFlyer(AppContext.getInstance().deepLinkAppClosed)
                        // Cleared after routing so the same pending link is consumed only once.
                        AppContext.getInstance().deepLinkAppClosed = ""
                    }, 500)
                } else if (FirebaseManager.getInstance().oneLinkAppsFlyer != null && Uri.parse(
                        FirebaseManager.getInstance().oneLinkAppsFlyer
                    ).host == deepLinkUri.host
                ) {
                    // Links on the AppsFlyer OneLink host are resolved by the AppsFlyer deep link listener
                } else {
                    AppContext.getInstance().currentActivity = this
                    Handler(Looper.getMainLooper()).postDelayed({
                        controller.goToFromDeepLink(deepLinkUri, false)
                    }, 500)
                }

            } else if (extras.containsKey("URI_DEEP_LINK")) {
                    if (AppContext.getInstance().deepLinkAppClosed != null && AppContext.getInstance().deepLinkAppClosed.isNotEmpty()) {
                        AppContext.getInstance().currentActivity = this
                        Handler(Looper.getMainLooper()).postDelayed({
                            controller.goToDeepLinkAppsFlyer(AppContext.getInstance().deepLinkAppClosed)
                            AppContext.getInstance().deepLinkAppClosed = ""
                        }, 500)
                    } else {
                        val deepLinkUriAws = extras.getParcelable<Uri>("URI_DEEP_LINK")
                        deepLinkUriAws?.let {
                            AppContext.getInstance().currentActivity = this
                            Handler(Looper.getMainLooper()).postDelayed({
                                controller.goToFromDeepLink(deepLinkUriAws, false)
                            }, 500)
                        }
                    }
            } else if (AppContext.getInstance().deepLinkAppClosed != null) {
                if (AppContext.getInstance().deepLinkAppClosed != null && AppContext.getInstance().deepLinkAppClosed.isNotEmpty()) {
                    controller.goToDeepLinkAppsFlyer(
                            AppContext.getInstance().deepLinkAppClosed)
                    AppContext.getInstance().deepLinkAppClosed = ""
                }
            }

            if (extras.getString("SHORTCUT_ACTION") != null) {
                AppContext.getInstance().currentActivity = this
                // The search shortcut focuses the search field and sends a synthetic ACTION_DOWN
                // at (0, 0) after 200 ms. Every other shortcut is routed after 500 ms.
                if (extras.getString("SHORTCUT_ACTION") == Intent.ACTION_SEARCH) {
                    frSearchBar.edtHeaderSerchBar.apply {
                        Handler(Looper.getMainLooper()).postDelayed({
                            requestFocus()
                            dispatchTouchEvent(
                                MotionEvent.obtain(
                                    SystemClock.uptimeMillis(),
                                    SystemClock.uptimeMillis(),
                                    MotionEvent.ACTION_DOWN, 0f, 0f, 0
                                )
                            )
                        }, 200)
                    }
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        controller.goToShortCut(extras.getString("SHORTCUT_ACTION"))
                    }, 500)
                }
            }
        }

        // A logged-in user registers the FCM token. Otherwise only the Firebase Installations id
        // is requested.
        if (AppContext.getInstance().isLoggedIn) {
            FcmTokenManager.registerToken(true)
        } else {
            FirebaseInstallations.getInstance().id.addOnCompleteListener(InstallationIdListener())
        }

        // The minimum pieces list is fetched only while it is not yet cached. The Home performance
        // trace is stopped in the same delayed block.
        if (MinPieces.getInstance().minimous == null) {
            AppContext.getInstance().currentActivity = this
            // Handler() binds to the calling thread's looper, which is the main thread inside
            // onCreate.
            Handler().postDelayed({
                minPiecesGetList = MinPiecesGetList()
                minPiecesGetList?.minimunPiecesList
                PerformanceManager.getInstance().stop(PerformanceManager.AttributeValue.Home)
            }, 500)
        }

        getAppsFlyerDeepLink()

        // A logged-in user with a non-empty stored profile id becomes the AppsFlyer customer id. A
        // logged-in user without one leaves it unset.
        if (AppContext.getInstance().isLoggedIn()) {
            var profileId = ""
            if (PropertiesManager.getInstance()
                    .readProperty(PropertiesManager.StoredProperty.ProfileId) != null
            ) {
                profileId = PropertiesManager.getInstance()
                    .readProperty(PropertiesManager.StoredProperty.ProfileId)
            }

            if (profileId.isNotEmpty()) {
                AppsFlyerLib.getInstance().setCustomerUserId(profileId)
            }
        } else {
            // Anonymous users get a new random UUID on every onCreate, so their AppsFlyer id
            // differs between launches.
            val userUUID: String = UUID.randomUUID().toString()
            AppsFlyerLib.getInstance().setCustomerUserId(userUUID)
        }
        checkUpdate()

        listenerMarketingCloud()

        // registerForActivityResult must run before the activity is started, so it stays in
        // onCreate. The null check registers the callback once per activity instance.
        if(activityResultLauncher == null) {
            // Routes the credit push notification returned by the launched activity
            activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if(result.resultCode == RESULT_OK) {
                    val data: Intent? = result.data

                    val storeCredit: String? = data?.getStringExtra("Credito")
                    val cardNumber: String? = data?.getStringExtra("CardNumber")
                    val notError: String? = data?.getStringExtra("NotError")

                    // A null or empty code is ignored, and so is an unknown code. The NotError
                    // check below runs independently of the code.
                    if (!storeCredit.isNullOrEmpty()){
                        when(storeCredit){
                            "PUSH_NOT_HUBPAGOS", "PUSH_NOT_RET_SOLICITUD", "PUSH_NOT_EDOCTA", "PUSH_NOT_SALDO_TARJ",
                                "PUSH_NOT_PAGO_REC",  "PUSH_NOT_COMPRA_REAL", "PUSH_NOT_CTA_ACTINVER", "PUSH_NOT_LIM_CREDITO" ->
                            {
                                // A null card number is passed as an empty string.
                                goToCreditTabFromPushNotification(cardNumber ?: "")
                            }
                            "PUSH_NOT_COMPARADOR" -> {
                                ScreenManager.getInstance().showFragmentAnimation(CardComparatorFragment(), CardComparatorFragment::class.java.simpleName)
                            }
                            "PUSH_NOT_ACTIVA_OPENACCOUNT" -> {
                                // Open-account and new-account codes set the Activa flags
                                // identically. The investment codes differ only in the new-account
                                // flag being false.
                                AppContext.getInstance().setIsGoToActiva(true)
                                AppContext.getInstance().setIsActiveNewAccount(true)
                                goToCreditTabFromPushNotification("")
                            }
                            "PUSH_NOT_ACTIVA_FIRST_INVESTMENT", "PUSH_NOT_ACTIVA_INCREASE_LIMIT", "PUSH_NOT_ACTIVA_KEEP_INVESTMENT" -> {
                                AppContext.getInstance().setIsGoToActiva(true)
                                AppContext.getInstance().setIsActiveNewAccount(false)
                                goToCreditTabFromPushNotification("")
                            }
                            "PUSH_NOT_ACTIVA_NEWACCOUNT" -> {
                                AppContext.getInstance().setIsGoToActiva(true)
                                AppContext.getInstance().setIsActiveNewAccount(true)
                                goToCreditTabFromPushNotification("")
                            }
                            "PUSH_NOT_PLANPAGOS", "PUSH_NOT_INCREMENTO", "PUSH_NOT_SEGUROS", "PUSH_NOT_ACTINVER" -> {
                                // These codes select the credit tab and then also start the credit
                                // flow.
                                goToCreditTabFromPushNotification("")
                                startCredit()
                            }
                            "PUSH_NOT_PROMOS" -> {
                                ScreenManager.getInstance().showFragmentAnimation(PromotionsFragment.newInstance(), PromotionsFragment::class.java.simpleName)
                            }
                            "PUSH_NOT_PAGO_PROX" -> {
                                // Set before switching tabs so the landing screen opens the
                                // payment section.
                                LandingFragment.goToPayment = true
                                goToCreditTabFromPushNotification(cardNumber ?: "")
                            }
                            "PUSH_NOT_VTACRUZADA" -> {
                                PropertiesManager.getInstance()
                                    .writeProperty("solicitudOnline", Gson().toJson(true))
                                val intent = Intent(this, SelV2Activity::class.java)
                                intent.putExtra(
                                    "Notification_View",
                                    "beforeRequestCardIndications"
                                )
                                intent.putExtra("request_card_type_key", data?.getStringExtra("Liverpool VISA"))
                                startActivity(intent)
                            }
                        }
                    }

                    if (!notError.isNullOrEmpty()){
                        showErrorAlertNotification(notError)
                    }
                }
            }
        }

    }

}
