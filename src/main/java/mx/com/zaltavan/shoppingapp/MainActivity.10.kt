package mx.com.zaltavan.shoppingapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import mx.com.mitedor.shoppingapp.tagging.domain.models.HeaderAnalytics
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.account.store.CartHeaderDto
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerKoinHolder
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager
import mx.com.zaltavan.shoppingapp.checkout.step4.view.ThankyouPageFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.SelectedStore
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager.AttributeValue
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager.TraceName
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.GuestCreditFragment
import mx.com.zaltavan.shoppingapp.databinding.ActivityMainBinding
import mx.com.zaltavan.shoppingapp.floatingselectstore.SelectMyStoreWithCPFragment
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent
import mx.com.zaltavan.shoppingapp.utils.ChangePasswordMonitor
import mx.com.zaltavan.shoppingapp.utils.customviews.showcaseview.ShowCaseView
import mx.com.zaltavan.shoppingapp.utils.customviews.showcaseview.ShowCaseViewBuilder
import mx.com.zaltavan.shoppingapp.utils.extensions.getFragmentByTabName

class MainActivity : BaseActivity(), SearchBarFragment.OnSearchBarFragmentListener {

    private var lastTaggingCall: Long = 0
    private var lastTaggingCallData: Pair<String, String>? = null

    /**
     * Drops a repeat of the same event within 500 ms of the last one actually sent. For example, a
     * pair sent at t=1000 is skipped at t=1300 but sent again at t=1600, because skipped calls do
     * not move the timestamp.
     */
    fun eventTagging(data: Pair<String, String>) {
        checkInitializeAdobe()
        val aux = System.currentTimeMillis()
        val lastCallEllapsed: Long = aux.minus(lastTaggingCall)
        // Both conditions must hold to skip, so a different pair inside the window is still sent.
        if ((lastCallEllapsed < 500) && (lastTaggingCallData == data)) {
            lastTaggingCallData = data
            return
        }
        tagging.eventLoadStateHome(this,data, TaggingConstants.Keys.SHOPPING_APP_EVENT_LOAD_STATE)
        // The timestamp is updated only on a sent call, so a stream of repeats cannot keep
        // extending the window.
        lastTaggingCall = aux
        lastTaggingCallData = data
    }


    private val tagging = TaggingComponent

    lateinit  var frSearchBar: SearchBarFragment

    private lateinit var mainBinding: ActivityMainBinding

    private var noTracking = false

    private var canSearch = false

    private fun checkInitializeAdobe() {
        AdobeTagManager.onActivityStart(application)
    }

    private fun executeTermsAndPrivacyVerify() {
        val dialogTerms = DialogTermsAndPrivacyFragment()
        dialogTerms.show(
            AppContext.getInstance().currentActivity.supportFragmentManager,
            "DialogTermsAndPrivacyFragment")
    }

    private fun executeGetPromotionalLabels() {
        if (StorageManager.getInstance().promotionalLabels == null) {
            WebServicesManager.getInstance().getPromotionalLabels(object : AtgAdapterClientController.AtgAdapterClientListener {
                override fun onSuccessResponse(operation: AtgAdapterClient.Operation, successResponseDto: AtgAdapterDto) {
                    try {
                        StorageManager.getInstance().setPromotionalLabels((successResponseDto as PromotionalLabelsDto).setLabels)
                    } catch (ex: Exception) {
                        logError(ex)
                    }

                }

                override fun onErrorResponse(operation: AtgAdapterClient.Operation, errorResponseDto: AtgAdapterDto) {
                    //no response
                }
            })
        }
    }


    private fun getCartHeader(withCPLogin: Boolean) {
        if (AppContext.getInstance().isLoggedIn()) {

            getCartHeaderDetailsWS(withCPLogin)

        }
    }

    private fun registerFirebaseToken() {
        if (AppContext.getInstance().isLoggedIn()) {
            val firebaseManager = mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager.getInstance()
            WebServicesManager.getInstance().registerFirebaseToken(firebaseManager.sessionToken, object : AtgAdapterClientController.AtgAdapterClientListener {
                override fun onSuccessResponse(operation: AtgAdapterClient.Operation, successResponseDto: AtgAdapterDto) {
                    val data = successResponseDto as RegisterFirebaseTokenDto
                    val success = data.responseRegisterFirebaseTokenEntities != null &&
                            data.responseRegisterFirebaseTokenEntities!!.status != null &&
                            data.responseRegisterFirebaseTokenEntities!!.status.equals(
                                RESPONSE_FB_STATUS_SUCCESS, ignoreCase = true)
                    // Any null entity or status, or a status other than RESPONSE_FB_STATUS_SUCCESS
                    // (compared ignoring case), counts as failure and flags the token for
                    // deletion.
                    firebaseManager.isDeleteTokenMustBeCalled = !success
                }

                override fun onErrorResponse(operation: AtgAdapterClient.Operation, errorResponseDto: AtgAdapterDto) {
                    // A failed request is treated like an unsuccessful status, so the flag is set
                    // here too.
                    firebaseManager.isDeleteTokenMustBeCalled = true
                }
            })
        }
    }
    /**
     * Unknown names fall through to the home icon. The credit icon depends on the login state at
     * the time of the call, not when the tab was built.
     */
    private fun generateIcon(tabName: String): Int {
        return when (tabName) {
            "myaccount" -> mx.com.zaltavan.shoppingapp.common.R.drawable.ico_my_account
            "credit-log", "credit-nolog" -> if (AppContext.getInstance().isLoggedIn())
                mx.com.zaltavan.shoppingapp.common.R.drawable.ico_my_credit
            else
                mx.com.zaltavan.shoppingapp.common.R.drawable.ico_my_credit_nolog
            "department" -> mx.com.zaltavan.shoppingapp.common.R.drawable.ico_explore
            "service" -> mx.com.zaltavan.shoppingapp.common.R.drawable.ico_services
            "menu" -> mx.com.zaltavan.shoppingapp.common.R.drawable.ico_mas_green
            "services" -> mx.com.zaltavan.shoppingapp.common.R.drawable.ico_services
            else // "home"
            -> mx.com.zaltavan.shoppingapp.common.R.drawable.ico_home
        }
    }
    fun checkNotificationBottom(position: Int) {
        val item = mainBinding.appBarMain.bottomNavigation.menu.getItem(position)
        item.isChecked = true
        // "tab_menu" matches none of the names, so the else branch supplies the home drawable.
        item.setIcon(generateIcon("tab_menu"))
    }

    fun goTo(id: Int, text: String) {
        when (id) {
            // when user clicks on home icon
            R.id.bnId_home -> {
                goToHomeTab()
            }
            R.id.bnId_menu -> {
                goToMenuTab(text)
            }
            R.id.bnId_credit -> {
                goToCreditTab(true)
            }
            R.id.bnId_myShopping -> {
                goToMyAccount()
            }
        }
    }

    /**
     * Tracking runs before navigation and is skipped entirely when the activity was started with
     * no_tracking.
     */
    private fun selectTab(tabName: String) {
        if (!noTracking) {
            when (tabName) {
                "home" -> {
                    tagging.eventHeader(HeaderAnalytics("Ecommerce", "Lower tab", "Inicio"))
                }
                "department" -> {
                    tagging.eventHeader(HeaderAnalytics("Ecommerce", "Lower tab", "Categorias"))
                }
                "credit-log" -> {
                    tagging.eventHeader(HeaderAnalytics("Ecommerce", "Lower tab", "Mi credito"))
                    PerformanceManager.getInstance().start(TraceName.TAB, AttributeValue.CREDIT)
                    // Only when tracking is on, the logged-in credit tab resets the stored credit
                    // session id each time it is selected.
                    CreditJwtTokenManagerKoinHolder().also { manager ->
                        manager.saveSessionId("")
                    }
                }
                "credit-nolog" -> {
                    tagging.eventHeader(HeaderAnalytics("Ecommerce", "Lower tab", "Mi credito"))
                    PerformanceManager.getInstance().start(TraceName.TAB, AttributeValue.CREDIT)
                }
                "myaccount" -> {
                    tagging.eventHeader(HeaderAnalytics("Ecommerce", "Lower tab", "Mi cuenta"))
                }
                "services" -> {
                    tagging.eventHeader(HeaderAnalytics("Ecommerce", "Lower tab", "Servicios"))
                }
            }
        }

        // 1. switch if fragment is in backStack

        if (!mTabStacker.switchToTab(tabName)) {
            // checkUpdate runs only after a new fragment was placed. If creating it throws, the
            // current tab is left unchanged.
            try {
                // 2. fragment is not in backStack, then create it
                mTabStacker.replaceFragment(getFragmentByTabName(tabName), null)
                checkUpdate()
            } catch (e: Exception) {
            }

        }

    }

    /**
     * Any name containing "credit" gets a login suffix. For example, "credit" becomes "credit-log"
     * when logged in and "credit-nolog" otherwise, matching the names selectTab and generateIcon
     * expect.
     */
    fun onClickOnTab(tab: String) {
        var localTabName = tab

        // 1. add the login state suffix to credit tabs
        if (AppContext.getInstance().isLoggedIn()) {
            // add "-log" to the tabName if necessary
            if (localTabName.contains("credit"))
                localTabName += "-log"
        } else {
            // add "-nolog" to the tabName if necessary
            if (localTabName.contains("credit"))
                localTabName += "-nolog"
        }

        // 2. if tab is already on top, then pop all
        if (mTabStacker.currentTabName == localTabName) {

            // pop tab(s)
            mTabStacker.popToTop(true)

            // Re-tapping the current tab pops it to its root fragment first. The home fragment is
            // then scrolled to the top if it is the one in the container.
            if (localTabName.contains("home")) {
                try {
                    val homeFragment =
                        supportFragmentManager.findFragmentById(R.id.fragment_container) as? HomeFragment
                    homeFragment?.goScrollToTop()
                } catch (e: Exception) {
                    Log.e("home", e.message ?: "Unknown error")
                }

            }

            if (localTabName.contains("department")) {
                try {
                    val searchFragment =
                        supportFragmentManager.findFragmentById(R.id.fr_search_bar) as SearchBarFragment
                    // The first re-tap of department only arms canSearch. Later re-taps focus the
                    // search field and send the search event.
                    if (canSearch) {
                        searchFragment.focusEditTextAndShowKeyboard()
                        tagging.eventHeader(HeaderAnalytics("Ecommerce", "Lower tab", "Busqueda"))
                    } else {
                        canSearch = true
                    }
                } catch (e: Exception) {
                    // If the search bar lookup or cast fails, the next re-tap is still armed.
                    canSearch = true
                }

            }

            // A re-tap ends here, so neither the tooltip nor selectTab runs for the tab already on
            // top.
            return
        }

        if (localTabName.contains("department")){
            // The tooltip is keyed by "SHOW_EXPLORE". Its listener shows the department panel
            // while it is the target and hides it again on dismiss.
            val explore = ShowCaseViewBuilder(AppContext.getInstance().currentActivity)
                .descriptionStyled(resources.getString(R.string.tooltip_search_bold),
                    resources.getString(R.string.tooltip_search_regular))
                .shouldAnimate(false)
                .textColorResourceId(R.color.lightblue1)
                .targetView(mainBinding.appBarMain.clDepartmentInformations)
                .sequenceListener(object: ShowCaseView.SequenceShowCaseListener {
                    override fun displayTargetIfNeeded() {
                        mainBinding.appBarMain.clDepartmentInformations.visibility = View.VISIBLE
                }
                override fun onDismiss() {
                        mainBinding.appBarMain.clDepartmentInformations.visibility = View.GONE
                        }
                    }
                ).showOnce("SHOW_EXPLORE")
            explore.show()
        }

        // 3. select tab
        selectTab(localTabName)
    }

    /**
     * The bottom navigation indexes used here are 0 for home, 2 for credit and 4 for my account,
     * the same ones the goTo* methods set.
     */
    private fun goToFragment(fragment: Fragment, tag: String?) {
        // stuff for animating icons
        when (fragment) {
            is HomeFragment -> {
                setBottomNavigationItem(0)
            }
            is CreditV2Fragment -> {
                setBottomNavigationItem(2)
            }
            is MyAccountFragment -> {
                setBottomNavigationItem(4)
            }
        }

        ScreenManager.getInstance().showFragment(fragment, tag)
    }

    fun goToCreditTab(isFromBottomNavigation: Boolean) {
        // 1. select bottom navigation item
        setBottomNavigationItem(2)

        // 2. select credit tab
        onClickOnTab("credit")

        // The stack is cleared after onClickOnTab has switched to the credit tab, and only when
        // the call comes from bottom navigation.
        if (isFromBottomNavigation)
            mTabStacker.clearTabStack()

        // 3. update the bag animation
        bagAnimationUpdate()
    }

    fun goToHomeTab() {
        // 1. select bottom navigation item
        setBottomNavigationItem(0)
        onClickOnTab("home")

        // 2. update the bag animation
        bagAnimationUpdate()
    }

    private fun goToMenuTab(text: String) {
        onClickOnTab(text)
    }

    fun goToMyAccount() {
        // 1. select bottom navigation item
        setBottomNavigationItem(4)
        onClickOnTab("myaccount")

        // 2. update the bag animation
        bagAnimationUpdate()
    }

    private fun goToThankYouPage(bundle: Bundle?) {
        ScreenManager.getInstance().showFragmentAnimationWithArguments(ThankyouPageFragment(), "ThankYouPageFragment", bundle)
    }

    /** get cart header info using the WS  */
    fun getCartHeaderDetailsWS(isNecessaryForceRequest: Boolean) {
        // The store label is reset to the default text first, so a store name from a previous
        // response does not remain when the new one has no favorite store.
        WebServicesManager.getInstance().getCartHeaderDetails(true, object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, successResponseDto: AtgAdapterDto) {
                selectStoreName(getString(R.string.select_store))

                try {
                    val cartHeader = successResponseDto as CartHeaderDto

                    if (cartHeader.cartHeaderDetails != null) {

                        if (FirebaseManager.getInstance().isChangePasswordEnabledV2) {
                            ChangePasswordMonitor.lastPasswordResetVerification(cartHeader)
                        }

                        // Each flag is copied only when present, so a null field keeps the value
                        // from an earlier response.
                        if (cartHeader.cartHeaderDetails!!.callNewOpcService != null) {
                            SelectedStore.getInstance().callNewOpcService = cartHeader.cartHeaderDetails!!.callNewOpcService
                        }

                        if (cartHeader.cartHeaderDetails!!.callDecoupleCartService != null) {
                            SelectedStore.getInstance().callDecoupleCartService = cartHeader.cartHeaderDetails!!.callDecoupleCartService
                        }
                        if (cartHeader.cartHeaderDetails!!.enableNewEddCallForCart != null) {
                            SelectedStore.getInstance().enableNewEddCallForCart = cartHeader.cartHeaderDetails!!.enableNewEddCallForCart
                        }

                        // The favorite store is applied only when it has a name. Its id and zip
                        // code are copied only when they are non-null.
                        if (cartHeader.cartHeaderDetails!!.favoriteStore != null) {
                            if (cartHeader.cartHeaderDetails!!.favoriteStore!!.storeName != null) {
                                selectStoreName(cartHeader.cartHeaderDetails!!.favoriteStore!!.storeName)
                                if (cartHeader.cartHeaderDetails!!.favoriteStore!!.id != null) {
                                    SelectedStore.getInstance().idFavoriteStore = cartHeader.cartHeaderDetails!!.favoriteStore!!.id
                                }
                                if (cartHeader.cartHeaderDetails!!.favoriteStore!!.cp != null) {
                                    SelectedStore.getInstance().favStoreZipCode = cartHeader.cartHeaderDetails!!.favoriteStore!!.cp
                                }
                                selectStoreName(cartHeader.cartHeaderDetails!!.favoriteStore!!.storeName)
                                SelectedStore.getInstance().storeName = if (cartHeader.cartHeaderDetails!!.favoriteStore != null) cartHeader.cartHeaderDetails!!.favoriteStore!!.storeName else ""
                            }
                        } else {
                            selectStoreName(getString(R.string.select_store))
                        }

                        if (cartHeader.cartHeaderDetails!!.nearByStore != null) {
                            // The nearby store is ignored while requiredComplete is set, and
                            // applied only when it has an id.
                            if (!SelectedStore.getInstance().requiredComplete) {
                                if (cartHeader.cartHeaderDetails!!.nearByStore!!.id != null) {
                                    SelectedStore.getInstance().idNearbyStore = cartHeader.cartHeaderDetails!!.nearByStore!!.id
                                    SelectedStore.getInstance().addressName = cartHeader.cartHeaderDetails!!.nearByStore!!.storeName
                                    SelectedStore.getInstance().cpSelect = cartHeader.cartHeaderDetails!!.nearByStore!!.cp
                                    // The profile address code is preferred, with the store's cp
                                    // as the fallback.
                                    SelectedStore.getInstance().cpSelectNumber =
                                            if (cartHeader.cartHeaderDetails!!.nearByStore!!.profileAddressCPCode != null)
                                                cartHeader.cartHeaderDetails!!.nearByStore!!.profileAddressCPCode
                                            else
                                                cartHeader.cartHeaderDetails!!.nearByStore!!.cp
                                }
                            }
                        }
                    }

                    // This runs after SelectedStore has been filled, because initCPLogin reads
                    // storeName and addressName.
                    initCPLogin(isNecessaryForceRequest)

                    try {

                        // A count that is not a number shows 0. A null header or count throws a
                        // NullPointerException instead, which reaches the outer catch, so the
                        // multi-select setting below is not updated.
                        frSearchBar.bagAnimationSet(Integer.parseInt(cartHeader.cartHeaderDetails!!.cartCount!!))
                    } catch (e: NumberFormatException) {

                        frSearchBar.bagAnimationSet(0)
                    }


                    ShoppingBagManager.getInstance().setEnableMultiSelected(cartHeader.cartHeaderDetails!!.isEnableMultiSelected)

                } catch (e: Exception) {
                }

            }

            override fun onErrorResponse(operation: AtgAdapterClient.Operation, errorResponseDto: AtgAdapterDto) {
                // hasStore becomes false, so the next onStart requests the cart header again.
                AppContext.getInstance().setHasStore(false)

            }
        })
    }

    fun selectStoreName(storeName: String) {
        val lblStoreSelected = findViewById<TextView>(R.id.lblStoreSelected)
        // Nothing happens when the label is not in the current layout.
        lblStoreSelected?.text = storeName
    }

    private fun initCPLogin(isNecessaryForceRequest: Boolean) {
        // The store picker opens only when both features are on, the request was forced, the user
        // is logged out, and either the store name or the address name is empty.
        if (SelectedStore.getInstance().isEnable && FirebaseManager.getInstance().isDeliveryExpress) {
            if (isNecessaryForceRequest &&
                    (SelectedStore.getInstance().storeName == "" || SelectedStore.getInstance().addressName == "") &&
                    !AppContext.getInstance().isLoggedIn()) {
                SelectMyStoreWithCPFragment(true).show(AppContext.getInstance().currentActivity.supportFragmentManager, "SelectMyStoreWithCPFragment")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // only the credit screens handle menu items here
        if (AppContext.getInstance().currentFragment !is LandingFragment &&
                AppContext.getInstance().currentFragment !is GuestCreditFragment) {
            return true
        }
        if (item.itemId == android.R.id.home) {
            if (!AppContext.getInstance().disableNavigationCredit) {
                mainBinding.drawerLayout.openDrawer(GravityCompat.START)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Tab stacks are written before super so they are part of the saved state.
        mTabStacker.saveInstance(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // We have to store the params outside this, otherwise they would overwrite the current ones
        var paramsFromIntent: HashMap<String, String>? = hashMapOf()

        // When TAGGING_KEY is present, no home load-state event is sent here. None is sent either
        // when GET_ACCOUNT_PERMISSION is true.
        if (intent.getSerializableExtra("TAGGING_KEY") != null) {
            paramsFromIntent = intent.getSerializableExtra("TAGGING_KEY") as HashMap<String, String>?
        }
        else {
            if (intent.getBooleanExtra("GET_ACCOUNT_PERMISSION", false)){}
            else {
                tagging.eventLoadStateHome(this, "home",TaggingConstants.Keys.SHOPPING_APP_EVENT_LOAD_STATE)
            }
        }

        super.onCreate(savedInstanceState)

        var fromDialog = false
        // One-time setup guarded by a process-wide flag. A second MainActivity in the same process
        // skips layout inflation and TabStacker creation.
        if (!AppContext.getInstance().isMainActivityIsLaunched) {

            // The instant-app validation runs only in release builds.
            if (!BuildConfig.DEBUG)
                fromDialog = PlayServiceUtil.validationInstantApp(this)

            if (!fromDialog) {

                mainBinding = ActivityMainBinding.inflate(layoutInflater)
                setContentView(mainBinding.root)

                if (intent != null) {
                    noTracking = intent.getBooleanExtra("no_tracking", false)
                }

                if (!noTracking) {
                    checkInitializeAdobe()
                }

                if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
                    FirebaseCrashlytics.getInstance().sendUnsentReports()
                }

                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

                // TabStacker must exist before restoreInstance and before any tab navigation,
                // including goToHomeTab at the end of onCreate.
                mTabStacker = TabStacker(this, R.id.fragment_container)
                mTabStacker.setTabStackListener(this)

                mainBinding.appBarMain.fabCart.setOnClickListener {
                    goToCreditTab(true)
                    tagging.eventHeader(HeaderAnalytics("Ecommerce", "Lower tab", "Mi credito"))
                    PerformanceManager.getInstance().start(TraceName.TAB, AttributeValue.CREDIT)
                }




                // The terms dialog appears only on a fresh start, not when the activity is
                // recreated.
                if (savedInstanceState == null) {
                    executeTermsAndPrivacyVerify()
                }

                mTabStacker.restoreInstance(savedInstanceState)

                if (AppContext.getInstance().isLoggedIn()) {
                    registerFirebaseToken()
                    executeGetPromotionalLabels()
                }

                if (supportActionBar != null)
                    supportActionBar!!.hide()

                // The flag is set only after the whole setup completes, and only when no dialog
                // was shown.
                AppContext.getInstance().isMainActivityIsLaunched = true
            }
        }

        var deeplinkText: String? = null
        var startLandingOfDeeplink = false
        var deliveryExpress = false
        var keyOfDeeplink: String? = null
        var idStore = ""

        // use the el_m query parameter, or the last path segment when it is missing
        val deeplinkIdEm = if (deepLinkUri?.getQueryParameter("el_m") == null) deepLinkUri?.lastPathSegment else deepLinkUri?.getQueryParameter("el_m")
        // This path needs both the DEEPLINK_URL extra and an id. The text is the "query"
        // parameter, or the whole URI when that parameter is absent.
        if (intent.getBooleanExtra("DEEPLINK_URL", false) && deeplinkIdEm != null) {
            deeplinkText = deepLinkUri?.getQueryParameter("query") ?: deepLinkUri?.toString()

            if (deeplinkText.isNullOrEmpty()) {
                PicassoTrace.send("EL_M: $deeplinkIdEm  URL: ${deepLinkUri.toString()}")
            }

            startLandingOfDeeplink = true
            keyOfDeeplink = deeplinkIdEm

            if (deeplinkText.isNullOrEmpty()) {
                PicassoTrace.send("EL_M: $keyOfDeeplink  URL: ${deepLinkUri.toString()}")
            }

            if (keyOfDeeplink.isNullOrEmpty()){
                PicassoTrace.send("Deeplink nulo o vacío", deepLinkUri.toString())
            }

        } else {
            // Otherwise the deep link text and id may arrive as plain extras.
            if (intent.getStringExtra("DEEPLINK_URL_EL_M") != null) {
                deeplinkText = intent.getStringExtra("DEEPLINK_URL_EL_M")
                keyOfDeeplink = intent.getStringExtra("DEEPLINK_URL_EL_M_ID")

                if (deeplinkText.isNullOrEmpty()) {
                    PicassoTrace.send("EL_M: $keyOfDeeplink  URL: ${deepLinkUri.toString()}")
                }

                startLandingOfDeeplink = true
            }
        }


        // Here the validation dialog was shown and there is no deep link, so the layout skipped
        // above is inflated now.
        if (fromDialog && deepLinkUri == null) {
            mainBinding = ActivityMainBinding.inflate(layoutInflater)
            setContentView(mainBinding.root)
        }

        if (!startLandingOfDeeplink) {


            val isFakeChange = intent.getBooleanExtra("isFakeChange", false)
            // Without a deep link, the landing still starts unless the caller passes
            // startLanding=false.
            startLandingOfDeeplink = intent.getBooleanExtra("startLanding", true)

            idStore = intent.getStringExtra("linkIdStore") ?: ""

            // This relaunches MainActivity with an empty store id and the landing enabled, then
            // closes this instance.
            if (isFakeChange) {
                val mainIntent = Intent(this, MainActivity::class.java)
                mainIntent.putExtra("linkIdStore", "")
                mainIntent.putExtra("startLanding", true)
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(mainIntent)
                finish()
            }
        }


        if (startLandingOfDeeplink) {
            var selectStoreId = ""
            if (paramsFromIntent == null) {
                paramsFromIntent = hashMapOf()
            }

            if (intent?.getBooleanExtra(LANDDING_IS_MULTISELECT_KEY, false) == true) {
                deliveryExpress = true
            }

            // An explicit linkIdStore extra wins over STORE_SELECTED from the tagging params.
            if(idStore != ""){
                selectStoreId = idStore
            }else if (paramsFromIntent.get(MetadataKey.STORE_SELECTED) != null){
                selectStoreId = paramsFromIntent.get(MetadataKey.STORE_SELECTED)!!
            }

            if (startLandingOfDeeplink) {
                ScreenManager.getInstance().startLandingDepartmentFragment(
                    deeplinkText, keyOfDeeplink,
                    TaggingScreens.BundleKeys.HOME,
                    selectStoreId,
                    paramsFromIntent,
                    deliveryExpress,
                    AppContext.getInstance().firebaseInstanceToken,
                    TaggingConstants.Keys.SHOPPING_APP_EVENT_LOAD_STATE)
            }
        }

        // The home tab is always selected last, after any landing screen has been requested.
        goToHomeTab()

    }

    fun search() {
        frSearchBar = fragment_container.findFragment<SearchBarFragment>()
        frSearchBar.search()
    }

    override fun onStart() {
        super.onStart()

        onClickExit()

        saveAppShortcuts()
        AppContext.getInstance().canCreditV2Launch = true

        // The header is requested only while no store is known. Otherwise the label comes from the
        // address name when requiredComplete is set, or from the favorite store name when
        // favStoreCompleted is set.
        if (!AppContext.getInstance().hasStore) {
            getCartHeader(true)
        } else if (SelectedStore.getInstance().requiredComplete) {
            selectStoreName(SelectedStore.getInstance().addressName)
        } else if (SelectedStore.getInstance().favStoreCompleted) {
            selectStoreName(SelectedStore.getInstance().storeName)
        }
    }

    override fun focusEditTextAndShowKeyboard() {}

    companion object {

        /**
         * Compared ignoring case against the registration response status.
         */
        private val RESPONSE_FB_STATUS_SUCCESS = "0"
    }


}
