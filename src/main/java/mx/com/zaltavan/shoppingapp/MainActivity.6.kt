package mx.com.zaltavan.shoppingapp

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.android.material.navigation.NavigationBarView
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsListingData
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProductsCountDto
import mx.com.zaltavan.atgadapterclient.dto.targeters.ClpCategorySelectionDto
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManagerKoinHolder
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.firebase.ModelTabDto
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.ActivityMainBinding
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment

class MainActivity : BaseActivity(), SearchBarFragment.OnSearchBarFragmentListener {

    private lateinit var browseFilters: BrowseFiltersFragment
    private lateinit var mainBinding: ActivityMainBinding

    private var bagProductsCountDto: BagProductsCountDto? = null
    private var clpCategorySelectionDto: ClpCategorySelectionDto? = null
    private var widthMenu = 0
    private var creditSecondTitle = "Mi Crédito"
    private val cacheManager = CreditCacheManagerKoinHolder()

    internal lateinit var frSearchBar: SearchBarFragment
    private var isAppsFlyer = false

    /**
     * Returning true lets every tapped item show as selected.
     */
    private val navigationListener = NavigationBarView.OnItemSelectedListener { true }

    fun settingFiltersDrawer(plpResponse: ProductsListingData, back: Boolean) {
        // Results go in before the drawer opens. requireView throws if the filters fragment has no
        // view yet.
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

    private fun getAppsFlyerDeepLink() {

        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            val dLink = deepLinkResult.deepLink
            // Any non-empty deep link value replaces the stored one.
            dLink.deepLinkValue.let {
                if (!it.isNullOrEmpty()) {
                    AppContext.getInstance().deepLinkAppClosed = dLink.deepLinkValue
                }
            }
        }

        AppsFlyerLib.getInstance().registerConversionListener(this, object : AppsFlyerConversionListener{
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {

                // No af_status means no attribution pass at all. Otherwise the map passed on is
                // filled only for a non-organic first launch that has the fruit_name key. Organic
                // installs get just pid and is_retargeting. In every other case the map stays
                // empty.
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

                    // A map without deep_link_value leaves the decoded string empty, so an empty
                    // link is stored only if nothing was stored yet.
                    onAppOpenAttribution(newMap)
                }
            }

            override fun onConversionDataFail(error: String?) {
            }

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {

                // When af_android_url or af_web_dp is present and non-empty it wins, with
                // af_android_url first, and replaces any stored deep link without checking for one
                // already saved.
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
                // This local shadows the activity field; the field is updated only through
                // setIsAppsFlyerLink.
                var isAppsFlyer = false

                // deep_link_value is URL-decoded only when it holds a '%', so an already-plain
                // value is not decoded twice.
                if(!parameters.isNullOrEmpty() && parameters.contains("%")){
                    try {
                        decodedString = URLDecoder.decode(parameters, StandardCharsets.UTF_8.name())
                    }catch (ex: UnsupportedEncodingException){
                        strEncoded = decodedString
                    }
                    strEncoded = decodedString
                }else{
                    strEncoded = parameters ?: ""
                }

                // A link already stored, from subscribeForDeepLink or an earlier callback, is
                // kept. Only when none is stored does this value get saved, and the flag records
                // whether it was non-empty.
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

    private fun createBottomNavigation() {
        val navInfoResponse = FirebaseManager.getInstance().getModelTabDto()
        val modelTabDto: ModelTabDto?
        if (navInfoResponse != null) {
            if (navInfoResponse.tabs != null) {
                // Remote tab config is used only when it has at least three tabs. A null config,
                // null tabs or fewer than three fall back to the defaults.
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

    private fun buildNavigationBottom(modelTabDto: ModelTabDto) {
        // Clearing first keeps a rebuild from adding the tabs twice.
        mainBinding.appBarMain.bottomNavigation.menu.clear()
        val displayMetrics = this.baseContext.resources.displayMetrics
        val width = displayMetrics.widthPixels
        // The selector strip gets an equal share of the screen width, e.g. 1080 px over 4 tabs
        // gives 270 px wide and 2 dp tall.
        val params = LinearLayout.LayoutParams(width / modelTabDto.tabs.size, Utilities.convertDpToPixel(2f))
        mainBinding.appBarMain.viewSelector.layoutParams = params
        for (i in modelTabDto.tabs.indices) {
            var text = modelTabDto.tabs[i].name
            // The credit tab label comes from the cached LANDING labels. The last
            // LANDING_NAVIGATION_TITLE wins, a null value gives an empty label, and with no match
            // the previous title is kept.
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
            // Menu item ids are the tab positions, so selection code works with indices. Every tab
            // id must be non-null.
            mainBinding.appBarMain.bottomNavigation.menu.add(0, i, 0, text).setIcon(generateIcon(item!!))

        }
        widthMenu = Utilities.getScreenWidth() / modelTabDto.tabs.size
        val imageMove = ImageView(this)
        // -1 is MATCH_PARENT. The image starts fully transparent.
        val layParam = FrameLayout.LayoutParams(widthMenu, -1)
        layParam.leftMargin = 0
        layParam.topMargin = Utilities.convertDpToPixel(7f)
        layParam.bottomMargin = Utilities.convertDpToPixel(27f)
        imageMove.layoutParams = layParam
        imageMove.setImageDrawable(tintDrawable())
        imageMove.alpha = 0f
        mainBinding.appBarMain.bottomNavigation.addView(imageMove)
        mainBinding.appBarMain.bottomNavigation.setOnItemSelectedListener(navigationListener)
    }

    private fun tintDrawable(): Drawable {
        val drawable = AppCompatResources.getDrawable(this, R.drawable.ic_home_gris)
        return if (drawable != null) {
            // The drawable is wrapped so the tint also applies on older platform versions.
            val wrapDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrapDrawable, ResourcesCompat.getColor(resources, R.color.zaltavan, theme))
            wrapDrawable
        } else {
            AppCompatResources.getDrawable(this, R.drawable.ic_home_gris)!!
        }
    }

    private fun goToCreditTabFromPushNotification(data: String) {
        if(data.length > 0){
            // Asterisks are stripped from the card reference. Empty data keeps the earlier
            // selection, and the credit tab opens either way.
            AppContext.getInstance().selectedCardFromPusnNotification = data.replace("*", "")
        }
        ScreenManager.getInstance().forceGoToTabCredit(false)
    }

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

    fun setFrSearchBarNumber(number: Int) {
        val searchBar = frSearchBar
        // Negative counts are ignored.
        if (number >= 0) {
            searchBar.bagAnimationSet(number)
        }
    }

    override fun categoriesCLP(): List<String> {
        // The list is empty when no category selection has been loaded, and it keeps the
        // targeter's order.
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

    override fun enableMegaMenu(haveResult: Boolean?) {
        // The drawer is always locked closed, whatever haveResult says.
        mainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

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

    override fun initCustomHeader(
        back: Boolean?, logoVisibility: Boolean?,
        searchVisibility: Boolean?, bagVisibility: Boolean?, wishListVisibility: Boolean?,
        emplyeVisibility: Boolean?, title: String, shareVisibility: Boolean?,
        numberRecs: String
    ) {
        // In this overload, emplyeVisibility comes before title.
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
        // With no header name the credit header is left unchanged.
        headerName?.let {
            showCreditHeader(it)
        }
    }
}
