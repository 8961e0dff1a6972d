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

class MainActivity : BaseActivity(), SearchBarFragment.OnSearchBarFragmentListener {

    companion object

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField
    var appBarLayoutHeightMax = 0
    private var appBarLayoutHeightNow = 0
    private var bagProductsCountDto: BagProductsCountDto? = null
    private var browseFilters: BrowseFiltersFragment? = null
    private var btnClearSearchStore: ImageButton? = null
    private var checkScrollingUp = false
    private var clpCategorySelectionDto: ClpCategorySelectionDto? = null
    lateinit var controller: MainActivityController
    private var controllerTypeAHead: TypeaheadController? = null
    private var currentIndexPage = 0
    private var downAnimation = false
    private var edtSearchStore: EditText? = null
    private var finalMedalliaQuiz: MedalliaQuizModel? = null
    @JvmField
    var frSearchBar: SearchBarFragment? = null
    private var frmFragmentStoreLocator: FrameLayout? = null
    private var frmSearchResult: FrameLayout? = null
    private var isAppsFlyer = false
    private var isFromNotification = false
    private var isMedalliaTimmerSet = false
    private var isMusicActive = false
    private var isOffersListMKP = false
    private var isShowFinancialEducation = false
    lateinit var mTabStacker: TabStacker
    private var mWorkManager: WorkManager? = null
    private var mainBinding: ActivityMainBinding? = null
    private var medalliaTimmer: Handler? = null
    private var minPiecesGetList: MinPiecesGetList? = null
    private var moveHeight = 0
    private var noTracking = false
    private var onPause = false
    private var optionsSearchSectionView: OptionsSearchSectionView? = null
    private var reloadShopping = false
    private var selectorStoreView: LinearLayout? = null
    private var shouldShowIntercept = false
    private var upAnimation = false
    private var urlFinancialEducation: String? = null
    private var whiteListAssistant: WhiteListAsistenteCompras? = null
    private var widthMenu = 0

    private var creditSecondTitle: String = "Mi Crédito"
    private val tagging = TaggingComponent
    private var modelTabDto: ModelTabDto = ModelTabDto.getDefaultValue()
    private var canSearch = true
    private var loginCodeGuestCredit = 1199
    private var idNotificationsMassive = ArrayList<String>()
    private var idNotificationsPersonal = ArrayList<String>()
    private val koinHolder = MainActivityKoinHolder()
    private val creditViewModel: CreditViewModel = koinHolder.creditViewModel
    private val realtimeRepository: RealtimeDatabaseRepository = koinHolder.realtimeRepository
    private val cacheManager = CreditCacheManagerKoinHolder()
    private var selectedSection: String = ""
    private val landingViewModel: LandingViewModel by viewModel()

    /**
     * Both branches reset modelTabDto to the default, so the layout math below always uses the
     * default tab list.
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
        // Each tab gets an equal share of the screen, e.g. 1080 px over 5 tabs gives 216 px. An
        // empty tab list would throw ArithmeticException here.
        val width = screenWidth / bottomNav.size
        val params = LinearLayout.LayoutParams(width, Utilities.convertDpToPixel(2F))
        // Multiplying before dividing keeps integer precision, e.g. item 3 at 1080 px over 5 tabs
        // gives 648.
        params.leftMargin = item.itemId * screenWidth / bottomNav.size
        // This runs before the branches below update currentIndexPage, so the animation starts
        // from the previously selected page.
        animateSelector(currentIndexPage, item.itemId, bottomNav.size, screenWidth)

        var resource = item.title.toString()

        // Tabs are matched by their exact title text, so accents and case must match. Two titles
        // map to the same tab in two of the branches.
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
                // currentIndexPage is left unchanged, so the next selector animation starts from
                // the tab that was active before Wallet.
                onClickOnTab("wallet")
                return@OnItemSelectedListener true
            }
        }
        // A title not matched above still opens credit when its item id is 2.
        if (item.itemId == 2) {
            onClickOnTab("credit")
            currentIndexPage = 2
            return@OnItemSelectedListener true
        }
        // Returning false keeps the item from being shown as selected.
        false
    }

    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

        override fun onDrawerOpened(drawerView: View) {

        }

        // Hides the keyboard that a field inside the drawer may have left open.
        override fun onDrawerClosed(drawerView: View) {
            hideKeyboard()
        }

        override fun onDrawerStateChanged(newState: Int) {
        }

    }

    init {
        // Runs at construction, before onCreate, so the flag is already set when the activity
        // starts.
        AppContext.getInstance().setMustShowDontShareAlert(true)
    }

    private fun showBottomSheetDialog(){
        // Matches a literal opening brace, which the regex would otherwise read as a quantifier.
        val funnel =  "\\{".toRegex()
        // Screen name: the current fragment's toString() up to the first brace
        val namePrevious = AppContext.getInstance().currentFragment.toString().split(funnel).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        val fragment = SelectMyStoreWithCPFragment()
        fragment.isLogged = AppContext.getInstance().isLoggedIn
        fragment.show(
            AppContext.getInstance().currentActivity.supportFragmentManager, SelectMyStoreWithCPFragment::class.java.simpleName
        )
        // An empty store name means no store is chosen yet, so this is tagged as a selection
        // rather than a change.
        if(SelectedStore.getInstance().storeName.equals("", ignoreCase = true)) {
            saveTaggeo("Selección de tienda","Inicio del proceso", namePrevious,"")
        }else {
            saveTaggeo("Cambio de tienda","Inicio del proceso", namePrevious, SelectedStore.getInstance().storeName)

        }
        // The user cannot dismiss the picker with back or an outside tap, so leaving it goes
        // through the fragment's own actions.
        fragment.isCancelable = false

        // The dialog exists only once the fragment has been shown
        Handler().postDelayed({
            fragment.dialog!!.setOnDismissListener {
                // An exact class match, so subclasses of PlpFragment are not refreshed. The search
                // reruns with the page's current flash filter state.
                if(AppContext.getInstance().currentFragment != null && AppContext.getInstance().currentFragment!!::class.java == PlpFragment::class.java) {
                    val plpFragment = AppContext.getInstance().currentFragment as PlpFragment
                    plpFragment.controller.doSearch(plpFragment.isFlashChecked)
                }
            }
        },100)

    }

    override fun showNavigation(show: Boolean?) {
        // The !! makes the argument a non-null Boolean, so this calls the other overload and not
        // itself. A null argument throws NullPointerException.
        showNavigation(show!!)
    }


}
