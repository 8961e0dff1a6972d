/*
 * Hosts the app's main screen. A bottom tab bar keeps each tab in its own fragment stack through
 * TabStacker, a search bar fragment carries a typeahead overlay, a filter drawer sits on the right
 * and a credit burger drawer on the left. onCreate wires these views, starts the remote
 * configuration, credit label and Firebase listeners, and routes any notification, deep link or
 * launcher shortcut found in the launch intent, mostly through MainActivityController after short
 * main-looper delays; onNewIntent repeats that routing for later intents. Tab changes flow from
 * onClickOnTab to selectTab, while shared state lives on the AppContext, SelectedStore and
 * ScreenManager singletons. Results from launched activities and the back key are both dispatched
 * by checking the current fragment in a fixed order where the first match wins, and Firestore
 * inbox notifications are copied into the local DBManager store and reconciled there before a
 * worker is queued.
 */
package mx.com.zaltavan.shoppingapp

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.WorkManager
import com.google.android.material.navigation.NavigationBarView
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProductsCountDto
import mx.com.zaltavan.atgadapterclient.dto.targeters.ClpCategorySelectionDto
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManagerKoinHolder
import mx.com.zaltavan.data.credit.common.RealtimeDatabaseRepository
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersFragment
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.MinPiecesGetList
import mx.com.zaltavan.shoppingapp.common.SelectedStore
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.firebase.MedalliaQuizModel
import mx.com.zaltavan.shoppingapp.common.firebase.ModelTabDto
import mx.com.zaltavan.shoppingapp.creditv2.landing.viewModel.CreditViewModel
import mx.com.zaltavan.shoppingapp.creditv2.landing.viewModel.LandingViewModel
import mx.com.zaltavan.shoppingapp.databinding.ActivityMainBinding
import mx.com.zaltavan.shoppingapp.floatingselectstore.SelectMyStoreWithCPFragment
import mx.com.zaltavan.shoppingapp.searchbar.controller.TypeaheadController
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.appsflyer.AppsFlyerLib
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import java.util.UUID
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerKoinHolder
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.MinPieces
import mx.com.zaltavan.shoppingapp.common.firebase.FcmTokenManager
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.common.managers.tracking.CDNManager
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.CardComparatorFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.PromotionsFragment
import mx.com.zaltavan.shoppingapp.utils.extensions.startCredit
import org.koin.android.ext.android.get
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import mx.com.zaltavan.shoppingapp.common.Constants
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager
import mx.com.zaltavan.shoppingapp.home.personalshopper.view.PersonalShopperFragment
import mx.com.zaltavan.shoppingapp.notifications.model.FirebaseNotification
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import com.dynatrace.android.agent.Dynatrace
import java.time.Instant
import java.util.Objects
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.common.customViews.permissions.LocationPermissionView
import mx.com.zaltavan.shoppingapp.common.managers.SessionManager
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationCenterActivity
import mx.com.zaltavan.shoppingapp.notifications.controller.NotificationAnalyzerWorker
import mx.com.zaltavan.shoppingapp.notifications.model.Notification
import mx.com.zaltavan.shoppingapp.splash.SplashActivity
import mx.com.zaltavan.shoppingapp.utils.customviews.onboarding.OnBoardingView
import android.view.ViewGroup
import androidx.core.net.toUri
import com.medallia.digital.mobilesdk.MDInterceptListener
import com.medallia.digital.mobilesdk.MDInterceptListenerData
import com.medallia.digital.mobilesdk.MedalliaDigital
import com.salesforce.marketingcloud.MarketingCloudSdk
import mx.com.zaltavan.shoppingapp.auth0.ResetPasswordFromLinkActivity
import mx.com.zaltavan.shoppingapp.floatingselectstore.CustomRequestPermissionsDialog
import mx.com.zaltavan.shoppingapp.myshoppings.services.resumeService.ResumeServiceFragment
import mx.com.zaltavan.shoppingapp.storelocator.view.storemap.StoreLocatorFragment
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.appsflyer.AppsFlyerConversionListener
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsListingData
import android.text.Html
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import mx.com.zaltavan.logsinapp.mainModule.view.LogsInAppActivity
import mx.com.zaltavan.shoppingapp.creditv2.landing.CreditHomeAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.GuestCreditFragment
import kotlin.math.abs
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment
import mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutFragment
import mx.com.zaltavan.shoppingapp.common.managers.CheckoutManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager.Screens
import mx.com.zaltavan.shoppingapp.common.widgets.scanner.SelectGiftTableFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.DefaultListDetailFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.DefaultListFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.HomeAdminGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.SuspendedGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.VerificateSecurityCheckFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.verificate.VerificateWithDrawalFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.GiftRegistryFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.MyGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.view.PhoneNumberFragment
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab.MyShoppingsFragment
import mx.com.zaltavan.shoppingapp.services.presenter.ui.ServicesFragment
import mx.com.zaltavan.shoppingapp.storelocator.view.storelist.StoreListFragment
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import mx.com.zaltavan.shoppingapp.airtime.step0.Step0SelectNumbersAirTimeFragment
import mx.com.zaltavan.shoppingapp.airtime.stepairtimecheckout.AirtimeCheckoutFragment
import mx.com.zaltavan.shoppingapp.browse.pdp.view.GalleryFragment
import mx.com.zaltavan.shoppingapp.checkout.step0.view.ShoppingBagFragment
import mx.com.zaltavan.shoppingapp.checkout.step0.view.SummaryProductsFragment
import mx.com.zaltavan.shoppingapp.checkout.step4.view.ThankyouPageFragment
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsConfirmationFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.ActivaKnowLiverpoolSeo2Fragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftMenuDialog
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyconfirm.ConfirmWithdrawFragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.GiftRegistryStep1Fragment
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.EventCreateModel
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.ResultsSearchGiftRegistryFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepContactData.StepContactDataFragment
import mx.com.zaltavan.shoppingapp.notifications.NotificationsFragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3.CancelOrderStep3Fragment
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.step3.CancelOrderStep3ResultFragment
import mx.com.zaltavan.shoppingapp.storelocator.view.BaseStoreLocatorFragment
import mx.com.zaltavan.shoppingapp.utils.AlertUtil
import android.util.Log
import android.view.MenuItem
import mx.com.mitedor.shoppingapp.tagging.domain.models.HeaderAnalytics
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.account.store.CartHeaderDto
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager.AttributeValue
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager.TraceName
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.home.view.HomeFragment
import mx.com.zaltavan.shoppingapp.utils.ChangePasswordMonitor
import mx.com.zaltavan.shoppingapp.utils.customviews.showcaseview.ShowCaseView
import mx.com.zaltavan.shoppingapp.utils.customviews.showcaseview.ShowCaseViewBuilder
import mx.com.zaltavan.shoppingapp.utils.extensions.getFragmentByTabName
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintSet
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpNullSearchFragment
import mx.com.zaltavan.shoppingapp.utils.AnimationUtils
import android.view.Menu
import com.medallia.digital.mobilesdk.MDExternalError
import com.medallia.digital.mobilesdk.MDResultCallback
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import mx.com.zaltavan.shoppingapp.update.DialogUpdate
import mx.com.zaltavan.shoppingapp.update.RepositoryUpdate
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat

/**
 * Implements the search bar fragment's listener, so header, bag count, typeahead and navigation
 * calls from SearchBarFragment land here. The lateinit views, the controller and the TabStacker
 * must be assigned in onCreate before any of those calls arrive.
 */
class MainActivity : BaseActivity(), SearchBarFragment.OnSearchBarFragmentListener {

    companion object {
        private const val TAB_HOME = "home"

        /**
         * Public so other screens can request a permission with this code;
         * onRequestPermissionsResult here opens the settings dialog when that request is denied.
         */
        const val REQUEST_PERMISSION_AUTOMATIC_SECOND = 732

        private val RESPONSE_FB_STATUS_SUCCESS = "0"
    }

    /**
     * Registered once in onCreate. launchNotificationCenter and launchPushNotification launch
     * through it, and its callback turns the returned credit push code into navigation. It stays
     * null until onCreate runs, so those launches do nothing before then.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    //HEADER ANIMATION VARS ============================================================
    @JvmField
    var appBarLayoutHeightMax = 0
    /**
     * appBarLayoutHeightMax above holds the search bar's full measured height, with 0 meaning not
     * yet measured. moveNavigation measures it on the first reload and zeroes it on the next, and
     * animateHeight uses it as both target and distance. appBarLayoutHeightNow records whether the
     * bar was last left open (the max) or closed (0).
     */
    private var appBarLayoutHeightNow = 0
    /**
     * Bag count from the background load; bagAnimationUpdate copies it here and pushes its
     * productsAdded value into the search bar badge.
     */
    private var bagProductsCountDto: BagProductsCountDto? = null

    private lateinit var browseFilters: BrowseFiltersFragment

    private var btnClearSearchStore: ImageButton? = null

    /**
     * Guards showAnimBottomNavigation. True means the next show(true) call slides the bar and
     * flips this to false; false means the next show(false) slides it back. Repeated calls in the
     * same direction are ignored.
     */
    private var checkScrollingUp = true

    /**
     * Category selection from the background load; categoriesCLP reads its category ids.
     */
    private var clpCategorySelectionDto: ClpCategorySelectionDto? = null
    /**
     * Created in onCreate. Deep links, notification routing, shortcuts, updates, password checks
     * and cart header loads are delegated to it.
     */
    lateinit var controller: MainActivityController

    private lateinit var controllerTypeAHead: TypeaheadController

    /**
     * Position the tab selector was last moved to. navigationListener animates from it to the
     * tapped item and then stores the new position.
     */
    private var currentIndexPage = 0
    /**
     * downAnimation and upAnimation arm moveNavigation: while either is set, scroll deltas
     * accumulate in moveHeight until they pass the threshold and an animation runs.
     */
    private var downAnimation = false
    private var edtSearchStore: EditText? = null
    /**
     * Quiz chosen by setMedalliaHandler, kept so onResume can still show it when the timer fired
     * while the screen was paused.
     */
    private var finalMedalliaQuiz: MedalliaQuizModel? = null

    lateinit var frSearchBar: SearchBarFragment

    private lateinit var frmFragmentStoreLocator: FrameLayout

    private var frmSearchResult: FrameLayout? = null
    /**
     * Set from onAppOpenAttribution through setIsAppsFlyerLink when a non-empty attribution link
     * was stored; read through getIsAppsFlyer.
     */
    private var isAppsFlyer = false
    private var isFromNotification = false
    /**
     * True once setMedalliaHandler has started its first timer; removeMedalliaHandler clears it so
     * the next call posts through the second branch.
     */
    private var isMedalliaTimmerSet = false
    private var isMusicActive = false
    private var isOffersListMKP = false
    private var isShowFinancialEducation = false
    /**
     * Keeps one fragment back stack per tab name inside R.id.fragment_container. Tab names are
     * those built by onClickOnTab, such as home, department or credit-log.
     */
    lateinit var mTabStacker: TabStacker
    private var mWorkManager: WorkManager? = null

    private lateinit var mainBinding: ActivityMainBinding

    /**
     * Main-looper handler that delays the Medallia intercept; created on the first
     * setMedalliaHandler call and then reused.
     */
    private var medalliaTimmer: Handler? = null
    private var minPiecesGetList: MinPiecesGetList? = null
    /**
     * Sum of scroll deltas since moveNavigation was armed, compared with a threshold of 20 pixels.
     */
    private var moveHeight = 0
    private var noTracking = false
    /**
     * True between onPause and the next onResume. onResume starts the foreground trace only when
     * this is set, and the intercept timer defers its form while it is set.
     */
    private var onPause = false

    private lateinit var optionsSearchSectionView: OptionsSearchSectionView

    /**
     * Flag kept for other screens; makeReloadShopping and setReloadShopping both write it and
     * isReloadShopping reads it.
     */
    private var reloadShopping = false
    private var selectorStoreView: LinearLayout? = null
    /**
     * Set when the intercept timer fires while the screen is paused; onResume shows the form and
     * clears it.
     */
    private var shouldShowIntercept = false
    private var upAnimation = false
    /**
     * Financial education PDF URL taken from the credit labels; the burger menu item is shown only
     * while it is non-empty.
     */
    private var urlFinancialEducation: String? = null

    private lateinit var whiteListAssistant: WhiteListAsistenteCompras

    /**
     * Width of one bottom tab in pixels, the screen width divided by the tab count; sizes the
     * transparent overlay image added to the bar.
     */
    private var widthMenu = 0

    /**
     * Title of the credit tab and of the burger's credit item; replaced by the
     * LANDING_NAVIGATION_TITLE label from the local cache or from the labels response.
     */
    private var creditSecondTitle: String = "Mi Crédito"

    private val tagging = TaggingComponent
    /**
     * Tab model used for widths in navigationListener, setBottomNavigationItem and onBackPressed.
     * It starts as the default model, independent of the model buildNavigationBottom receives from
     * Firebase.
     */
    private var modelTabDto: ModelTabDto = ModelTabDto.getDefaultValue()

    /**
     * Lets a re-tap on the department tab focus the search field; the first re-tap only arms it,
     * and disableDoubleSearchDepartment disarms it again.
     */
    private var canSearch = false

    /**
     * Request code used when the guest credit header opens the login screen for a result.
     */
    private var loginCodeGuestCredit = 1199
    /**
     * Ids of the massive notifications in the latest Firestore snapshot; rebuilt on every snapshot
     * and passed to verifyIfExistNotification.
     */
    private var idNotificationsMassive = ArrayList<String>()

    private var idNotificationsPersonal = arrayListOf<String>()

    /**
     * Created with the activity object, so creditViewModel and realtimeRepository below are
     * resolved at construction, before onCreate runs.
     */
    private val koinHolder = MainActivityKoinHolder()
    private val creditViewModel: CreditViewModel = koinHolder.creditViewModel
    private val realtimeRepository: RealtimeDatabaseRepository = koinHolder.realtimeRepository
    private val cacheManager = CreditCacheManagerKoinHolder()
    private var selectedSection: String = ""
    /**
     * The Koin viewModel delegate creates the instance lazily on first access, which is the
     * functionalities observer set up in onCreate.
     */
    private val landingViewModel: LandingViewModel by viewModel()

    /**
     * Handles taps on the bottom bar. Item ids are the tab indexes given in buildNavigationBottom,
     * so the selector slides from currentIndexPage to item.itemId. The visible title picks the tab
     * name and the stored index; a title matching none of the branches falls back to id 2 as the
     * credit tab, and anything else returns false.
     */
    private val navigationListener = NavigationBarView.OnItemSelectedListener { item ->
        modelTabDto.tabs?.let {
            modelTabDto = ModelTabDto.getDefaultValue()
        } ?: run {
            modelTabDto = ModelTabDto.getDefaultValue()
        }
        val bottomNav = modelTabDto.tabs

        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // Example: on a 1080-pixel-wide screen with 5 tabs each tab is 216 pixels wide, and the
        // item with id 3 starts at 3 × 1080 / 5 = 648.
        val width = screenWidth / bottomNav.size
        val params = LinearLayout.LayoutParams(width, Utilities.convertDpToPixel(2F))
        params.leftMargin = item.itemId * screenWidth / bottomNav.size
        animateSelector(currentIndexPage, item.itemId, bottomNav.size, screenWidth)

        // Matching is by title text, so a tab renamed in the remote tab model reaches the id-based
        // fallback below instead of these branches.
        var resource = item.title.toString()

        when(resource)
        {
            "Mi cuenta" ->
            {
                onClickOnTab("myaccount")
                currentIndexPage = 4
                return@OnItemSelectedListener true
            }

            "Inicio" ->
            {
                onClickOnTab("home")
                currentIndexPage = 0
                return@OnItemSelectedListener true
            }

            "Mesa de regalos" ->
            {
                onClickOnTab("giftregistry")
                currentIndexPage = 5
                return@OnItemSelectedListener true
            }

            "Categorías",
            "Explorar" -> {
               onClickOnTab("department")
                currentIndexPage = 1
                return@OnItemSelectedListener true
            }

            "Servicios" -> {
                onClickOnTab("services")
                currentIndexPage = 3
                return@OnItemSelectedListener true
            }

            "Crédito",
            "Crédito y Ahorro" -> {
                onClickOnTab("credit")
                currentIndexPage = 2
                return@OnItemSelectedListener true
            }

            "Wallet" -> {
                // The wallet tab leaves currentIndexPage unchanged, so the next selector animation
                // starts from the previously stored position.
                onClickOnTab("wallet")
                return@OnItemSelectedListener true
            }
        }
        // Reached when the title matched nothing above. Position 2 is the credit tab, whose title
        // onCreate replaces with creditSecondTitle, a value that may not equal either credit title
        // listed.
        if (item.itemId == 2) {
            onClickOnTab("credit")
            currentIndexPage = 2
            return@OnItemSelectedListener true
        }
        // Returning false tells the navigation bar not to show the item as selected.
        false
    }

    /**
     * Attached by showCreditHeader. Any drawer state change hides the keyboard, and both opening
     * and closing clear the search bar form so earlier typed text does not remain.
     */
    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {
            hideKeyboard()
        }
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }
        override fun onDrawerClosed(drawerView: View) {
            with(mainBinding) {
                frSearchBar.cleanForm()
            }
        }
        override fun onDrawerOpened(drawerView: View) {
            with(mainBinding) {
                frSearchBar.cleanForm()
            }
        }
    }

    /**
     * Runs when the activity object is constructed, before onCreate, so each new instance sets the
     * must-show do-not-share alert flag.
     */
    init {
        AppContext.getInstance().setMustShowDontShareAlert(true)
    }

    /**
     * Opens the store picker dialog from the header selector and publishes a geolocation tag that
     * tells a first selection from a change. After the dialog is dismissed, the product list
     * search runs again if a PLP is on screen. The dialog cannot be cancelled by back or outside
     * touches.
     */
    private fun showBottomSheetDialog(){
        val funnel =  "\\{".toRegex()
        // Screen name: the current fragment's toString() up to the first brace
        val namePrevious = AppContext.getInstance().currentFragment.toString().split(funnel).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        val fragment = SelectMyStoreWithCPFragment()
        fragment.isLogged = AppContext.getInstance().isLoggedIn
        fragment.show(
            AppContext.getInstance().currentActivity.supportFragmentManager, SelectMyStoreWithCPFragment::class.java.simpleName
        )
        // An empty store name means no store was chosen yet, so the tag reads as a first
        // selection; otherwise it reads as a change and carries the current store name.
        if(SelectedStore.getInstance().storeName.equals("", ignoreCase = true)) {
            saveTaggeo("Selección de tienda","Inicio del proceso", namePrevious,"")
        }else {
            saveTaggeo("Cambio de tienda","Inicio del proceso", namePrevious, SelectedStore.getInstance().storeName)

        }
        fragment.isCancelable = false

        // The dialog exists only once the fragment has been shown
        Handler().postDelayed({
            // show() commits its transaction asynchronously, so the 100 ms delay gives the dialog
            // time to be created; if it is still absent, dialog!! throws.
            fragment.dialog!!.setOnDismissListener {
                // The class is compared exactly, so a subclass of PlpFragment does not trigger the
                // new search.
                if(AppContext.getInstance().currentFragment != null && AppContext.getInstance().currentFragment!!::class.java == PlpFragment::class.java) {
                    val plpFragment = AppContext.getInstance().currentFragment as PlpFragment
                    plpFragment.controller.doSearch(plpFragment.isFlashChecked)
                }
            }
        },100)

    }

    override fun showNavigation(show: Boolean?) {
        // A null argument throws NullPointerException.
        showNavigationBar(show!!)
    }

    /**
     * Builds the screen in a fixed order: the binding is inflated before setContentView, the
     * controller and TabStacker exist before any tab is selected, and the search bar and filter
     * fragments are fetched from the layout before anything calls them. It then registers Firebase
     * and credit observers, opens home unless returning from the credit application flow, routes
     * the launch intent's notification, deep link or shortcut extras, sets the AppsFlyer customer
     * id and registers the activity result launcher.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainBinding = ActivityMainBinding.inflate(layoutInflater)
        mWorkManager = WorkManager.getInstance(this)
        whiteListAssistant = WhiteListAsistenteCompras()
        // Analytics are initialised with the application context before any publish call made by
        // this class.
        LiverpoolAnalytics.init(
            ShoppingAppApplication.getAppContext(),
            CDNManager.APP_KEY_ID,
            CDNManager.env()
        )
        setContentView(mainBinding.root)
        LoginBackgroundService.getInstance().initProcess()
        controller = MainActivityController()
        // Every tab's fragments go into R.id.fragment_container, each tab keeping its own back
        // stack there.
        mTabStacker = TabStacker(supportFragmentManager, R.id.fragment_container)

        // Suggestions are drawn into the typeahead list of the app bar layout.
        controllerTypeAHead = TypeaheadController(this, mainBinding.appBarMain.typeaheadList)

        // Both fragments are declared in the layout, so they exist right after setContentView; the
        // casts throw if the layout stops declaring them.
        browseFilters = supportFragmentManager.findFragmentById(R.id.frag_browse_filters) as BrowseFiltersFragment
        frSearchBar = supportFragmentManager.findFragmentById(R.id.fr_search_bar) as SearchBarFragment

        // On recreation the stacker's saved stacks are restored; an exception from the restore is
        // swallowed and startup continues.
        if (savedInstanceState != null) {
            if (mTabStacker.currentTabName != null) {
                selectTab(mTabStacker.currentTabName)
            }
            try {
                mTabStacker.restoreInstance(savedInstanceState)
            } catch (e: Exception) {
            }
        }

        selectorStoreView = findViewById(R.id.selectorStoreView)

        // Any data change on this flag, whatever its value, disables store selection and hides the
        // selector view; a cancelled read changes nothing.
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

        FirebaseManager.getInstance().confirmAccountGiftRegistry(MainActivityConfirmAccountListener())
        FirebaseManager.getInstance().isFulfillEnabled(MainActivityFulfillListener())

        // Bottom tabs are built only when AppContext already names this activity as the current
        // one.
        if (AppContext.getInstance().currentActivity is MainActivity) {
            createBottomNavigation()
        }

        setAppBarLayout(mainBinding.appBarMain.toolbarLayout)

        // When the base class has not set an action bar yet, the toolbar becomes the action bar
        // with no title or up arrow, and a long press on it opens the in-app log viewer.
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

        // The options view below the search field forwards its scan and personal shopper actions
        // to the typeahead controller.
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

        // Swipes cannot open the right-hand filter drawer; settingFiltersDrawer opens it
        // explicitly.
        mainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)
        // A touch on the drawer layout while the filter drawer is open hides the keyboard, closes
        // the drawer and consumes the event; otherwise the touch passes through.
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

        // The numeric argument selects what the controller loads (bagAnimationUpdate passes 3). A
        // non-null category selection is kept for categoriesCLP.
        controller.loadDataOnBackground({ promotionsDto, clpCategorySelectionDto, config, bagProductsCountDto ->
            if (clpCategorySelectionDto != null) {
                that.clpCategorySelectionDto = clpCategorySelectionDto
            } else {
                if (that.bagProductsCountDto != null) {
                    that.bagProductsCountDto = bagProductsCountDto
                }
            }
        }, 1)

        val credentials = CreditJwtTokenManagerKoinHolder().getCredentials()

        // The credit realtime and remote config listeners start on every onCreate.
        realtimeRepository.initRealtimeListener()

        realtimeRepository.initRemoteConfigListener()

        // Without a stored credit token, the card message popup flag is set in ShowPopOp and
        // landing labels are requested only after a token and session id were fetched
        // successfully; with a token they are requested at once.
        if(credentials.token.isEmpty()) {
            val getSpCardPopup = getSharedPreferences("ShowPopOp", MODE_PRIVATE)
            val editSpCardPopup = getSpCardPopup.edit()
            editSpCardPopup.putBoolean("SHOW_CARDS_MESSAGE", true)
            editSpCardPopup.apply()

            creditViewModel.fetchTokenAndSessionId {
                if (it) creditViewModel.executeLabelsAction(CreditViewModel.CreditActions.GetLabels("LANDING"))
            }
        } else
            creditViewModel.executeLabelsAction(CreditViewModel.CreditActions.GetLabels("LANDING"))

        // The financial education switch comes from the functionalities list; a missing entry
        // counts as disabled.
        landingViewModel.functionalities.observe(this) { functionalities ->
            if (functionalities != null) {
                FirebaseManager.getInstance().applicationKey().length
                val isShowMenuFinancialEducation = functionalities.find { it.key == "FUNCTIONALITY_MENU_FINANTIAL_EDUCATION" }
                setSwitchFinancialEducation(isShowMenuFinancialEducation?.enabled ?: false)
            }
        }

        // When landing labels arrive, the credit title and the financial education URL are taken
        // from them and the credit tab is renamed. Failed results and empty lists leave the
        // current values, and any exception is only printed.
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
                                                    creditSecondTitle = item.value ?: ""
                                                else
                                                if(item.key == "LANDING_URL_EDUCACION_FINANCIERA")
                                                    setUrlFinancialEducation(item.value)
                                            }

                                            // Position 2 is the credit tab, matching the id
                                            // fallback in navigationListener.
                                            mainBinding.appBarMain.bottomNavigation.menu.getItem(2).title = creditSecondTitle
                                        }
                                    }
                                }
                            }

                            else -> {

                            }
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Home opens here only when the credit application flow did not send the user back; for
        // that case onResume goes home and then to credit.
        val comesFromSel = AppContext.getInstance().comesFromSel
        if (comesFromSel == null || !comesFromSel) {
            onClickOnTab(TAB_HOME)
        }

        try {
            TrackingManager.getInstance().trackLog("Cargue de HomeFragment desde MainActivity")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Launch extras come from notifications, deep links and launcher shortcuts. Most routes
        // are posted with a delay on the main looper, so they run after onCreate has returned and
        // the home tab transaction was issued.
        val extras = intent.extras

        if (extras != null) {
            for (key in extras.keySet()) {
                // A goTo key marks a push notification: the bundle is stored for initNotification
                // and the shown flag is cleared so it is routed once.
                if (key == "goTo") {
                    AppContext.getInstance().setShowNotification(false)
                    AppContext.getInstance().setNotification(extras)
                }
                // The description is saved as the last read notification; the Firestore sync later
                // marks a stored notification with the same message as read.
                if (key == "desc") {
                    val valueDescription: String? = extras.getString(key)
                    AppContext.setLastNotificationReadPreference(valueDescription)
                }
                // A deep link carried under _od is routed half a second later.
                if (key == "_od") {
                    val deepLinkUri = Uri.parse(extras.getString("_od"))
                    Handler(Looper.getMainLooper()).postDelayed({
                        controller.goToFromDeepLink(deepLinkUri, false)
                    }, 500)
                }
            }

            // Only a String value counts here; Bundle.getString returns null for a Uri stored
            // under the same key, which the branch below handles.
            val deepLinkUri: Uri? = when {
                extras.getString("URI_DEEP_LINK") != null -> Uri.parse(
                    extras.getString(
                        "URI_DEEP_LINK"
                    )
                )
                else -> null
            }
            if (deepLinkUri != null) {
                // A pending AppsFlyer link takes priority over the intent's own URI and is cleared
                // after routing so it is not used twice.
                if (AppContext.getInstance().deepLinkAppClosed != null && AppContext.getInstance().deepLinkAppClosed.isNotEmpty()) {
                    AppContext.getInstance().currentActivity = this
                    Handler(Looper.getMainLooper()).postDelayed({
                        controller.goToDeepLinkAppsFlyer(AppContext.getInstance().deepLinkAppClosed)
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
                        // In this branch the key holds a Parcelable Uri; a null value routes
                        // nothing.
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

            // Shortcut actions come from the launcher shortcuts built in saveAppShortcuts.
            if (extras.getString("SHORTCUT_ACTION") != null) {
                AppContext.getInstance().currentActivity = this
                if (extras.getString("SHORTCUT_ACTION") == Intent.ACTION_SEARCH) {
                    // The search shortcut gives the header field focus 200 ms later and sends it a
                    // synthetic touch-down at its origin, as if tapped.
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
                    // Any other shortcut action is resolved by the controller.
                    Handler(Looper.getMainLooper()).postDelayed({
                        controller.goToShortCut(extras.getString("SHORTCUT_ACTION"))
                    }, 500)
                }
            }
        }

        // Logged-in users register their messaging token; for guests only the Firebase
        // installation id is fetched and passed to MainActivityOnCompleteListener.
        if (AppContext.getInstance().isLoggedIn) {
            FcmTokenManager.registerToken(true)
        } else {
            FirebaseInstallations.getInstance().id.addOnCompleteListener(MainActivityOnCompleteListener())
        }

        // Minimum-piece rules are loaded only while none are held; the Home performance trace is
        // stopped in the same delayed block.
        if (MinPieces.getInstance().minimous == null) {
            AppContext.getInstance().currentActivity = this
            Handler().postDelayed({
                minPiecesGetList = MinPiecesGetList()
                minPiecesGetList?.getMinimunPiecesList()
                PerformanceManager.instance.stop(PerformanceManager.AttributeValue.Home)
            }, 500)
        }

        // Subscribes the AppsFlyer listeners that fill AppContext.deepLinkAppClosed for later
        // routing.
        getAppsFlyerDeepLink()

        // AppsFlyer gets the stored profile id when logged in, and an empty id leaves it unset.
        // Guests get a new random UUID on each onCreate, so their id changes from launch to
        // launch.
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
            val userUUID: String = UUID.randomUUID().toString()
            AppsFlyerLib.getInstance().setCustomerUserId(userUUID)
        }
        checkUpdate()

        listenerMarketingCloud()

        // registerForActivityResult has to run before the activity is started, which is why it
        // happens in onCreate; the null check keeps it to one registration per instance.
        if(activityResultLauncher == null) {
            // Routes the credit push notification returned by the launched activity
            activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if(result.resultCode == RESULT_OK) {
                    val data: Intent? = result.data

                    val storeCredit: String? = data?.getStringExtra("Credito")
                    val cardNumber: String? = data?.getStringExtra("CardNumber")
                    val notError: String? = data?.getStringExtra("NotError")

                    // The Credito extra names the credit push type; the card number and an error
                    // text travel in the same result.
                    if (!storeCredit.isNullOrEmpty()){
                        when(storeCredit){
                            "PUSH_NOT_HUBPAGOS", "PUSH_NOT_RET_SOLICITUD", "PUSH_NOT_EDOCTA", "PUSH_NOT_SALDO_TARJ",
                                "PUSH_NOT_PAGO_REC",  "PUSH_NOT_COMPRA_REAL", "PUSH_NOT_CTA_ACTINVER", "PUSH_NOT_LIM_CREDITO" ->
                            {
                                // The card number is handed on for preselection;
                                // goToCreditTabFromPushNotification strips asterisks from it.
                                goToCreditTabFromPushNotification(cardNumber ?: "")
                            }
                            "PUSH_NOT_COMPARADOR" -> {
                                ScreenManager.getInstance().showFragmentAnimation(CardComparatorFragment(), CardComparatorFragment::class.java.simpleName)
                            }
                            "PUSH_NOT_ACTIVA_OPENACCOUNT" -> {
                                // These flags are read by the credit screens after the tab opens;
                                // this push type sets both to true, while the investment pushes
                                // below set the second to false.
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
                                goToCreditTabFromPushNotification("")
                                startCredit()
                            }
                            "PUSH_NOT_PROMOS" -> {
                                ScreenManager.getInstance().showFragmentAnimation(PromotionsFragment.newInstance(), PromotionsFragment::class.java.simpleName)
                            }
                            "PUSH_NOT_PAGO_PROX" -> {
                                // Static flag on LandingFragment, read when the credit tab shows
                                // it.
                                LandingFragment.goToPayment = true
                                goToCreditTabFromPushNotification(cardNumber ?: "")
                            }
                            "PUSH_NOT_VTACRUZADA" -> {
                                // Stores the online request flag as JSON true before opening the
                                // card request flow.
                                PropertiesManager.getInstance()
                                    .writeProperty("solicitudOnline", Gson().toJson(true))
                                val intent = Intent(this, SelV2Activity::class.java)
                                intent.putExtra(
                                    "Notification_View",
                                    "beforeRequestCardIndications"
                                )
                                // The card type key is read from the result extras; when that
                                // extra is absent, null is passed.
                                intent.putExtra("request_card_type_key", data?.getStringExtra("Liverpool VISA"))
                                startActivity(intent)
                            }
                        }
                    }

                    // An error text from the launched screen is shown in an alert whatever the
                    // push type was.
                    if (!notError.isNullOrEmpty()){
                        showErrorAlertNotification(notError)
                    }
                }
            }
        }

    }

    /**
     * Wires views that need the search bar fragment and typeahead controller created in onCreate:
     * the go-to-top button, the store selector, and the typeahead callbacks that fill the header
     * field or open personal shopper.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val lensSearch = findViewById<ImageView>(R.id.lens_search)
        mainBinding.appBarMain.goToTop.hide()
        // Acts only on a PLP, scrolling its list to the top and hiding the button; any exception,
        // such as the container holding another fragment, is ignored.
        mainBinding.appBarMain.goToTop.setOnClickListener {
            try {
                if (AppContext.getInstance().currentFragment is PlpFragment) {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.fragment_container)
                    (fragment as PlpFragment).goToTopClickButton()
                    mainBinding.appBarMain.goToTop.hide()
                }
            } catch (e: Exception) {
            }
        }
        selectorStoreView?.setOnClickListener { showBottomSheetDialog() }
        controllerTypeAHead.setLens_search(lensSearch)
        controllerTypeAHead.setEtSearch(object : TypeaheadController.TypeaheadSearchListener {
            // Replaces the header text with the suggestion and keeps the keyboard up; appending
            // after clearing leaves the cursor at the end.
            override fun textAutocomplete(textSearch: String?) {
                frSearchBar.edtHeaderSerchBar.setText("")
                frSearchBar.edtHeaderSerchBar.append(textSearch)
                val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(frSearchBar.edtHeaderSerchBar, InputMethodManager.SHOW_IMPLICIT)
            }

            // textSearch!! throws if the controller passes null.
            override fun textSearchPS(textSearch: String?) {
                showTypeAHead(false)
                ScreenManager.getInstance()
                    .showFragmentAnimation(
                        PersonalShopperFragment.newInstance(textSearch!!),
                        PersonalShopperFragment.TAG
                    )
            }

        })
        // Touching the suggestion list hides the cursor and the keyboard; returning false lets the
        // list still handle the touch.
        controllerTypeAHead.listViewTypeahead.setOnTouchListener { _, _ ->
            frSearchBar.edtHeaderSerchBar.setCursorVisible(false)
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(frSearchBar.edtHeaderSerchBar.getWindowToken(), 0)
            false
        }
    }

    /**
     * Lets a tab fragment give its view back to TabStacker; a NullPointerException from the
     * stacker is only printed.
     */
    fun restoreView(fragment: Fragment?, view: View?) {
        try {
            mTabStacker.restoreView(fragment, view)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    /**
     * Routes the push notification that onCreate stored in AppContext. The bundle is scanned for
     * title, target, description and type, and a goTo key marks it as routable. A routable
     * notification not yet shown is tracked, flagged as shown, routed by the controller after a
     * background login and removed from AppContext; otherwise the Firestore inboxes are synced
     * instead. Both paths run 200 ms later on the main looper.
     */
    fun initNotification() {
        val bundle = AppContext.getInstance().notification
        var goTo = ""
        var tittle = ""
        var desc = ""
        var type = ""
        var debug = false

        val showNotification = AppContext.getInstance().isShowNotification

        bundle?.let { itBundle ->
            Constants.extrasFromSplash = itBundle
            itBundle.keySet().forEach {
                it?.let {
                    when (it) {
                        "payload" -> {
                            itBundle.getString(it)
                        }
                        "tittle" -> {
                            tittle = itBundle.getString(it) ?: ""
                        }
                        "goTo" -> {
                            goTo = itBundle.getString(it) ?: ""
                            debug = true
                        }
                        "desc" -> {
                            desc = itBundle.getString(it) ?: ""
                        }
                        "type" -> {
                            type = itBundle.getString(it) ?: ""
                        }
                    }
                }
            }
        }

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // debug is true only when goTo was present, and onCreate cleared showNotification for
            // that case, so a fresh notification takes this branch once.
            if (debug && !showNotification) {
                TrackingManager.getInstance().trackingPushNotificationOpen(
                    "",
                    tittle,
                    type,
                    goTo,
                    desc
                )
                AppContext.getInstance().isShowNotification = true
                LoginBackgroundService.getInstance { controller.goTo(bundle) }
                    .initProcess()
                AppContext.getInstance().notification = null
            } else {
                processNotifications()
            }
        }, 200)
    }

    /**
     * Syncs massive notifications from Firestore into the local database when a user email is
     * stored, then always starts the personal inbox sync. The snapshot listener stays attached and
     * runs again on every change to the query.
     */
    private fun processNotifications(){
        // Dots become pipes, the same transformation processPersonalNotifications uses for its
        // document path; here the value only decides whether the listener is attached.
        var preferences = if (PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null)
            PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail).replace(".", "|")
        else ""

        val db = FirebaseFirestore.getInstance()

        if (preferences.isNotEmpty()) {
            // The cut-off is the current time taken once when the query is built, so only
            // documents expiring after that moment are returned.
            val docRef = db
                .collection("Inbox")
                .document("NotificationsBox")
                .collection("Notifications")
                .whereGreaterThan("expirationDate", Date().time)

            docRef.addSnapshotListener { snapshot, firebaseFirestoreException ->

                if (firebaseFirestoreException != null) {
                    return@addSnapshotListener
                }

                // Rebuilt on every snapshot, so it holds exactly the documents of this snapshot.
                idNotificationsMassive = ArrayList()
                val lastNotificationPreference = AppContext.getLastNotificationReadPreference()

                val dbManager = DBManager(this)

                // snapshot!! relies on Firestore passing a snapshot whenever there is no error.
                for (document in snapshot!!) {
                    idNotificationsMassive.add(document.id)

                    val firebaseNotification = document.toObject(FirebaseNotification::class.java)

                    firebaseNotification.id = document.id

                    // Falls back to 30 days when the remote value cannot be read.
                    val daysExpiracy = try{
                        FirebaseManager.getInstance().getExpiracyDays()
                    }catch (e: Exception){ 30 }

                    if (firebaseNotification.id.isNotEmpty()){
                        val dateStart = Date(firebaseNotification.startDateAt.toLong())
                        // A missing expiration becomes the start date plus daysExpiracy days.
                        if (firebaseNotification.expirationDate == null){
                            val c = Calendar.getInstance()
                            c.time = dateStart
                            c.add(Calendar.DAY_OF_YEAR, daysExpiracy)
                            val result = c.time
                            firebaseNotification.expirationDate = result.time
                        }
                        var dateExpire = Date(firebaseNotification.expirationDate.toLong())
                        // Longer spans are capped: with 30 expiry days, a notification starting on
                        // day 0 and expiring on day 45 is stored as expiring on day 30.
                        if (Utilities.daysBetweenDates(dateStart, dateExpire) > daysExpiracy){
                            val c = Calendar.getInstance()
                            c.time = dateStart
                            c.add(Calendar.DAY_OF_YEAR, daysExpiracy)
                            dateExpire = c.time

                            firebaseNotification.expirationDate = dateExpire.time
                        }

                        val dateStartFormat: String = Utilities.convertLongToTime(firebaseNotification.startDateAt.toLong())
                        val dateToFormat: String = Utilities.convertLongToTime(firebaseNotification.expirationDate.toLong())
                        // Only unexpired notifications meant for every segment or for android are
                        // stored.
                        if (!dateExpire.before(Date())) {
                            if (firebaseNotification.segment.isEmpty() || firebaseNotification.segment == "android") {
                                 // Rows are written only when the snapshot reports more than one
                                 // change and its first change is not a removal, so a snapshot
                                 // with a single change writes nothing.
                                 if (snapshot.documentChanges.size > 1 && snapshot.documentChanges[0].type != DocumentChange.Type.REMOVED) {
                                    var statusRead = 0
                                    // A message equal to the last read description saved from
                                    // notification extras stores the row as read (1).
                                    if (firebaseNotification.message == lastNotificationPreference)
                                        statusRead = 1
                                     val insertedId =  dbManager.saveNotification(firebaseNotification.id, dateStartFormat, dateToFormat,
                                        firebaseNotification.title, firebaseNotification.message,
                                        firebaseNotification.topic,statusRead, PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId),"personal")
                                     // Parameters are stored only when saveNotification did not
                                     // return -1.
                                     if (insertedId != -1L) {
                                         dbManager.saveParameters(firebaseNotification.id, firebaseNotification.parameters as HashMap<String, String>)
                                     }
                                 }
                            }
                        }
                    }
                }

                // Local massive rows whose ids are absent from this snapshot are marked with
                // status 2.
                verifyIfExistNotification(idNotificationsMassive,"massive")
            }
        }
        processPersonalNotifications()

    }

    /**
     * Same sync as processNotifications for the user's own inbox, with two differences: a pending
     * marketing notification flagged NOTIFICATIONS_SALESFORCE is routed at once instead of
     * attaching a listener, and an expiration of zero or below is replaced with the current time.
     */
    private fun processPersonalNotifications() {
        val trackingUser: String
        var personalNotificationPath = ""
        if (PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.UserEmail) != null
        ) {
            trackingUser = PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.UserEmail)
            // Each dot of the email becomes a pipe to form the document id under
            // UserNotifications.
            personalNotificationPath = trackingUser.replace(".", "|")
        }

        val db = FirebaseFirestore.getInstance()

        if (personalNotificationPath.length > 0) {
            // Caso de notificación Salesforce
            val fbNotificationParams = AppContext.getInstance().notificationParams
            // The params are cleared before routing, so onBackPressed on the notifications screen
            // does not route the same notification again.
            if (fbNotificationParams?.extras != null && fbNotificationParams.extras!!.containsKey("NOTIFICATIONS_SALESFORCE") && fbNotificationParams.extras!!.getString(
                    "NOTIFICATIONS_SALESFORCE"
                ) == "true"
            ) {
                AppContext.getInstance().setNotificationParams(null)
                goToFromNotification(fbNotificationParams)
                return
            }

            val collectionRef = db.collection("Inbox").document("NotificationsBox")
                .collection("UserNotifications").document(personalNotificationPath)
                .collection("Notifications")

            // The cut-off is the moment this query is built; only documents expiring later are
            // returned.
            val query = collectionRef.whereGreaterThan("expirationDate", Date().time)

            query.addSnapshotListener { value, error ->
                if (error != null) {
                    return@addSnapshotListener
                }
                idNotificationsPersonal =
                    arrayListOf()
                val lastNotificationReadPreference = AppContext.getLastNotificationReadPreference()
                val dbManager = DBManager(this)
                for (doc in value!!) {
                    idNotificationsPersonal.add(doc.id)
                    val firebaseNotification = doc.toObject(
                        FirebaseNotification::class.java
                    )
                    firebaseNotification.id = doc.id
                    // Default of 30 days, kept when the remote call throws; a null value also
                    // falls back to 30.
                    var daysMinExpiration = 30
                    try {
                        daysMinExpiration =
                            FirebaseManager.getInstance().getExpiracyDays() ?: 30
                    } catch (ex: Exception) {
                        // Keeps the default expiration days
                    }
                    // Documents without a start date are skipped, but their ids still count as
                    // present for the reconciliation.
                    if (firebaseNotification.id.length > 0 && firebaseNotification.startDateAt != null) {
                        var cStart = Calendar.getInstance()
                        cStart.time = Date(firebaseNotification.startDateAt!!.toLong())
                        val startDate: Date = cStart.time
                        if (firebaseNotification.expirationDate == null) {
                            cStart.time = startDate
                            cStart.add(Calendar.DAY_OF_YEAR, daysMinExpiration)
                            firebaseNotification.expirationDate = cStart.time.time
                        }
                        var expDate = Date(firebaseNotification.expirationDate!!.toLong())
                        // A non-positive expiration becomes now and expDate is synced to the
                        // result. Example: an expirationDate of 0 turns into the current epoch
                        // milliseconds, so the notification counts as expiring now.
                        firebaseNotification.expirationDate =
                            (firebaseNotification.expirationDate?.toLong()
                                ?.takeUnless { it <= 0 } ?: Instant.now().toEpochMilli())
                        firebaseNotification.expirationDate?.let { expDate.time = it }

                        // Spans longer than daysMinExpiration are cut to the start date plus that
                        // many days.
                        if (Utilities.daysBetweenDates(startDate, expDate) > daysMinExpiration) {
                            cStart = Calendar.getInstance()
                            cStart.time = startDate
                            cStart.add(Calendar.DAY_OF_YEAR, daysMinExpiration)
                            expDate = cStart.time
                            firebaseNotification.expirationDate = expDate.time
                        }
                        val dtStart =
                            Utilities.convertLongToTime(firebaseNotification.startDateAt!!.toLong())
                        val dtExp = Utilities.convertLongToTime(
                            firebaseNotification!!.expirationDate!!.toLong()
                        )
                        // The conditions short-circuit left to right, so saveNotification runs
                        // only for an unexpired android or unsegmented notification in a snapshot
                        // with more than one change whose first change is not a removal;
                        // parameters follow only when the insert did not return -1.
                        if (expDate.before(Date()) == false && (firebaseNotification.segment.length == 0 || firebaseNotification.segment == "android") && value.documentChanges.size > 1 && value.documentChanges[0].type != DocumentChange.Type.REMOVED && dbManager.saveNotification(
                                firebaseNotification.id,
                                dtStart,
                                dtExp,
                                firebaseNotification.title,
                                firebaseNotification.message,
                                firebaseNotification.topic,
                                if (firebaseNotification.message == lastNotificationReadPreference) 1 else 0,
                                PropertiesManager.getInstance()
                                    .readProperty(PropertiesManager.StoredProperty.ProfileId),
                                "personal"
                            ) != -1L
                        ) {
                            dbManager.saveParameters(
                                firebaseNotification.id,
                                firebaseNotification.parameters as HashMap<String?, String?>
                            )
                        }
                    }
                }
                verifyIfExistNotification(
                    idNotificationsPersonal,
                    "personal"
                )
            }
        }
    }

    /**
     * Marks stored notifications of one type that Firestore no longer returns. Local rows of
     * typeNotification are collected; for each Firestore id, the first local row whose id equals
     * it after removing the row's trimmed user value is dropped from that list, and the rows left
     * get status 2. An empty contentItems marks nothing, but the analyzer worker is queued in
     * every case.
     */
    private fun verifyIfExistNotification(contentItems: List<String?>, typeNotification: String) {
        val nManager = DBManager(this@MainActivity)
        val listNotification = nManager.getNotifications()
        var localListNot = ArrayList<Notification>()
        if (listNotification != null && listNotification.size > 0) {
            if (!listNotification.isEmpty()) {
                for (notification in listNotification) {
                    if (Objects.equals(
                            notification.type,
                            typeNotification
                        )
                    ) localListNot.add(
                        notification
                    )
                }
            }
        }
        if (!contentItems.isEmpty()) {
            for (idPersonal in contentItems) {
                if (!localListNot.isEmpty()) {
                    for (notification in localListNot) {
                        // Example: a stored id made of N7 followed by the row's user value matches
                        // the Firestore id N7. Breaking right after remove stops iterating the
                        // list that was just changed.
                        if (notification!!.id.replace(notification.user.trim { it <= ' ' }, "") == idPersonal) {
                            localListNot.remove(notification)
                            break
                        }
                    }
                }
            }
            for (notification in localListNot) {
                nManager.updateNotificationStatus(notification!!.id, 2)
            }
        }
        // mWorkManager is set in onCreate; a one-time NotificationAnalyzerWorker is queued after
        // each reconciliation.
        mWorkManager!!.enqueue(OneTimeWorkRequest.from(NotificationAnalyzerWorker::class.java))
    }

    /**
     * Opens the notification center through the result launcher so its Credito result is routed by
     * onCreate's callback; does nothing before onCreate registered the launcher.
     */
    fun launchNotificationCenter() {
        val intent = Intent(this, NotificationCenterActivity::class.java)
        activityResultLauncher?.launch(intent)
    }

    /**
     * Publishes a geolocation event with action, phase, screen and store under keys read from
     * string resources, always in the Ecommerce section.
     */
    fun saveTaggeo(action: String?, phase: String?, screenName: String?, selectedStore: String?) {
        val bundle = Bundle()
        bundle.putString(this.getString(R.string.action_taggeo), action)
        bundle.putString(this.getString(R.string.phase_taggeo), phase)
        bundle.putString(this.getString(R.string.screen_name_taggeo), screenName)
        bundle.putString(this.getString(R.string.selected_store), selectedStore)
        bundle.putString("seccion", "Ecommerce")
        LiverpoolAnalytics.publish(
            "geolocalizacion", bundle,
            ShoppingAppApplication.getAppContext()
        )
    }

    /**
     * Scan tag without a table name.
     */
    fun saveTaggeoScaneoEtiqueta(phase: String, selection: String) {
        saveTaggeoScaneoEtiqueta(phase, selection, null)
    }

    /**
     * Publishes a label scan event; nombre_mesa is added only when a table name is given.
     */
    fun saveTaggeoScaneoEtiqueta(phase: String, selection: String, tableName: String?) {
        val bundle = Bundle()
        bundle.putString(this.getString(R.string.phase_taggeo), phase)
        bundle.putString(this.getString(R.string.selection), selection)
        if (tableName != null) {
            bundle.putString("nombre_mesa", tableName)
        }
        LiverpoolAnalytics.publish(
            "escaneo_etiqueta", bundle,
            ShoppingAppApplication.getAppContext()
        )
    }

    /**
     * Opens or closes the left drawer only when it is not already in the requested state;
     * triggered by the interactionShowMainMenu fragment interaction.
     */
    private fun showMainMenu(showMenu: Boolean) {
        if (!showMenu) {
            if (mainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) mainBinding.drawerLayout.closeDrawer(
                GravityCompat.START, true
            )
        } else if (!mainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) mainBinding.drawerLayout.openDrawer(
            GravityCompat.START, true
        )
    }

    /**
     * Keeps AppContext.currentActivity pointing at this activity, which the singletons use to show
     * dialogs and fragments.
     */
    override fun onRestart() {
        super.onRestart()
        AppContext.getInstance().currentActivity = this
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        AppContext.getInstance().currentActivity = this
    }

    /**
     * Refreshes state whenever the screen comes back: background login unless a notification is
     * being handled, the assistant whitelist, a splash restart for a stored but logged-out
     * session, a deferred Medallia intercept, the foreground trace after a pause, the password
     * reset check, and the location and onboarding prompts. It also refreshes the account tab icon
     * and resumes the credit flow when returning from it.
     */
    override fun onResume() {
        super.onResume()

        if (!isFromNotification) LoginBackgroundService.getInstance().initProcess()

        validateWhiteListAC()

        // Stored credentials without a live session send the user through the splash screen again,
        // and this activity finishes.
        if (!AppContext.getInstance().isLoggedIn) {
            if (SessionManager.getInstance().hasUserCredentialsStored()) {
                Constants.fromSplashScreen = true
                val splashIntent = Intent(this, SplashActivity::class.java)
                startActivity(splashIntent)
                finish()
            }
        } else {
            Dynatrace.identifyUser(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId))
        }

        if (shouldShowIntercept) {
            showInterceptorForm(finalMedalliaQuiz?.customParam)
            shouldShowIntercept = false
        }

        // The foreground trace starts only after a real pause, not on the first resume.
        if (onPause) {
            PerformanceManager.instance.start(
                PerformanceManager.TraceName.Foreground,
                PerformanceManager.AttributeValue.Foreground,
                AppContext.getInstance().currentFragment.getTAG(),
                true
            )
        }

        onPause = false

        controller.checkLastPasswordReset()

        // When the location prompt calls back, the onboarding view is shown with its dialog; when
        // onboarding completes, that dialog is dismissed, the cart header loads with a forced
        // store request and the notification permission may be requested.
        LocationPermissionView().show(AppContext.getInstance().currentActivity) { dialog ->
            OnBoardingView().show(AppContext.getInstance().currentActivity, dialog) {
                dialog!!.dismiss()
                getCartHeaderDetailsWS(true)
                // POST_NOTIFICATIONS is a runtime permission only from API 33; its result comes
                // back with request code 733.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (AppContext.getInstance().currentActivity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                            AppContext.getInstance().currentActivity,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            733
                        )
                    }
                }
            }
        }

        // Position 4 holds the account icon, red when unread notifications exist and the user is
        // logged in.
        mainBinding.appBarMain.bottomNavigation.menu.getItem(4).setIcon(generateIcon("tab_menu"))

        // After the credit application flow, home is selected first and credit 100 ms later in the
        // lifecycle scope, so both tab switches happen in that order.
        if (AppContext.getInstance().comesFromSel == true) {
            lifecycleScope.launch {
                goToHomeTab()
                delay(100)
                goToCreditTab(false)
            }
        }
    }

    /**
     * Dispatches permission results by request code to the screen that asked; other codes are
     * ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Storage permission for the purchase summary screenshot
            6 -> {
                val currentFragment = ScreenManager.getInstance().currentFragment

                if (currentFragment is ResumeServiceFragment) {
                    // A granted storage permission lets the purchase summary take its screenshot;
                    // a denial offers to ask again through the fragment.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        currentFragment.takeScreenshot()
                    } else {
                        AppContext.getInstance().getCurrentActivity().showAlert(true, getString(R.string.pdp_title_permissions),
                                getString(R.string.pdp_message_request_permission_again), getString(R.string.pdp_opt_permission_yes), { _, _ -> currentFragment.isStoragePermissionGranted() },getString(R.string.pdp_opt_permission_no), { dialog, _ -> dialog.dismiss() })
                    }
                }
            }

            // Location permission requested by the store locator
            9999 -> {
                // Only a granted result is forwarded, and only while the store locator is the
                // current fragment.
                if (ScreenManager.getInstance().currentFragment is StoreLocatorFragment) {
                    val currentFragment = ScreenManager.getInstance().currentFragment

                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        (currentFragment as StoreLocatorFragment).onRequestPermissionsResult(requestCode, permissions, grantResults)
                    }
                }
            }

            REQUEST_PERMISSION_AUTOMATIC_SECOND-> {

                // A denied request with code 732 opens the settings dialog at full width.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // Permiso denegado: Muestra el modal de configuración.
                    val dialog = CustomRequestPermissionsDialog(this, false)
                    dialog.show()
                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }

            // Notification permission
            733 -> {
                // A denied notification permission is remembered in app_prefs as already
                // requested.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    val sharedPref = AppContext.getInstance().context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                    with(sharedPref.edit()) {
                        putBoolean("notification_permission_requested", true)
                        apply()
                    }
                }
            }
        }
    }

    /**
     * Closes the typeahead, starts the background trace for the current fragment and sets onPause
     * before the base call; getCurrentFragment()!! throws when no fragment is current.
     */
    override fun onPause() {
        if(mainBinding.appBarMain.lntypeahead.visibility == View.VISIBLE){
            showTypeAHead(false)
        }
        PerformanceManager.instance.start(PerformanceManager.TraceName.Background, PerformanceManager.AttributeValue.Background, AppContext.getInstance().getCurrentFragment()!!.getTAG(), true)
        onPause= true
        super.onPause()
    }

    /**
     * Handles intents delivered to the running activity. A goTo extra routes a notification after
     * a background login; otherwise the code checks, in order, a pending AppsFlyer link, a
     * URI_DEEP_LINK string, an _od link, a launcher shortcut and a password reset link. These
     * checks are not exclusive, so one intent can start several of them.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = intent.extras
        if (extras != null) {
            var showEstoy = false
            for (key in extras.keySet()) {
                // Saved so a stored notification with this message is marked read.
                if (key == "desc") {
                    AppContext.setLastNotificationReadPreference(extras.getString(key))
                }
                if(key == "goTo"){
                    showEstoy = true
                    isFromNotification = true
                }
            }
            if(showEstoy){
                isFromNotification = false
                AppContext.getInstance().setCurrentActivity(this)
                Handler(Looper.getMainLooper()).postDelayed({
                    LoginBackgroundService.getInstance { controller.goTo(extras) }.initProcess()
                }, 200)
            }else {
                if (extras.getString("") != null) {
                    controller.goToDeepLinkAppsFlyer("${extras.getString("")}")
                    AppContext.getInstance().setDeepLinkAppClosed("")
                } else if (AppContext.getInstance().getDeepLinkAppClosed() != null && AppContext.getInstance().getDeepLinkAppClosed().length > 0) {
                    controller.goToDeepLinkAppsFlyer(AppContext.getInstance().getDeepLinkAppClosed())
                    AppContext.getInstance().setDeepLinkAppClosed("")
                }

                // A pending AppsFlyer link still wins over the intent's URI, and a URI on the
                // OneLink host is left to the AppsFlyer listener.
                if (intent.getStringExtra("URI_DEEP_LINK") != null) {
                    val uri: Uri? = if (AppContext.getInstance().getDeepLinkAppClosed() != null && AppContext.getInstance().getDeepLinkAppClosed().length != 0) {
                        Uri.parse(intent.getStringExtra("URI_DEEP_LINK"))
                    } else {
                        intent.getStringExtra("URI_DEEP_LINK")?.toUri()
                    }
                    val fbDeepLinkReceiv = FirebaseManager.getInstance().oneLinkAppsFlyer?.toUri()

                    if (AppContext.getInstance().getDeepLinkAppClosed() != null && AppContext.getInstance().getDeepLinkAppClosed().length != 0) {
                        AppContext.getInstance().setCurrentActivity(this)
                        Handler(Looper.getMainLooper()).postDelayed({
                            controller.goToDeepLinkAppsFlyer(AppContext.getInstance().getDeepLinkAppClosed())
                            AppContext.getInstance().setDeepLinkAppClosed("")
                        }, 500)
                    } else if (fbDeepLinkReceiv == null || fbDeepLinkReceiv.host != uri?.host) {
                        AppContext.getInstance().setCurrentActivity(this)
                        Handler(Looper.getMainLooper()).postDelayed({ controller.goToFromDeepLink(uri, false) }, 500)
                    }
                }

                if (extras.getString("_od") != null) {
                    val uri = Uri.parse(extras.getString("_od"))
                    AppContext.getInstance().setCurrentActivity(this)
                    Handler(Looper.getMainLooper()).postDelayed({ controller.goToFromDeepLink(uri, false) }, 500)
                }
                if (extras.getString("SHORTCUT_ACTION") != null) {
                    if (extras.getString("SHORTCUT_ACTION") == Intent.ACTION_SEARCH) {
                        val edtHeaderSerchBar = frSearchBar.edtHeaderSerchBar

                        // A synthetic down and up touch pair simulates a tap on the header field
                        // 200 ms later.
                        Handler(Looper.getMainLooper()).postDelayed({
                            edtHeaderSerchBar.requestFocus()
                            edtHeaderSerchBar.dispatchTouchEvent(MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f,0))
                            edtHeaderSerchBar.dispatchTouchEvent(MotionEvent.obtain(
                                    SystemClock.uptimeMillis(),
                                    SystemClock.uptimeMillis(),MotionEvent.ACTION_UP, 0f, 0f,0))

                        } , 200)
                    } else {
                        AppContext.getInstance().setCurrentActivity(this)
                        Handler(Looper.getMainLooper()).postDelayed({ controller.goToShortCut(extras.getString("SHORTCUT_ACTION")) }, 500)
                    }
                }
                // Only the ticket query parameter of the reset link is passed on; a link without
                // one passes null.
                if (extras.getString("_RESET_PASSWORD_LINK_") != null) {
                    val uri = extras.getString("_RESET_PASSWORD_LINK_")?.toUri()
                    val ticket = uri?.getQueryParameter("ticket")

                    val intent = Intent(this@MainActivity, ResetPasswordFromLinkActivity::class.java)
                    intent.putExtra("_RESET_PASSWORD_LINK_", ticket)
                    startActivity(intent)
                }
            }
        }

    }

    /**
     * Maps a tab id to a drawable, returning 0 for unknown ids. For tab_menu it adds unread local
     * notifications for today and the stored profile to unread, undeleted Marketing Cloud inbox
     * messages without a dinamica key. Example: 2 local and 1 cloud unread while logged in give
     * the red icon; the same counts while logged out give the grey one.
     */
    private fun generateIcon(param: String) : Int {
        var iconFinal = 0
        val iconServicios = R.drawable.ic_servicios_gris
        val iconHome = R.drawable.ic_home_gris
        val iconGR = R.drawable.ic_credito_lowertab_gris
        val iconCuenta = R.drawable.ic_account_gris
        val iconWishList = R.drawable.ic_departamentos_gris
        val iconWalletRojo = R.drawable.ic_account_rojo

        when (param) {
            "tab_home" -> iconFinal = iconHome
            "tab_gr", "tab_wallet" -> iconFinal = iconGR
            "tab_services" -> iconFinal = iconServicios
            "tab_menu" -> {
                val dbManager = DBManager(this)
                val unReadNotification = dbManager.getCountNonReadNotifications(Utilities.convertDateToString(Date()),PropertiesManager.getInstance().readProperty(
                    PropertiesManager.StoredProperty.ProfileId
                ))
                var unreadMC = 0

                // Cloud messages count only when that SDK is ready and the remote flag enables its
                // push messages.
                if(MarketingCloudSdk.isReady() && FirebaseManager.getInstance().getEnablePushNotificationsMC()) {
                    val inboxMessages = MarketingCloudSdk.getInstance()?.inboxMessageManager?.messages

                    if(inboxMessages != null){
                        for(message in inboxMessages){
                            // Messages with a "dinamica" key are not counted as unread
                            if(!message.deleted && message.customKeys?.get("dinamica").isNullOrEmpty()){
                                if(!message.read){
                                    unreadMC++
                                }
                            }

                        }
                    }
                }

                iconFinal = if ((unReadNotification + unreadMC) > 0 && AppContext.getInstance().isLoggedIn()) {
                    iconWalletRojo
                } else {
                    iconCuenta
                }
            }
            "tab_categories" -> iconFinal = iconWishList
        }
        return iconFinal

    }

    /**
     * Sets the quiz's custom parameter to true and the user's email, empty for guests, then
     * registers a listener that publishes the same voice-of-customer tag for each intercept
     * outcome, each with its own selection text.
     */
    private fun showInterceptorForm(key: String?) {
        MedalliaDigital.setCustomParameter(key, true)
        val walletEmailMedallia = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)
        val email = if(walletEmailMedallia != null) PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) else ""
        MedalliaDigital.setCustomParameter("emailUserMedallia", email)
        MedalliaDigital.setInterceptListener(object : MDInterceptListener {
            override fun onInterceptDisplayed(mdInterceptListenerData: MDInterceptListenerData) {
                super.onInterceptDisplayed(mdInterceptListenerData)

                this@MainActivity.genericStringsTagging(arrayOf("action", "section", "screen_name", "seccion"), arrayOf("Pop up: te escuchamos", "eCommerce", "Checkout", "Ecommerce"), getString(R.string.voc_tag))
            }

            override fun onInterceptDeclined(mdInterceptListenerData: MDInterceptListenerData) {
                super.onInterceptDeclined(mdInterceptListenerData)

                this@MainActivity.genericStringsTagging(arrayOf("action", "section", "screen_name", "selection", "seccion"), arrayOf("Te escuchamos", "eCommerce", "Checkout", "No, gracias", "Ecommerce"), getString(R.string.voc_tag))
            }

            override fun onInterceptAccepted(mdInterceptListenerData: MDInterceptListenerData) {
                super.onInterceptAccepted(mdInterceptListenerData)

                this@MainActivity.genericStringsTagging(arrayOf("action", "section", "screen_name", "selection", "seccion"), arrayOf("Te escuchamos", "eCommerce", "Checkout", "Comenzar encuesta", "Ecommerce"), getString(R.string.voc_tag))
            }

            override fun onInterceptDeferred(mdInterceptListenerData: MDInterceptListenerData) {
                super.onInterceptDeferred(mdInterceptListenerData)
                this@MainActivity.genericStringsTagging(arrayOf("action", "section", "screen_name", "selection", "seccion"), arrayOf("Te escuchamos", "eCommerce", "Checkout", "Tal vez más tarde", "Ecommerce"), getString(R.string.voc_tag))
            }
        })
    }

    /**
     * Schedules the first active Intercept quiz for a module after the quiz's delay in
     * milliseconds. The first call creates the handler, and if the screen is paused when it fires,
     * onResume shows the form later. After removeMedalliaHandler the handler is replaced and the
     * found quiz is shown when the delay ends. A call while a timer is set posts nothing. Example:
     * a quiz with delay 5000 appears five seconds after the call.
     */
    fun setMedalliaHandler(module: String) {
        var quizToShow: MedalliaQuizModel? = null
        for (medalliaQuiz in FirebaseManager.getInstance().medalliaConfiguration.quizzes) {
            // Quizzes without type or module are skipped, and the first match ends the search.
            if(medalliaQuiz.type != null && medalliaQuiz.module != null){
                if (medalliaQuiz.type == "Intercept" && medalliaQuiz.module == module && medalliaQuiz.isActive) {
                    quizToShow = medalliaQuiz
                    break
                }
            }

        }

        if(quizToShow != null) {
            if(medalliaTimmer == null) {
                medalliaTimmer = Handler(Looper.getMainLooper())
                isMedalliaTimmerSet = true
                finalMedalliaQuiz = quizToShow

                medalliaTimmer!!.postDelayed({
                    if(onPause){
                        shouldShowIntercept = true
                    } else{
                        showInterceptorForm(finalMedalliaQuiz?.customParam)
                    }
                }, (quizToShow.delay).toLong())
            }

            // Reached only after removeMedalliaHandler cleared the flag; this branch leaves
            // finalMedalliaQuiz unchanged.
            if(medalliaTimmer != null && !isMedalliaTimmerSet) {
                medalliaTimmer = Handler(Looper.getMainLooper())

                medalliaTimmer?.postDelayed({
                    showInterceptorForm(quizToShow.customParam)
                }, (quizToShow.delay).toLong())
            }
        }

    }

    /**
     * Drops every pending post on the timer handler and clears the flag; the handler object itself
     * is kept.
     */
    fun removeMedalliaHandler(){
        medalliaTimmer?.removeCallbacksAndMessages(null)
        isMedalliaTimmerSet = false
    }

    /**
     * Publishes an event whose keys come from taggs and whose values come from the same index in
     * values; values must be at least as long as taggs or the loop throws.
     */
    fun genericStringsTagging(taggs: Array<String>, values: Array<String>, event: String) {
        val bundle = Bundle()

        taggs.forEachIndexed { i, k ->
            bundle.putString(k, values[i])
        }

        LiverpoolAnalytics.publish(event, bundle, this)
    }

    /**
     * Hands the listing data to the filters fragment, makes its view visible and opens the right
     * drawer, which swipes cannot open.
     */
    fun settingFiltersDrawer(plpResponse: ProductsListingData, back: Boolean) {
        browseFilters.setResultPlp(plpResponse, back)
        browseFilters.requireView().visibility = View.VISIBLE
        mainBinding.drawerLayout.openDrawer(GravityCompat.END, true)
    }

    fun closeFilterDrawer() {
        mainBinding.drawerLayout.closeDrawer(GravityCompat.END, true)
    }

    fun listenerMarketingCloud() {

        // Use SFMC SDK
        SFMCSdk.requestSdk { sfmcSdk ->
            sfmcSdk.mp { }
        }

    }

    /**
     * Registers the AppsFlyer deep link and conversion listeners, which store a link in
     * AppContext.deepLinkAppClosed; onCreate, onNewIntent and the controller route that value
     * later and clear it.
     */
    private fun getAppsFlyerDeepLink() {

        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            val dLink = deepLinkResult.deepLink
            // Only a non-empty deep link value is stored, and it replaces any pending one.
            dLink.deepLinkValue.let {
                if (!it.isNullOrEmpty()) {
                    AppContext.getInstance().deepLinkAppClosed = dLink.deepLinkValue
                }
            }
        }

        AppsFlyerLib.getInstance().registerConversionListener(this, object : AppsFlyerConversionListener{
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {

                // Non-organic installs on first launch with a fruit_name key copy every conversion
                // value as text, and other non-organic data leaves the map empty. Any other status
                // is tagged as organic retargeting. The map then goes straight to
                // onAppOpenAttribution.
                conversionData["af_status"]?.toString()?.let { deepLink ->
                    val newMap: MutableMap<String, String> = mutableMapOf()

                    when(deepLink){
                        "Non-organic" -> {
                            if(conversionData["is_first_launch"]?.toString() == "true")
                                if(conversionData.containsKey("fruit_name")){
                                    for ((key, value) in conversionData) {
                                        newMap[key] = value.toString()
                                    }
                                }
                        }
                        else -> {
                            //Organic
                            newMap["pid"] = "SEO_Organic"
                            newMap["is_retargeting"] = "true"
                        }
                    }

                    onAppOpenAttribution(newMap)
                }
            }

            override fun onConversionDataFail(error: String?) {
            }

            // Picks the link from attribution data: af_android_url first, then af_web_dp, each
            // stored unconditionally. Otherwise deep_link_value, URL-decoded when it contains a
            // percent sign, is stored only when no link is pending. Example: category%2Fshoes is
            // stored as category/shoes; a failed decode stores an empty string.
            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {

                var parameters = attributionData["deep_link_value"]

                if(attributionData.containsKey("af_android_url") && !TextUtils.isEmpty(attributionData["af_android_url"]) ){
                    AppContext.getInstance().deepLinkAppClosed = attributionData["af_android_url"]
                    return
                }else if (attributionData.containsKey("af_web_dp") && !TextUtils.isEmpty(attributionData["af_web_dp"]) ){
                    AppContext.getInstance().deepLinkAppClosed = attributionData["af_web_dp"]
                    return
                }

                var strEncoded = ""
                var decodedString = ""
                var isAppsFlyer = false

                if(!parameters.isNullOrEmpty() && parameters.contains("%")){
                    try {
                        decodedString = URLDecoder.decode(parameters, StandardCharsets.UTF_8.name())
                    }catch (ex: UnsupportedEncodingException){
                    }catch (ex: IllegalArgumentException){
                    }
                    strEncoded = decodedString
                }else{
                    strEncoded = parameters ?: ""
                }

                // isAppsFlyer in this block is a local that shadows the field; the field is set
                // through setIsAppsFlyerLink.
                if(AppContext.getInstance().deepLinkAppClosed.isNullOrEmpty()){
                    isAppsFlyer = strEncoded.length > 0
                    setIsAppsFlyerLink(isAppsFlyer)
                    AppContext.getInstance().deepLinkAppClosed = strEncoded
                }

            }

            override fun onAttributionFailure(error: String?) {
            }

        })

    }

    fun setIsAppsFlyerLink(isLink: Boolean){
        this.isAppsFlyer = isLink
    }

    fun getIsAppsFlyer(): Boolean{
        return isAppsFlyer
    }

    /**
     * Builds the tabs from the remote tab model when it holds at least three tabs; no model, no
     * tab list or fewer than three tabs fall back to the default. Example: a remote model with two
     * tabs yields the default tabs.
     */
    private fun createBottomNavigation() {
        val navInfoResponse = FirebaseManager.getInstance().getModelTabDto()
        val modelTabDto: ModelTabDto?
        if (navInfoResponse != null) {
            if (navInfoResponse.tabs != null) {
                if (navInfoResponse.tabs.size < 3) {
                    modelTabDto = ModelTabDto.getDefaultValue()
                    buildNavigationBottom(modelTabDto!!)
                } else {

                    buildNavigationBottom(navInfoResponse)
                }
            } else {
                modelTabDto = ModelTabDto.getDefaultValue()
                buildNavigationBottom(modelTabDto!!)

            }
        } else {
            modelTabDto = ModelTabDto.getDefaultValue()
            buildNavigationBottom(modelTabDto!!)

        }
    }

    /**
     * Rebuilds the bottom menu from the model, giving each tab its index as item id, the id
     * navigationListener uses for positions. A tab named crédito takes the cached
     * LANDING_NAVIGATION_TITLE label, or the current creditSecondTitle when the cache has none.
     * The selector line is sized to one tab, and a transparent tinted image one tab wide is added
     * over the bar before the listener is set.
     */
    private fun buildNavigationBottom(modelTabDto: ModelTabDto) {
        mainBinding.appBarMain.bottomNavigation.menu.clear()
        val displayMetrics = this.baseContext.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val params = LinearLayout.LayoutParams(width / modelTabDto.tabs.size, Utilities.convertDpToPixel(2f))
        mainBinding.appBarMain.viewSelector.layoutParams = params
        for (i in modelTabDto.tabs.indices) {
            var text = modelTabDto.tabs[i].name
            if (text == "crédito") {
                val labels = cacheManager.getLocalLabelByPrefix("LANDING")
                if (labels != null && !labels.isEmpty()) {
                    for (label in labels) {
                        if (label.key == "LANDING_NAVIGATION_TITLE") {
                            creditSecondTitle = label.value ?: ""
                        }
                    }
                }
                text = creditSecondTitle
            }
            val item = modelTabDto.tabs[i].id
            // item!! throws when a tab has no id.
            mainBinding.appBarMain.bottomNavigation.menu.add(0, i, 0, text).setIcon(generateIcon(item!!))

        }
        widthMenu = Utilities.getScreenWidth() / modelTabDto.tabs.size
        val imageMove = ImageView(this)
        // The image starts fully transparent.
        val layParam = FrameLayout.LayoutParams(widthMenu, FrameLayout.LayoutParams.MATCH_PARENT)
        layParam.leftMargin = 0
        layParam.topMargin = Utilities.convertDpToPixel(7f)
        layParam.bottomMargin = Utilities.convertDpToPixel(27f)
        imageMove.layoutParams = layParam
        imageMove.setImageDrawable(tintDrawable())
        imageMove.alpha = 0f
        mainBinding.appBarMain.bottomNavigation.addView(imageMove)
        mainBinding.appBarMain.bottomNavigation.setOnItemSelectedListener(navigationListener)
    }

    /**
     * Tints the grey home icon with the brand colour; the wrapped drawable is returned so the tint
     * applies through DrawableCompat.
     */
    private fun tintDrawable(): Drawable {
        val drawable = AppCompatResources.getDrawable(this, R.drawable.ic_home_gris)
        return if (drawable != null) {
            val wrapDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrapDrawable, ResourcesCompat.getColor(resources, R.color.zaltavan, theme))
            wrapDrawable
        } else {
            AppCompatResources.getDrawable(this, R.drawable.ic_home_gris)!!
        }
    }

    /**
     * Stores the pushed card number without asterisks for the credit screens and forces the credit
     * tab. Example: ****1234 is stored as 1234; an empty string leaves the previous value in
     * place.
     */
    private fun goToCreditTabFromPushNotification(data: String) {
        if(data.length > 0){
            AppContext.getInstance().selectedCardFromPusnNotification = data.replace("*", "")
        }
        ScreenManager.getInstance().forceGoToTabCredit(false)
    }

    /**
     * Reloads in controller mode 3; a bag count updates the search bar badge with its
     * productsAdded value, while a category result only replaces clpCategorySelectionDto.
     */
    override fun bagAnimationUpdate() {

        controller.loadDataOnBackground({ _, clpCategorySelection, _, bagProductsCount ->
            if (clpCategorySelection != null) {
                clpCategorySelectionDto = clpCategorySelection
            } else if (bagProductsCount != null) {
                bagProductsCountDto = bagProductsCount
                frSearchBar.bagAnimationSet(bagProductsCountDto?.productsAdded ?: 0)
            }
        }, 3)

    }

    /**
     * Negative counts are ignored; zero and above reach the badge.
     */
    fun setFrSearchBarNumber(number: Int) {
        val searchBar = frSearchBar
        if (number >= 0) {
            searchBar.bagAnimationSet(number)
        }
    }

    /**
     * Returns the stored targeter's category ids in order, or an empty list when nothing was
     * loaded.
     */
    override fun categoriesCLP(): List<String> {
        val categories = ArrayList<String>()
        if (clpCategorySelectionDto != null && clpCategorySelectionDto!!.targeter != null) {
            if (clpCategorySelectionDto!!.targeter.resultsCategoriesCLP != null) {
                for (i in clpCategorySelectionDto!!.targeter.resultsCategoriesCLP.indices) {
                    val categoryId = clpCategorySelectionDto!!.targeter.resultsCategoriesCLP[i].categoryId
                    categories.add(categoryId)
                }
            }
        }
        return categories
    }

    /**
     * Locks both drawers closed, whatever haveResult holds.
     */
    override fun enableMegaMenu(haveResult: Boolean?) {
        mainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Each overload forwards to the search bar and then lets showCreditHeader choose between the
     * credit burger header and the plain toolbar.
     */
    override fun initCustomHeader(
        back: Boolean?,
        logoVisibility: Boolean?, searchVisibility: Boolean?,
        bagVisibility: Boolean?, wishListVisibility: Boolean?, title: String,
        emplyeVisibility: Boolean?, shareVisibility: Boolean?, deepLinkLabel: String?
    ) {
        frSearchBar.initCustomHeader(
            back,
            logoVisibility,
            searchVisibility,
            bagVisibility,
            wishListVisibility,
            title,
            emplyeVisibility,
            shareVisibility,
            deepLinkLabel
        )
        showCreditHeader(title)
    }

    override fun initCustomHeader(
        back: Boolean?, logoVisibility: Boolean?,
        searchVisibility: Boolean?, bagVisibility: Boolean?, wishListVisibility: Boolean?,
        title: String, emplyeVisibility: Boolean?, shareVisibility: Boolean?
    ) {
        frSearchBar.initCustomHeader(
            back, logoVisibility, searchVisibility,
            bagVisibility, wishListVisibility, title, emplyeVisibility, shareVisibility
        )
        showCreditHeader(title)
    }

    /**
     * Forwards in this overload's own order, with employee visibility before the title.
     */
    override fun initCustomHeader(
        back: Boolean?, logoVisibility: Boolean?,
        searchVisibility: Boolean?, bagVisibility: Boolean?, wishListVisibility: Boolean?,
        emplyeVisibility: Boolean?, title: String, shareVisibility: Boolean?,
        numberRecs: String
    ) {
        frSearchBar.initCustomHeader(
            back,
            logoVisibility,
            searchVisibility,
            bagVisibility,
            wishListVisibility,
            emplyeVisibility,
            title,
            shareVisibility,
            numberRecs
        )
        showCreditHeader(title)
    }

    override fun initCustomHeader(
        back: Boolean?,
        logoVisibility: Boolean?, searchVisibility: Boolean?,
        bagVisibility: Boolean?, wishListVisibility: Boolean?, headerName: String?,
        emplyeVisibility: Boolean?
    ) {

        frSearchBar.initCustomHeader(
            back, logoVisibility, searchVisibility,
            bagVisibility, wishListVisibility, headerName, emplyeVisibility
        )
        // A null header name leaves the toolbar as it was.
        headerName?.let {
            showCreditHeader(it)
        }
    }

    /**
     * On the credit landing, or on the guest credit screen while logged out, turns the toolbar
     * into a burger button for the left drawer, fills the drawer header with a login prompt or a
     * greeting and titles the credit item with hiUserTitle. Elsewhere it restores the toolbar
     * without an up arrow and recentres the title. The drawer is usable unless the credit
     * percentage check or disableNavigationCredit blocks it.
     */
    private fun showCreditHeader(hiUserTitle: String) {

        if(AppContext.getInstance().currentFragment is LandingFragment || (AppContext.getInstance().currentFragment is GuestCreditFragment && !AppContext.getInstance().isLoggedIn)){
            with(mainBinding) {

                // drawerListener is added on every call for these screens.
                mainBinding.drawerLayout.addDrawerListener(drawerListener)
                mainBinding.navBurger.isClickable = !FirebaseManager.getInstance().validateCreditoPercentage() && !AppContext.getInstance().disableNavigationCredit
                mainBinding.navBurger!!.isEnabled = !FirebaseManager.getInstance().validateCreditoPercentage() && !AppContext.getInstance().disableNavigationCredit

                setAppBarLayout(appBarMain.toolbarLayout)

                setupLogsInAppListener()
                setSupportActionBar(appBarMain.toolbar)
                val actionBar = supportActionBar
                if (null != actionBar) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_burger_menu_credit2)
                    actionBar.setDisplayHomeAsUpEnabled(true)
                    appBarMain.toolbar.setContentInsetsAbsolute(0,0);
                }
                // The title is offset by -100 here; the other branch puts it back at 0.
                frSearchBar.setCenterTitle(-100f)

                val headerLayout = navBurger!!.getHeaderView(0)
                val helloUserTextView =headerLayout.findViewById<TextView>(R.id.tv_burger_hi_user_name)
                // Guests see a login prompt that opens login for result with loginCodeGuestCredit,
                // and the notifications item is hidden; logged-in users see their name and the
                // notifications item.
                if (!AppContext.getInstance().isLoggedIn()) {
                    helloUserTextView.setText(R.string.login_button_login)
                    helloUserTextView.setTextSize(16f)
                    navBurger!!.menu.findItem(R.id.tv_burger_option_notifications).isVisible = false

                    helloUserTextView.setOnClickListener {
                        if (!AppContext.getInstance().isLoggedIn()) {
                            val bundleFireBaseAnaLiverpool = Bundle()
                            bundleFireBaseAnaLiverpool.putString("screenName", "LoginScreen")
                            bundleFireBaseAnaLiverpool.putString("step", "Login")
                            LiverpoolAnalytics.publish(getString(R.string.login_tag), bundleFireBaseAnaLiverpool, ShoppingAppApplication.getAppContext())
                            val openLoginActivity = Intent(this@MainActivity, mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity::class.java)
                            openLoginActivity.putExtra("SCREEN_NAME", "Crédito")
                            openLoginActivity.putExtra(Constants._ACTION_NAME_, "Inicia sesión")
                            startActivityForResult(openLoginActivity, loginCodeGuestCredit)
                        }
                        mainBinding.drawerLayout.closeDrawers()
                    }
                }
                else{
                    navBurger!!.menu.findItem(R.id.tv_burger_option_notifications).isVisible = true
                    val userName =  AppContext.getInstance().userCustomerName
                    // The colour value comes from a string resource placed inside the HTML font
                    // tag.
                    helloUserTextView.text = Html.fromHtml("Hola <font color='"+getString(R.string.colorPrimaryText) + "'>"+userName+"</font>")
                    helloUserTextView.setOnClickListener(null)
                }
                mainBinding.navBurger.setNavigationItemSelectedListener(NavigationView.OnNavigationItemSelectedListener { menuItem ->
                    menuItem.isChecked = true
                    selectItem(menuItem.itemId)
                    true
                })
                mainBinding!!.navBurger.menu.findItem(R.id.tv_burger_my_credit).setTitle(hiUserTitle)
                mainBinding!!.navBurger.menu.findItem(R.id.tv_burger_my_credit).isChecked = true

            }
        }else{
            setupLogsInAppListener()
            setSupportActionBar(mainBinding.appBarMain.toolbar)

            //hide back button
            if (null != supportActionBar) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            }
            frSearchBar!!.setCenterTitle(0f)
        }
    }

    /**
     * Logs the burger menu choice and opens the matching credit screen; the my-credit item opens
     * nothing. Every choice closes the drawer.
     */
    private fun selectItem(itemId : Int){
        when (itemId) {
            R.id.tv_burger_my_credit -> {
            }
            R.id.tv_burger_option_promotions -> {
                CreditHomeAnalytics.logBurgerMenuTag(getString(R.string.credit_action_menu_promociones))
                ScreenManager.getInstance().showFragmentAnimation(
                    mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.PromotionsFragment.newInstance(),
                    "PromotionsFragment")
            }
            R.id.tv_burger_option_payback_visa -> {
                CreditHomeAnalytics.logBurgerMenuTag(getString(R.string.credit_action_menu_programa_reembolso_visa))
                ScreenManager.getInstance().showFragmentAnimation(
                    mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.PaybackVisaFragment.newInstance(),
                    "PaybackVisaFragment")
            }
            R.id.tv_burger_option_e_wallet -> {
                CreditHomeAnalytics.logBurgerMenuTag(getString(R.string.credit_action_menu_e_wallet))
                ScreenManager.getInstance().showFragmentAnimation(
                    mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.MedIntegratedFragment.newInstance(),
                    "MedIntegratedFragment")
            }
            R.id.tv_burger_option_how_to_pay_card -> {
                CreditHomeAnalytics.logBurgerMenuTag(getString(R.string.credit_action_menu_how_to_pay_card))
                ScreenManager.getInstance().showFragmentAnimation(
                    mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.HowToPayCardFragment.newInstance(),
                    "HowToPayCardFragment")
            }
            R.id.tv_burger_option_notifications -> {
                CreditHomeAnalytics.logBurgerMenuTag(getString(R.string.menu_notifications))
                ScreenManager.getInstance().showFragmentAnimation(mx.com.zaltavan.shoppingapp.notifications.NotificationsFragment.newInstance(), "NotificationsFragment", true, null)
                TrackingManager.getInstance().trackingClicMenuLiverpoolAnalytics(getString(R.string.menu_notifications))
            }
            R.id.tv_burger_option_know_liverpool_credit -> {
                CreditHomeAnalytics.logBurgerMenuTag(getString(R.string.credit_action_menu_conoce_credito_zaltavan))
                ScreenManager.getInstance().showFragmentAnimation(
                    mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.CardComparatorFragment.newInstance(false),
                    "CardComparatorFragment")
            }
        }
        mainBinding.drawerLayout.closeDrawers()
    }

    /**
     * Long-pressing the toolbar opens the in-app log viewer; installed again each time the toolbar
     * becomes the action bar.
     */
    private fun setupLogsInAppListener(){
        mainBinding.appBarMain.toolbar.setOnLongClickListener {
            startActivity(Intent(this, LogsInAppActivity::class.java))
            return@setOnLongClickListener true
        }
    }

    /**
     * Collapses or expands the search bar as content scrolls. A reload with no stored height
     * measures it and arms the expand direction; a reload with a stored height restores
     * WRAP_CONTENT and clears the state. While armed, positive deltas are ignored and negative
     * ones summed, and once the sum passes 20 pixels the bar animates open and the state disarms
     * until the next reload. Example: deltas -8, -8, -8 reach -24 and trigger the expansion.
     */
    override fun moveNavigation(dy : Int, reload : Boolean) {
        if(reload){
            if(appBarLayoutHeightMax==0){
                appBarLayoutHeightMax = frSearchBar.requireView().measuredHeight
                appBarLayoutHeightNow = frSearchBar.requireView().measuredHeight
                downAnimation=true
                upAnimation=false
                moveHeight = 0
            }else{
                frSearchBar.requireView().layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                frSearchBar.requireView().requestLayout()
                appBarLayoutHeightMax=0
                appBarLayoutHeightNow = 0
                moveHeight = 0
            }
        }else {
            if (downAnimation || upAnimation) {

                // Deltas against the armed direction count as zero, so only motion toward the
                // animation accumulates.
                var newDy = if (downAnimation && dy > 0) 0 else dy
                newDy = if (upAnimation && dy < 0) 0 else newDy
                moveHeight = moveHeight+newDy
                val threshold = 20
                 if (threshold < abs(moveHeight.toDouble())) {
                    if (moveHeight > 0) {      // search
                        if (upAnimation) {
                            animateHeight(true)
                            moveHeight = threshold
                            appBarLayoutHeightNow = appBarLayoutHeightMax
                            upAnimation = false
                            downAnimation = false
                        }
                    } else {// show down
                        if (downAnimation) {
                            animateHeight(false)
                            moveHeight = 0
                            appBarLayoutHeightNow = 0
                            upAnimation = false
                            downAnimation = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Animates the search bar height over 300 ms between 0 and appBarLayoutHeightMax. The final
     * height is set first, then each frame overwrites it with distance times progress.
     * AccelerateInterpolator with factor 1 squares the elapsed fraction: for a 150-pixel bar at
     * 150 ms, an opening bar is about 37 pixels tall and a closing one about 112.
     */
    private fun animateHeight(isClosing : Boolean) {

        val distance = appBarLayoutHeightMax
        val accDecInterpolator = AccelerateInterpolator(1.0f)

        if (isClosing) {
            frSearchBar.requireView().layoutParams.apply {
                height = 0
            }
        } else {
            frSearchBar.requireView().layoutParams.apply {
                height = appBarLayoutHeightMax
            }
        }
        frSearchBar.requireView().requestLayout()
        // Shrinks or grows the search bar between 0 and its full height
        val move = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                val progress = if (isClosing) 1 - interpolatedTime else interpolatedTime
                frSearchBar.requireView().layoutParams.height = (distance * progress).toInt()
                frSearchBar.requireView().requestLayout()
            }

            // Tells the animation system the view's bounds change each frame, so layout runs
            // during the animation.
            override fun willChangeBounds(): Boolean = true
        }
        move.duration = 300
        move.interpolator = accDecInterpolator
        frSearchBar.requireView().startAnimation(move)
    }

    // Routes each result returned to the activity to the fragment that should receive it
    // or to a navigation step.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any import-guest dialog receives every result that carries data, before the dispatch
        // below.
        if (data != null) {
            validateShownImportGuestDialog(requestCode, resultCode, data)
        }

        // A result can arrive before onResume, so the current activity is reset here first.
        AppContext.getInstance().currentActivity = this
        // The if-else chain that follows stops at its first match, so the order of its checks
        // decides which screen receives the result.
        val checkoutOnePageFragment: OnePageCheckoutFragment? = ScreenManager.getInstance().existFragmentOnePage()

        // Payment web views of one-page checkout go first. For PayPal the thank-you page gets the
        // method and a cancel flag that defaults to true when the result was OK; no data with a
        // non-OK result returns to the summary.
        if (checkoutOnePageFragment != null && (requestCode == Screens.WEBVIEWPAYPAL.ordinal || requestCode == Screens.WEBOPENPAY.ordinal)) {
            if (requestCode == Screens.WEBVIEWPAYPAL.ordinal) {
                try {
                    if (data != null) {
                        val bundle = Bundle()
                        bundle.putString("paymentMethod", data.getStringExtra("paymentMethod"))
                        bundle.putBoolean("paypalCancel", data.getBooleanExtra("paypalCancel", resultCode == RESULT_OK))
                        bundle.putBoolean("firstTime", true)
                        AppContext.getInstance().globalParams["expressCheckout"] = false
                        goToThankYouPage(bundle)
                    } else {
                        if (resultCode != RESULT_OK) ScreenManager.getInstance().goToSummary(false)
                    }
                } catch (e: Exception) {
                }
            } else if (requestCode == Screens.WEBOPENPAY.ordinal) {
                checkoutOnePageFragment.onActivityResult(requestCode, resultCode, data)
            }

        } else if (requestCode == 4) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == Screens.MODALMESSAGE.ordinal && resultCode == RESULT_OK) {
            ScreenManager.getInstance().deleteProgressDialog()
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is StoreLocatorFragment) {
            (ScreenManager.getInstance().currentFragment as StoreLocatorFragment).onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 10101) {
            (ScreenManager.getInstance().currentFragment as StoreListFragment).onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is HomeAdminGiftRegistryFragment) {
            (ScreenManager.getInstance().currentFragment as HomeAdminGiftRegistryFragment).onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is MyGiftRegistryFragment) {
            // Result 1200 for code 10 on the gift registry list clears the registry navigation and
            // starts the pay-now flow with arg_fromGRList.
            if (requestCode == 10 && resultCode == 1200) ScreenManager.getInstance().deleteGiftRegistryNavigation().run {
                val checkoutManager = CheckoutManager()
                val args = Bundle().apply {
                    putBoolean("arg_fromGRList", true)
                }
                checkoutManager.payNowNavigation(this@MainActivity, args)
            } else {
                (ScreenManager.getInstance().currentFragment as MyGiftRegistryFragment).onActivityResult(requestCode, resultCode, data)
            }
        } else if (resultCode == RESULT_OK && requestCode == 2000) {
            // Code 2000 routes to a named fragment, or to a gift registry deep link when only
            // GO_TO_FRAGMENT_GR is given.
            if (data != null && data.extras != null) {
                val identifier = data.getStringExtra("IDENTIFIER")
                val fragment = if (data.extras?.containsKey("GO_TO_FRAGMENT") == true) data.getStringExtra("GO_TO_FRAGMENT") else ""
                val fragmentGR = if (data.extras?.containsKey("GO_TO_FRAGMENT_GR") == true) data.getStringExtra("GO_TO_FRAGMENT_GR") else ""
                val fromWhereIsCalling = data.getStringExtra("FROM")
                if (!TextUtils.isEmpty(fragment)) {
                    controller.requestGoTo(
                            identifier,
                            fragment,
                            "",
                            "",
                            fromWhereIsCalling,
                            "",
                            "",
                            "",
                            ""
                    )
                } else if (!TextUtils.isEmpty(fragmentGR)) {
                    controller.requestGoToDeepLinksGR(data.extras)
                }
            }
        } else if (ScreenManager.getInstance().currentFragment is VerificateWithDrawalFragment) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is VerificateSecurityCheckFragment) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is SelectGiftTableFragment || ScreenManager.getInstance().currentFragment is PdpFragment) {
            // keyGoTo names the screen to return to, only while a gift registry event is current;
            // a suspended event opens the suspended screen instead of the admin home.
            if (resultCode == RESULT_OK && data != null && data.extras != null && data.extras?.containsKey("keyGoTo") == true && AppContext.getCurrentEvent() != null) {
                when (data.extras?.getString("keyGoTo")) {
                    "SelectGiftTableFragment" -> {
                        ScreenManager.getInstance().popFragment(data.extras?.getString("keyGoTo"))
                    }
                    "HomeAdminGiftRegistryFragment" -> {
                        ScreenManager.getInstance().showFragmentAnimation((if (AppContext.getCurrentEvent().eventStatus == EventStatus.SuspendedForTime.status) SuspendedGiftRegistryFragment.newInstance() else HomeAdminGiftRegistryFragment()) as Fragment?,
                                "HomeAdminGiftRegistryFragment")
                    }
                }
            }
        } else if (ScreenManager.getInstance().currentFragment is GiftRegistryFragment) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is HomeAdminGiftRegistryFragment) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (resultCode == RESULT_OK && requestCode == 1008) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is DefaultListFragment || ScreenManager.getInstance().currentFragment is DefaultListDetailFragment) {
            ScreenManager.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is PhoneNumberFragment) {
            AppContext.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        } else if (ScreenManager.getInstance().currentFragment is GuestCreditFragment) {
            // Back from a guest credit flow: the credit tab is reselected and the cart header
            // reloaded, and unless the result was cancelled, a card request code opens the request
            // flow for that card type and finishes this activity.
            onClickOnTab("credit")
            getCartHeaderDetailsWS(false)
            if (resultCode != RESULT_CANCELED) {
                when (requestCode) {
                    Screens.CREDIT_REQUEST_ZALTAVAN_CARD.ordinal, Screens.CREDIT_REQUEST_ZALTAVAN_VISA_CARD.ordinal, Screens.CREDIT_REQUEST_ZALTAVAN_MINI_PAYMENTS_CARD.ordinal,
                    Screens.CREDIT_REQUEST_LIVERPOOL_JUST_ME_CARD.ordinal -> {
                        val intent = Intent(this@MainActivity, SelV2Activity::class.java)
                        intent.putExtra("Notification_View", "beforeRequestCardIndications")
                        if (requestCode == Screens.CREDIT_REQUEST_ZALTAVAN_CARD.ordinal) {
                            intent.putExtra("request_card_type_key", "Liverpool")
                        } else if (requestCode == Screens.CREDIT_REQUEST_LIVERPOOL_JUST_ME_CARD.ordinal) {
                            intent.putExtra("request_card_type_key", "Just Me")
                        } else if (requestCode == Screens.CREDIT_REQUEST_ZALTAVAN_MINI_PAYMENTS_CARD.ordinal) {
                            intent.putExtra("request_card_type_key", "Tarjeta Minipagos")
                        } else if (requestCode == Screens.CREDIT_REQUEST_ZALTAVAN_VISA_CARD.ordinal) {
                            intent.putExtra("request_card_type_key", "Zaltavan VISA")
                        } else {
                            intent.putExtra("request_card_type_key", "Liverpool VISA")
                        }
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }
        // The checks from here on run after the chain above, whichever branch matched.
        if (resultCode == RESULT_OK && data != null && data.extras != null && data.extras?.containsKey("FROM") == true) getCartHeaderDetailsWS(false)
        // After a sign-up the user goes home; otherwise the result goes to the first account
        // fragment held by the manager.
        if (requestCode == Screens.MYACCOUNTV2.ordinal) {
            if (!AppContext.getInstance().isSignUp) {
                val manager = supportFragmentManager
                val fragments = manager.fragments
                for (fragment in fragments) {
                    if (fragment is MyAccountFragmentV2) {
                        fragment.onActivityResult(requestCode, resultCode, data)
                        break
                    }
                }
            } else goToHomeTab()
        }
        if (requestCode == Screens.SHOPPINGS.ordinal) {
            if (!AppContext.getInstance().isSignUp) {
                val manager = supportFragmentManager
                val fragments = manager.fragments
                for (fragment in fragments) {
                    if (fragment is MyShoppingsFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data)
                        break
                    }
                }
            } else goToHomeTab()
        }
        if (requestCode == Screens.MODAL_FIT_ANALYTICS.ordinal) {
            val manager = supportFragmentManager
            val fragments = manager.fragments
            for (fragment in fragments) {
                if (fragment is PdpFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                    break
                }
            }
        }
        if (requestCode == Screens.MODAL_WEB_SERVICE.ordinal && ScreenManager.getInstance().currentFragment is ServicesFragment) {
            AppContext.getInstance().currentFragment.onActivityResult(requestCode, resultCode, data)
        }
        if (ScreenManager.getInstance().currentFragment is PdpFragment) {
            val manager = supportFragmentManager
            val fragments = manager.fragments
            for (fragment in fragments) {
                if (fragment is PdpFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                    break
                }
            }
        }
        // Login and service results reload the cart header while no favourite store is known.
        if (requestCode == Screens.LOGIN.ordinal || requestCode == Screens.DATES_SERVICES.ordinal || requestCode == Screens.MODAL_WEB_SERVICE.ordinal)
            if (SelectedStore.getInstance().idFavoriteStore.isEmpty())
                getCartHeaderDetailsWS(false)
    }

    /**
     * The dialog is looked up by its tag; when none is found nothing is forwarded.
     */
    private fun validateShownImportGuestDialog(requestCode: Int, resultCode: Int, data: Intent?) {
        val importGuestDialog = supportFragmentManager.findFragmentByTag("ImportGuestDialog")
        importGuestDialog?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Resolves back in stages, most of them in try blocks that swallow exceptions: fragments with
     * their own back handling, checkout and gift registry cases, drawers, the typeahead and store
     * search overlays, the notifications screen with a pending push, and finally TabStacker. When
     * the stack cannot pop, a non-home tab holding a single fragment switches to home; otherwise
     * the task moves to the background.
     */
    override fun onBackPressed() {
        try {
            val fragmentInView = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if(fragmentInView is CancelOrderStep3Fragment){
                fragmentInView.onBackPressed()
                return
            }
            if(fragmentInView is CancelOrderStep3ResultFragment){
                fragmentInView.onBackPressed()
                return
            }
            if (fragmentInView is ActivaKnowLiverpoolSeo2Fragment) {
                val mgr = ScreenManager.getInstance()
                if (AppContext.getInstance().isLoggedIn) {
                    mgr.showFragmentAnimation(LandingFragment(), "LandingFragment")
                } else {
                    mgr.showFragmentAnimation(PromotionsFragment.newInstance(), "GuestCreditFragment")
                }
                return
            }
            if (fragmentInView !is OnePageCheckoutFragment) {
                if (AppContext.getInstance().globalParams["expressCheckout"] != null) {
                    val isComesFromExpress =
                            AppContext.getInstance().globalParams["expressCheckout"] as Boolean
                    if (isComesFromExpress && AppContext.getInstance().globalParams["expressCheckoutNavigation"] != null) {
                        val isComesFromOPC =
                                AppContext.getInstance().globalParams["expressCheckoutNavigation"] as Boolean
                        if (!isComesFromOPC) {
                            val opc = fragmentInView as OnePageCheckoutFragment?
                            opc?.cleanExpressCheckout(null)
                            return
                        }
                    }
                }
            }
            // In express checkout, back clears the express state and cancels the pending Medallia
            // timer instead of leaving.
            if (fragmentInView is OnePageCheckoutFragment) {
                if (AppContext.getInstance().globalParams["expressCheckout"] != null) {
                    val isComesFromExpress =
                            AppContext.getInstance().globalParams["expressCheckout"] as Boolean
                    if (isComesFromExpress) {
                        fragmentInView.cleanExpressCheckout(null)
                        removeMedalliaHandler()
                        return
                    }
                }
            }
            // Leaving one-page checkout records comesFromOpc and cancels the Medallia timer;
            // leaving gift registry search results drops the saved search.
            if (fragmentInView is OnePageCheckoutFragment) {
                AppContext.getInstance().comesFromOpc = true
                removeMedalliaHandler()
            } else if (fragmentInView is ResultsSearchGiftRegistryFragment) {
                val globalParams: MutableMap<String, Any?> = AppContext.getInstance().globalParams
                globalParams["eventSearchParams"] = null
            } else if (fragmentInView is StepContactDataFragment) {
                // Pops two screens when the contact step was reached with quantity 1, otherwise
                // one.
                if (StepContactDataFragment.quantity == 1) {
                    ScreenManager.getInstance().popFragment(2)
                } else {
                    ScreenManager.getInstance().popFragment(1)
                }
            }else if(fragmentInView is Step0SelectNumbersAirTimeFragment){
                fragmentInView.onBackPressed()
                return
            }else if(fragmentInView is AirtimeCheckoutFragment){
                fragmentInView.onBackPressed()
                return
            }else if(fragmentInView is SummaryProductsFragment){
                // The bag is a page of the summary's pager: its back ends a selection first.
                fragmentInView.childFragmentManager.fragments.filterIsInstance<ShoppingBagFragment>().first().onBackPressed()
                return
            }else if (fragmentInView is ThankyouPageFragment) {
                // Back is ignored on the thank-you page.
                return
            }else if (fragmentInView is DeferredPaymentsConfirmationFragment) {
                // Returns to the credit landing and reselects the credit tab.
                ScreenManager.getInstance().popBackToFragment("LandingFragment")
                onClickOnTab("credit")
                return
            }
        } catch (e: Exception) {
        }
        try {
            // Leaving the first step of event creation asks for confirmation; accepting resets the
            // shared event model and pops the step.
            if (ScreenManager.getInstance().currentFragment.javaClass == GiftRegistryStep1Fragment::class.java) {
                AlertUtil.showMessageAcceptNegative(
                        this,
                        null,
                        DynamicKeyController.getInstance(this).getString("gift_table_createEventStep1", "createEventStep1.quitCreatingEvent.message"),
                        getString(R.string.button_ok),
                        { _, _ ->
                            EventCreateModel.resetInstance()
                            ScreenManager.getInstance().popFragment()
                        },
                        R.string.button_cancel,
                        null)
                return
            }
        } catch (e: Exception) {
        }
        try {
            if (ScreenManager.getInstance().currentFragment.javaClass == GiftMenuDialog::class.java) {
                ScreenManager.getInstance()
                        .removeFragment(ScreenManager.getInstance().currentFragment)
                return
            }
        } catch (e: Exception) {
        }
        try {
            // An open left drawer is closed here, and back processing then continues to the search
            // bar reset and the later stages.
            if (mainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                mainBinding.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                if (mainBinding.appBarMain.lntypeahead.visibility == View.VISIBLE) {
                    showTypeAHead(false)
                    return
                } else if (ScreenManager.getInstance().currentFragment is BaseStoreLocatorFragment) {
                    // The store search views are fetched from the current layout; open search
                    // results are closed and back stops there.
                    edtSearchStore = findViewById(R.id.edt_header_search_store)
                    frmFragmentStoreLocator =
                            findViewById(R.id.container_store_locator_fragment)
                    frmSearchResult = findViewById(R.id.container_search_store_result)
                    btnClearSearchStore =
                            findViewById(R.id.btn_header_clear_search_store)
                    if (frmSearchResult != null && frmSearchResult!!.visibility == View.VISIBLE) {
                        showSearchStoreResult(false)
                        return
                    }
                }
                // Leaving the gallery brings back the navigation and the search bar.
                if (ScreenManager.getInstance().currentFragment.javaClass == GalleryFragment::class.java) {
                    showNavigation(true)
                    showSearchBar(true)
                }
            }
            ScreenManager.getInstance().eraseSearchBar()
        } catch (e: Exception) {
        }

        try {
            if (ScreenManager.getInstance().currentFragment is ConfirmWithdrawFragment) {
                ScreenManager.getInstance()
                        .popFragment("AccountStatusFragment2")
                return
            }
        } catch (e: Exception) {
        }
        /**
         * Si el fragment actual es [NotificationsFragment] y hay
         * parametros de un push notification pendientes, se
         * redirigira al componente que el push notification invoque.
         * */
        try {
            if (ScreenManager.getInstance().currentFragment is NotificationsFragment) {
                val notificationIntent = AppContext.getInstance().notificationParams
                if (notificationIntent != null && notificationIntent.extras != null) {
                    AppContext.getInstance().setNotificationParams(null)
                    goToFromNotification(notificationIntent)
                    return
                }
            }
        } catch (e: Exception) {
        }

        // TabStacker returns false when the current tab has nothing to pop.
        if (!mTabStacker.onBackPressed()) {
            if (modelTabDto != null) {
                val numTab = modelTabDto.tabs.size
                for (i in 0 until numTab) {
                    if (mTabStacker.currentTabName != "home" && mTabStacker.currentTabSize == 1) {
                        setBottomNavigationItem(0)
                        onClickOnTab("home")
                        return
                    }
                }
            }
            // moveTaskToBack keeps the activity alive in the background instead of finishing it.
            moveTaskToBack(true)
            return
        }
    }

    /**
     * Shows or hides the action bars; showing also resets the search bar to WRAP_CONTENT,
     * replacing a height left by animateHeight.
     */
    fun showNavigationBar(isVisible: Boolean) {
        if (isVisible) {
            frSearchBar.view?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            try {
                actionBar?.show()
                supportActionBar?.show()
            } catch (e: java.lang.Exception) {

            }

        } else {
            try {
                actionBar?.hide()
                supportActionBar?.hide()
            } catch (e: java.lang.Exception) {

            }

        }
    }

    /**
     * Routes a notification intent by its goTo key alone; intents without it do nothing.
     */
    private fun goToFromNotification(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            for (key in extras.keySet()) {
                when (key) {
                    "goTo" -> {
                        /**
                         * Redireccion atraves de la clave
                         * "goTo" del push notification.
                         * */
                        controller.goTo(extras)
                        return
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * With false, clears and unfocuses the store search text, hides the clear button and the
     * results, shows the locator and empties the adapter list; true changes nothing.
     */
    private fun showSearchStoreResult(isShow: Boolean) {
        if (!isShow) {
            if (edtSearchStore != null) {
                edtSearchStore!!.setText("")
                edtSearchStore!!.isFocusable = false
            }
            if (btnClearSearchStore != null) {
                btnClearSearchStore!!.visibility = View.GONE
            }
            if (frmSearchResult != null) {
                frmSearchResult!!.visibility = View.GONE
            }
            frmFragmentStoreLocator.visibility = View.VISIBLE
            val currentFragment = ScreenManager.getInstance().currentFragment
            if (currentFragment is BaseStoreLocatorFragment) {
                currentFragment.storeAdapter.setStoreModelList(null)
            }
        }
    }

    /**
     * Checks an item and places the selector without animation. Example: on a 1080-pixel screen
     * with 5 tabs, position 2 gets a 216-pixel selector at left margin 432.
     */
    private fun setBottomNavigationItem(position: Int) {
        mainBinding.appBarMain.bottomNavigation.menu.getItem(position).isChecked = true
        val display = baseContext.resources.displayMetrics
        val width = display.widthPixels
        val elWidth = width / modelTabDto.tabs.size
        val params = LinearLayout.LayoutParams(elWidth, Utilities.convertDpToPixel(2f))
        val elLeft = position * width / modelTabDto.tabs.size
        params.leftMargin = elLeft
        mainBinding.appBarMain.viewSelector.layoutParams = params
    }

    override fun showMenuGiftTable(visible: Boolean) {
        frSearchBar.showMenuGiftTable(visible)
    }

    // Anima el selector de la pestaña inicial a la pestaña final.
    private fun animateSelector(startPos: Int, endPos: Int, numTabs: Int, screenWidth: Int) {
        val view: View = mainBinding.appBarMain.viewSelector
        // Example: 5 tabs on 1080 pixels animate the left margin from 0 to 432 over 400 ms when
        // going from tab 0 to tab 2; integer division drops any leftover pixels.
        val slideAnimator = ValueAnimator
            .ofInt(startPos * (screenWidth / numTabs), endPos * (screenWidth / numTabs))
        slideAnimator.duration = 400
        slideAnimator.interpolator = DecelerateInterpolator()
        slideAnimator.addUpdateListener { animation ->
            // get the value the interpolator is at
            val value = animation.animatedValue as Int
            // move the selector's left margin to the animated value
            val layoutParams =
                view.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = value
            view.layoutParams = layoutParams
        }
        slideAnimator.start()
    }

    /**
     * Time and data of the last published load-state tag, used to drop repeats.
     */
    private var lastTaggingCall: Long = 0
    private var lastTaggingCallData: Pair<String, String>? = null

    /**
     * Publishes a home load-state tag unless the same pair was published less than 500 ms ago.
     * Dropped calls do not move the timestamp, so the window counts from the last published call.
     * Example: identical calls at 0, 300 and 600 ms publish at 0 and 600.
     */
    fun eventTagging(data: Pair<String, String>) {
        checkInitializeAdobe()
        val now = System.currentTimeMillis()
        val lastCallElapsed: Long = now.minus(lastTaggingCall)
        if ((lastCallElapsed < 500) && (lastTaggingCallData == data)) {
            lastTaggingCallData = data
            return
        }
        tagging.eventLoadStateHome(this,data, TaggingConstants.Keys.SHOPPING_APP_EVENT_LOAD_STATE)
        lastTaggingCall = now
        lastTaggingCallData = data
    }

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

    /**
     * Loads the cart header only for logged-in users; guests skip the request.
     */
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
                    firebaseManager.isDeleteTokenMustBeCalled = !success
                }

                override fun onErrorResponse(operation: AtgAdapterClient.Operation, errorResponseDto: AtgAdapterDto) {
                    firebaseManager.isDeleteTokenMustBeCalled = true
                }
            })
        }
    }
    /**
     * Checks a bottom item and gives it the account icon, red while unread notifications exist.
     */
    fun checkNotificationBottom(position: Int) {
        val item = mainBinding.appBarMain.bottomNavigation.menu.getItem(position)
        item.isChecked = true
        item.setIcon(generateIcon("tab_menu"))
    }

    /**
     * Maps bottom bar resource ids to tab actions; the menu id passes text on as the tab name.
     */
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
     * Publishes a lower tab header tag unless makeTracking(true) has set noTracking, then shows
     * the tab: TabStacker switches to an existing stack, or a new root from getFragmentByTabName
     * is placed and an update check runs. Entering credit while logged in also clears the stored
     * credit session id. Failures while creating the root are swallowed.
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
                    PerformanceManager.instance.start(TraceName.TAB, AttributeValue.CREDIT)
                    CreditJwtTokenManagerKoinHolder().also { manager ->
                        manager.saveSessionId("")
                    }
                }
                "credit-nolog" -> {
                    tagging.eventHeader(HeaderAnalytics("Ecommerce", "Lower tab", "Mi credito"))
                    PerformanceManager.instance.start(TraceName.TAB, AttributeValue.CREDIT)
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
            try {
                // 2. fragment is not in backStack, then create it
                mTabStacker.replaceFragment(getFragmentByTabName(tabName), null)
                checkUpdate()
            } catch (e: Exception) {
            }

        }

    }

    /**
     * Entry point for tab changes. Credit names gain -log or -nolog from the login state, so each
     * state keeps its own stack; for example credit while logged out becomes credit-nolog. Tapping
     * the current tab pops it to its root, scrolls home to the top, and on a second re-tap of
     * department focuses the search field. Otherwise department shows its one-time tooltip before
     * selectTab runs.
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
                    // The first re-tap only arms canSearch; later re-taps open the keyboard and
                    // publish a search tag.
                    if (canSearch) {
                        searchFragment.focusEditTextAndShowKeyboard()
                        tagging.eventHeader(HeaderAnalytics("Ecommerce", "Lower tab", "Busqueda"))
                    } else {
                        canSearch = true
                    }
                } catch (e: Exception) {
                    canSearch = true
                }

            }

            return
        }

        if (localTabName.contains("department")){
            // showOnce with the SHOW_EXPLORE key limits the tooltip to a single display.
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

    private fun goToFragment(fragment: Fragment, tag: String?) {
        // stuff for animating icons
        when (fragment) {
            is HomeFragment -> {
                setBottomNavigationItem(0)
            }
            is LandingFragment -> {
                setBottomNavigationItem(2)
            }
            is MyAccountFragmentV2 -> {
                setBottomNavigationItem(4)
            }
        }

        ScreenManager.getInstance().showFragmentAnimation(fragment, tag)
    }

    /**
     * Selects the credit item and tab; when called from the bottom bar the tab stacks are then
     * cleared, and the badge is refreshed last.
     */
    fun goToCreditTab(isFromBottomNavigation: Boolean) {
        // 1. select bottom navigation item
        setBottomNavigationItem(2)

        // 2. select credit tab
        onClickOnTab("credit")

        if (isFromBottomNavigation)
            mTabStacker.clearTabStack()

        // 3. update the bag animation
        bagAnimationUpdate()
    }

    /**
     * Used by onResume, the back handling and the account results to return home.
     */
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
        // Requests the cart header. On success the store label starts as the select-store text,
        // then favourite and nearby store values fill SelectedStore, the store picker may open
        // through initCPLogin, the badge gets cartCount and the multi-select flag is set; any
        // exception after the cast is swallowed. An error marks the app as having no store, so
        // onStart asks again.
        WebServicesManager.getInstance().getCartHeaderDetails(true, object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, successResponseDto: AtgAdapterDto) {
                selectStoreName(getString(R.string.select_store))

                try {
                    val cartHeader = successResponseDto as CartHeaderDto

                    if (cartHeader.cartHeaderDetails != null) {

                        if (FirebaseManager.getInstance().isChangePasswordEnabledV2) {
                            ChangePasswordMonitor.lastPasswordResetVerification(cartHeader)
                        }

                        // Each service flag is copied only when present, so absent ones keep
                        // earlier values.
                        if (cartHeader.cartHeaderDetails!!.callNewOpcService != null) {
                            SelectedStore.getInstance().callNewOpcService = cartHeader.cartHeaderDetails!!.callNewOpcService
                        }

                        if (cartHeader.cartHeaderDetails!!.callDecoupleCartService != null) {
                            SelectedStore.getInstance().callDecoupleCartService = cartHeader.cartHeaderDetails!!.callDecoupleCartService
                        }
                        if (cartHeader.cartHeaderDetails!!.enableNewEddCallForCart != null) {
                            SelectedStore.getInstance().enableNewEddCallForCart = cartHeader.cartHeaderDetails!!.enableNewEddCallForCart
                        }

                        // A favourite store with a name sets the label, id, zip code and store
                        // name; no favourite store resets the label to the select-store text.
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
                            // Nearby store data is skipped once the store selection is complete;
                            // the zip code number prefers the profile address code and falls back
                            // to the store's code.
                            if (!SelectedStore.getInstance().requiredComplete) {
                                if (cartHeader.cartHeaderDetails!!.nearByStore!!.id != null) {
                                    SelectedStore.getInstance().idNearbyStore = cartHeader.cartHeaderDetails!!.nearByStore!!.id
                                    SelectedStore.getInstance().addressName = cartHeader.cartHeaderDetails!!.nearByStore!!.storeName
                                    SelectedStore.getInstance().cpSelect = cartHeader.cartHeaderDetails!!.nearByStore!!.cp
                                    SelectedStore.getInstance().cpSelectNumber =
                                            if (cartHeader.cartHeaderDetails!!.nearByStore!!.profileAddressCPCode != null)
                                                cartHeader.cartHeaderDetails!!.nearByStore!!.profileAddressCPCode
                                            else
                                                cartHeader.cartHeaderDetails!!.nearByStore!!.cp
                                }
                            }
                        }
                    }

                    initCPLogin(isNecessaryForceRequest)

                    // A non-numeric count shows 0 on the badge; a null count throws and is caught
                    // by the outer block, which also skips the multi-select flag.
                    try {

                        frSearchBar.bagAnimationSet(Integer.parseInt(cartHeader.cartHeaderDetails!!.cartCount!!))
                    } catch (e: NumberFormatException) {

                        frSearchBar.bagAnimationSet(0)
                    }

                    ShoppingBagManager.getInstance().setEnableMultiSelected(cartHeader.cartHeaderDetails!!.isEnableMultiSelected)

                } catch (e: Exception) {
                }

            }

            override fun onErrorResponse(operation: AtgAdapterClient.Operation, errorResponseDto: AtgAdapterDto) {
                AppContext.getInstance().setHasStore(false)

            }
        })
    }

    /**
     * Sets the header store label when the layout holds one.
     */
    fun selectStoreName(storeName: String) {
        val lblStoreSelected = findViewById<TextView>(R.id.lblStoreSelected)
        lblStoreSelected?.text = storeName
    }

    /**
     * Opens the store picker when store selection and express delivery are both enabled, a forced
     * request was asked for, the user is a guest and either the store or the address name is
     * empty.
     */
    private fun initCPLogin(isNecessaryForceRequest: Boolean) {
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
        // The up button opens the credit drawer unless credit navigation is disabled; either way
        // the item is consumed.
        if (item.itemId == android.R.id.home) {
            if (!AppContext.getInstance().disableNavigationCredit) {
                mainBinding.drawerLayout.openDrawer(GravityCompat.START)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Saves the tab stacks before the base state so onCreate can restore them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mTabStacker.saveInstance(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Reassigns frSearchBar from the fragment that owns the container view, then runs its search.
     */
    fun search() {
        frSearchBar = findViewById<View>(R.id.fragment_container).findFragment<SearchBarFragment>()
        frSearchBar.search()
    }

    /**
     * Each start closes the left drawer without animation, republishes the launcher shortcuts and
     * allows the credit flow to launch. With no store, a logged-in user's cart header loads with a
     * forced request; otherwise the address name or the favourite store name is shown.
     */
    override fun onStart() {
        super.onStart()

        onClickExit()

        saveAppShortcuts()
        AppContext.getInstance().canCreditV2Launch = true

        if (!AppContext.getInstance().hasStore) {
            getCartHeader(true)
        } else if (SelectedStore.getInstance().requiredComplete) {
            selectStoreName(SelectedStore.getInstance().addressName)
        } else if (SelectedStore.getInstance().favStoreCompleted) {
            selectStoreName(SelectedStore.getInstance().storeName)
        }
    }

    override fun focusEditTextAndShowKeyboard() {}

    /** Back on screen, the drawer menu left open is closed. */
    private fun onClickExit() {
        mainBinding.drawerLayout.closeDrawer(GravityCompat.START, false)
    }

    /** Launcher shortcuts: each opens this screen with the SHORTCUT_ACTION that onCreate routes. */
    private fun saveAppShortcuts() {
        // setDynamicShortcuts replaces all dynamic shortcuts, so republishing on each start keeps
        // exactly these four.
        val shortcuts = listOf(Intent.ACTION_SEARCH to "Buscar", "android.intent.action.MIS_PEDIDOS" to "Mis pedidos",
            "android.intent.action.CREDIT" to "Crédito", "android.intent.action.MY_BAG" to "Mi bolsa").map { (action, label) ->
            ShortcutInfoCompat.Builder(this, action).setShortLabel(label)
                .setIntent(Intent(this, MainActivity::class.java).setAction(Intent.ACTION_VIEW).putExtra("SHORTCUT_ACTION", action))
                .build()
        }
        ShortcutManagerCompat.setDynamicShortcuts(this, shortcuts)
    }

    override fun hideBackButton() {
        frSearchBar.hideBackButton()
    }

    /**
     * true pins the content's bottom to the parent, letting it extend under the lower tab; false
     * ends it at the top of the navigation layout.
     */
    fun setHideLowerTabConfig(show: Boolean) {
        val set = ConstraintSet()
        set.clone(mainBinding.appBarMain.coordinatorMainCoordinator)
        val idref: Int = if (show) ConstraintSet.PARENT_ID else mainBinding.appBarMain.navigationLayout.id
        val refSide: Int = if (show) ConstraintSet.BOTTOM else ConstraintSet.TOP
        set.connect(R.id.content, ConstraintSet.BOTTOM, idref, refSide)
        set.applyTo(mainBinding.appBarMain.coordinatorMainCoordinator)
    }

    /**
     * Tags a typeahead scan with the screen name taken from the fragment's toString before the
     * brace.
     */
    override fun selectedScanner() {
        val idFr = AppContext.getInstance().currentFragment
            .toString()
            .split("{")[0]
        saveTaggeoScaneoEtiqueta(idFr, "Click en typeahead")
    }

    /**
     * Opens or closes the search overlay. Opening publishes an open-view event, focuses the header
     * field, keeps its text on list, detail and null-search screens but erases it elsewhere, then
     * shows the keyboard, suggestions and options and hides the bottom bar. Closing reverses that,
     * shows the store selector and, except on home and the product list, runs the current
     * fragment's onResume again.
     */
    override fun showTypeAHead(show: Boolean) {
        if (show) {
            mainBinding.appBarMain.layoutOptionsSearch.bringToFront()
            mainBinding.appBarMain.layoutOptionsSearch.visibility = View.VISIBLE

            // Start Analytics for open search bar
            val site =
                AppContext.getInstance().context
                    .getSharedPreferences("Site", Context.MODE_PRIVATE)
            val experiment =
                AppContext.getInstance().context
                    .getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE)
            val sfEngine =
                AppContext.getInstance().context
                    .getSharedPreferences("sfEngine", Context.MODE_PRIVATE)

            // The stored DCC value is sent with the word Site removed.
            var site_name = site.getString("DCC", "")
            if (site_name != null && site_name.isNotEmpty()) {
                site_name = site_name.replace("Site", "")
            }
            val experimentId = experiment.getString("experimentId", "")
            val sfEngineType = sfEngine.getString("sfEngine", "")

            val openSearch = Bundle()
            openSearch.putString(getString(R.string.name_open_view), TrackingManager.vTHead)
            openSearch.putString(getString(R.string.result_analytics), null)
            openSearch.putString(getString(R.string.category_analytics), null)
            openSearch.putString(
                getString(R.string.user_id),
                PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId),
            )
            openSearch.putString("action", "customOpenView")
            openSearch.putString(
                getString(R.string.user_id_nc),
                PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId),
            )
            openSearch.putString("customOpenView", "1")
            openSearch.putString("site", site_name)
            openSearch.putString("experimentId", experimentId)
            openSearch.putString("sfEngine", sfEngineType)
            openSearch.putString("seccion", "Ecommerce")
            LiverpoolAnalytics.publish(
                getString(R.string.customOpenView),
                openSearch,
                ShoppingAppApplication.appContext,
            )

            frSearchBar.edtHeaderSerchBar.requestFocus()
            frSearchBar.edtHeaderSerchBar.hint = null
            frSearchBar.edtHeaderSerchBar.isCursorVisible = true
            frSearchBar.edtHeaderSerchBar.imeOptions = EditorInfo.IME_ACTION_SEARCH
            frSearchBar.linearNavigation.visibility = View.GONE
            frSearchBar.linearNewNavigation.visibility = View.VISIBLE
            if (selectorStoreView != null) {
                selectorStoreView!!.visibility = View.GONE
            }

            if (ScreenManager.getInstance().currentFragment != null &&
                (
                    ScreenManager.getInstance().currentFragment!!.javaClass == PlpFragment::class.java ||
                        ScreenManager.getInstance().currentFragment!!.javaClass == PdpFragment::class.java ||
                        ScreenManager.getInstance().currentFragment!!.javaClass == PlpNullSearchFragment::class.java
                    )
            ) {
                frSearchBar.edtHeaderSerchBar.setSelection(frSearchBar.edtHeaderSerchBar.text.length)
            } else {
                ScreenManager.getInstance().eraseSearchBar()
            }

            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

            inputMethodManager.showSoftInput(frSearchBar.edtHeaderSerchBar, InputMethodManager.SHOW_IMPLICIT)
            mainBinding.appBarMain.lntypeahead.visibility = View.VISIBLE
            mainBinding.appBarMain.layoutOptionsSearch.visibility = View.VISIBLE

            optionsSearchSectionView.validationOptionsSearch()

            controllerTypeAHead.changeText(frSearchBar.edtHeaderSerchBar.text.toString())
            showBottomNavigation(false)
        } else {
            mainBinding.appBarMain.lntypeahead.visibility = View.GONE
            mainBinding.appBarMain.layoutOptionsSearch.visibility = View.GONE
            showBottomNavigation(true)

            frSearchBar.edtHeaderSerchBar.isCursorVisible = false
            frSearchBar.linearNavigation.visibility = View.VISIBLE
            frSearchBar.linearNewNavigation.visibility = View.GONE
            if (selectorStoreView != null) {
                selectorStoreView!!.visibility = View.VISIBLE
            }

            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(frSearchBar.edtHeaderSerchBar.windowToken, 0)
            mainBinding.appBarMain.lntypeahead.visibility = View.GONE
            mainBinding.appBarMain.layoutOptionsSearch.visibility = View.GONE
            if (SelectedStore.getInstance().isEnable) {
                if (selectorStoreView != null) {
                    selectorStoreView!!.visibility = View.VISIBLE
                }
            }
            if (ScreenManager.getInstance().currentFragment != null && ScreenManager.getInstance().currentFragment!!.javaClass != HomeFragment::class.java) {
                // The product detail flag is cleared before that fragment's onResume runs again.
                if (ScreenManager.getInstance().currentFragment!!.javaClass == PdpFragment::class.java) {
                    (ScreenManager.getInstance().currentFragment as PdpFragment).executeEventProductDetail = false
                }
                if (ScreenManager.getInstance().currentFragment!!.javaClass != PlpFragment::class.java) {
                    ScreenManager.getInstance().currentFragment!!.onResume()
                }
            }
        }
    }

    fun showBottomNavigation(show: Boolean) {
        if (show) {
            mainBinding.appBarMain.navigationLayout.visibility = View.VISIBLE
        } else {
            mainBinding.appBarMain.navigationLayout.visibility = View.GONE
        }
    }

    /**
     * Slides the bottom bar in or out once per direction change, tracked through checkScrollingUp.
     */
    fun showAnimBottomNavigation(show: Boolean) {
        if (show) {
            if (checkScrollingUp) {
                checkScrollingUp = false
                val linear = mainBinding.appBarMain.navigationLayout
                val coordinator = mainBinding.appBarMain.coordinatorMainCoordinator
                AnimationUtils.slideView(true, linear, coordinator)
            }
        } else {
            if (!checkScrollingUp) {
                checkScrollingUp = true

                val linear = mainBinding.appBarMain.navigationLayout
                val coordinator = mainBinding.appBarMain.coordinatorMainCoordinator
                AnimationUtils.slideView(false, linear, coordinator)
            }
        }
    }

    fun getLowerTabHeight(): Int {
        return mainBinding.appBarMain.navigationLayout.height
    }

    override fun showSearchBar(label: Boolean?) {
        frSearchBar.showSearchBar(label)
    }

    override fun setTitleHeader(title: String?) {
        frSearchBar.setTitleHeader(title)
    }

    override fun changeTextSearch(search: String) {
        controllerTypeAHead.changeText(search)
    }

    override fun showTitleHeader(title: Int) {
        frSearchBar.showTitleHeader(title)
    }

    fun hideGoToTopButton() {
        mainBinding.appBarMain.goToTop.hide()
    }

    fun goToTopIsShow(): Boolean {
        return mainBinding.appBarMain.goToTop.isShown
    }

    fun showGoToTopButton() {
        mainBinding.appBarMain.goToTop.show()
    }

    override fun onFragmentInteraction(interactionId: String, o: Any?) {
        super.onFragmentInteraction(interactionId, o)
        when (interactionId) {
            "interactionShowMainMenu" -> showMainMenu(o as Boolean)
        }
    }

    private fun validateWhiteListAC() {
        whiteListAssistant.validateUserAvailableAC()
    }

    fun disableDoubleSearchDepartment() {
        canSearch = false
    }

    fun cartHeaderDetail() {
        controller.cartHeaderDetail()
    }

    fun selectPushNotification(id: String, to: String) {
        val notifications = DBManager(this).notifications
        val list = ArrayList<Notification>()
        if (notifications != null && !notifications.isEmpty()) {
            for (notification in notifications) {
                if (notification.parameters["goTo"] == id && notification.parameters["type"] == to) {
                    list.add(notification)
                    break
                }
            }
        }
    }

    /**
     * Does nothing when the account screen is already current.
     */
    fun redirectMyAccount() {
        if (ScreenManager.getInstance().currentFragment is MyAccountFragmentV2) return
        ScreenManager.getInstance().showFragmentAnimation(MyAccountFragmentV2.newInstance(), "MyAccountFragmentV2")
    }

    /**
     * Empties the tab stacks, recreates the current tab's root fragment and refreshes the badge.
     */
    fun clearStack() {
        mTabStacker.clearTabStack()
        try {
            mTabStacker.replaceFragment(getFragmentByTabName(mTabStacker.currentTabName), null)
        } catch (e: Exception) {
        }
        bagAnimationUpdate()
    }

    /**
     * Same reset for the home tab; from another tab it goes home through goToHomeTab instead.
     */
    fun clearStackAndGoToHomeTab() {
        mTabStacker.clearTabStack()
        if (mTabStacker.currentTabName == "home") {
            try {
                mTabStacker.replaceFragment(getFragmentByTabName(mTabStacker.currentTabName), null)
            } catch (e: Exception) {
            }
            mainBinding.appBarMain.bottomNavigation.selectedItemId = mainBinding.appBarMain.bottomNavigation.menu.getItem(0).itemId
            bagAnimationUpdate()
        } else {
            goToHomeTab()
        }
    }

    /**
     * The dialog starts the update through the controller; whether it can be closed comes from
     * RepositoryUpdate.showClose.
     */
    fun showDialogUpdate() {
        val dialog = DialogUpdate(this) { controller.launchUpdate() }
        dialog.setCancelable(RepositoryUpdate.instance.showClose())
        dialog.show()
    }

    fun isReloadShopping(): Boolean {
        return reloadShopping
    }

    fun makeReloadShopping(reloadShopping: Boolean) {
        this.reloadShopping = reloadShopping
    }

    fun setReloadShopping(reloadShopping: Boolean) {
        this.reloadShopping = reloadShopping
    }

    /**
     * Shows the first Form quiz for the module; the email parameter is set even when no quiz
     * matches, and both callbacks are empty.
     */
    fun showForm(module: String) {
        val quizzes = FirebaseManager.getInstance().medalliaConfiguration.quizzes
        var model: MedalliaQuizModel? = null
        for (itemMedallia in quizzes) {
            if (itemMedallia!!.type == "Form" && itemMedallia.module == module) {
                model = itemMedallia
                break
            }
        }
        MedalliaDigital.setCustomParameter("emailUserMedallia",if (PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null)
            PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) else "")
        if (model != null) MedalliaDigital.showForm(model.id, object : MDResultCallback {
            override fun onSuccess() {
            }

            override fun onError(error: MDExternalError?) {
            }
        })
    }

    /**
     * Opens the notification center through the result launcher with the screen to show.
     * Polymorphic pushes open the polymorphic view; otherwise PUSH_NOT_CTA_ACTINVER,
     * PUSH_NOT_SEGUROS and CreaActiva map to their screens, and anything else opens the
     * transactional view with the payload. PUSH_NOT_INCREMENTO also stores JSON true under
     * IncrementoLinea.
     */
    fun launchPushNotification(path: String, isPolymorphic: Boolean, payload: String?) {
        val intent = Intent(this, NotificationCenterActivity::class.java)
        if (isPolymorphic) {
            intent.putExtra("screenToShow", "polymorphic")
            if (path.isNotEmpty()) {
                if (path == "PUSH_NOT_INCREMENTO") {
                    PropertiesManager.getInstance().writeProperty("IncrementoLinea", Gson().toJson(true))

                }
            }
        } else {
            if (path == "PUSH_NOT_CTA_ACTINVER") {
                intent.putExtra("screenToShow", "actinver")
            } else if (path == "PUSH_NOT_SEGUROS") {
                intent.putExtra("screenToShow", "seguros")
            } else if (path == "CreaActiva") {
                intent.putExtra("screenToShow", "actinver_not")
            } else {
                intent.putExtra("screenToShow", "transactionalPolymorphic")
                intent.putExtra("payload", payload)
            }
        }
        intent.putExtra("notificationTypeKey", path)
        if (!TextUtils.isEmpty(path) && path == "PUSH_NOT_INCREMENTO") {
            PropertiesManager.getInstance().writeProperty("IncrementoLinea", Gson().toJson(true))
        }
        activityResultLauncher?.launch(intent)
    }

    fun changeSelectorStoreVisibility(visibility: Boolean) {
        if(selectorStoreView != null) selectorStoreView!!.visibility = if(visibility)View.VISIBLE else View.GONE
    }

    /**
     * True when the app bar is fully shown, since its bottom equals its height only when its top
     * is 0. Example: a 200-pixel bar scrolled up by 50 pixels has bottom 150, giving 50 and false.
     */
    fun isSearchBar() : Boolean{
        val topSearchBar = appBarLayout.height - appBarLayout.bottom
        return topSearchBar == 0
    }

    fun isShowLowerTab() : Boolean{
        return mainBinding.appBarMain.navigationLayout.isShown
    }

    fun setMusicActive(isActive : Boolean){
        isMusicActive = isActive
    }

    fun setOfferMkp(isActive : Boolean){
        isOffersListMKP = isActive
    }

    fun isMusicActive(): Boolean{
        return isMusicActive
    }

    fun isOfferMKP(): Boolean{
        return isOffersListMKP
    }

    /**
     * Passing true sets noTracking, which stops selectTab from publishing tab tags.
     */
    fun makeTracking(isMakeTracking: Boolean) {
        noTracking = isMakeTracking
    }

    fun getNavId(): Int {
        return mainBinding.appBarMain.bottomNavigation.selectedItemId
    }

    /**
     * Both setters re-evaluate the menu item, so it reflects whichever of the URL or the switch
     * arrives last.
     */
    private fun setUrlFinancialEducation(url: String?) {
        urlFinancialEducation = url
        isShowingMenuFinancialEducation()
    }

    private fun setSwitchFinancialEducation(isVisible: Boolean) {
        isShowFinancialEducation = isVisible
        isShowingMenuFinancialEducation()
    }

    /**
     * The financial education item shows only with a non-empty URL; on the guest credit screen it
     * is always visible, elsewhere the functionality switch decides. Tapping it opens the PDF
     * viewer with the URL.
     */
    private fun isShowingMenuFinancialEducation() {
        val option = mainBinding.navBurger
            .menu
            .findItem(R.id.tv_burger_option_financial_education)

        if (option != null) {
            if (!urlFinancialEducation.isNullOrEmpty()) {
                this@MainActivity.run {
                    option.isVisible = if (AppContext.getInstance().currentFragment is GuestCreditFragment) true else isShowFinancialEducation
                    option.setOnMenuItemClickListener {
                        val intentFinancialEducation = Intent(this, PdfPif::class.java)
                        intentFinancialEducation.putExtra("base64_pdf_file_name", urlFinancialEducation)
                        intentFinancialEducation.putExtra("new_design",true)
                        startActivity(intentFinancialEducation)
                        true
                    }
                }
            } else {
                option.isVisible = false
            }
        }
    }

    /**
     * Returns true without inflating anything, so no options items are added.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }
}
