/*
 * Builds the services tab and routes taps on its cards. requestData asks for the credit switch
 * flags first, and handleGetCreditSwitch then always starts the tab-services request, so enableHP
 * is set before continueWithServices reads it. That method turns each usable section into a full,
 * carousel, swipe or grid banner and pushes each one through viewState. A tap on any banner card
 * comes back to gotoService, which opens an in-app fragment, a login screen, an in-app or external
 * web page, or the fintech modal. The web pages for dates and for the "seguros" target carry the
 * saved cookies, encrypted, in a sessionInfo query parameter, and their results come back through
 * onActivityResult.
 */
package mx.com.zaltavan.shoppingapp.services.presenter.viewModel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.webkit.CookieManager

import androidx.fragment.app.Fragment

import java.io.UnsupportedEncodingException
import java.net.HttpCookie
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.NewTokenCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit.switchfunctionalities.GetSwitchDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.investments.InvestmentsDTO
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.atgadapterclient.dto.services.ServicesDto
import mx.com.zaltavan.atgadapterclient.util.AppCookieStore
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerKoinHolder
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.airtime.step0.Step0SelectNumbersAirTimeFragment
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Constants
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.viewModel.BaseViewModel
import mx.com.zaltavan.shoppingapp.common.fintech.ModalWebFintechActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FcmTokenManager
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.firebase.TopicsFirebase
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ClientFactory
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.UtilsPif
import mx.com.zaltavan.shoppingapp.myaccount.login.controller.FirebaseAuthListener
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic
import mx.com.zaltavan.shoppingapp.myaccount.login.model.LoginModel
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity
import mx.com.zaltavan.shoppingapp.notifications.controller.NotificationManager
import mx.com.zaltavan.shoppingapp.services.CarouselServicesListener
import mx.com.zaltavan.shoppingapp.services.banner.BannerCarousel
import mx.com.zaltavan.shoppingapp.services.banner.BannerFull
import mx.com.zaltavan.shoppingapp.services.banner.BannerGrid
import mx.com.zaltavan.shoppingapp.services.banner.BannerSwipe
import mx.com.zaltavan.shoppingapp.services.presenter.viewState.ServiceViewState
import mx.com.zaltavan.shoppingapp.storelocator.view.mainoption.MainOptionFragment
import mx.com.zaltavan.shoppingapp.tagging.domain.models.ServicesAnalytics
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent

/**
 * The tokenManager holds the credit JWT that the card target checked first in gotoService needs
 * before it can ask whether the user has an account.
 */
class ServicesViewModel(
    private val tokenManager: CreditJwtTokenManagerKoinHolder
) : BaseViewModel(), FirebaseAuthListener {

    /**
     * A StateFlow keeps only its latest value, so a collector slower than continueWithServices'
     * loop may see only the last banner emitted, not every one.
     */
    private val _viewState = MutableStateFlow<ServiceViewState>(ServiceViewState.LoadData(null))
    val viewState: StateFlow<ServiceViewState> = _viewState
    private var loginModel: LoginModel? = null
    /**
     * This is the base address for the dates page: showWebDates registers cookies for it in the
     * WebView CookieManager and appends "?sessionInfo=" to it.
     */
    private var urlStringDates: String = ""
    /**
     * Starts as true, so if the switch call fails or its response has no hp version, single-card
     * "pagos-servicios" sections still load.
     */
    private var enableHP: Boolean = true

    /**
     * One listener is shared by the credit switch, tab-services and account-check requests, and it
     * dispatches on the operation; any other operation is ignored on both success and error.
     */
    private val mClientListener = object : AtgAdapterClientController.AtgAdapterClientListener {
        override fun onSuccessResponse(operation: AtgAdapterClient.Operation?, successResponseDto: AtgAdapterDto?) {
            when (operation) {
                AtgAdapterClient.Operation.TargeterServiceV2 -> {
                    onSuccessResponseAtg()
                    // With a null DTO, neither hideLoading nor the section build runs for a
                    // successful targeter response.
                    successResponseDto?.apply {
                        hideLoading()
                        handlerTargeterServiceResponseV2(this)
                    }
                }
                // A successful switch response goes to handleGetCreditSwitch, which in turn fires
                // the tab-services request.
                AtgAdapterClient.Operation.GetCreditSwitch -> handleGetCreditSwitch(successResponseDto)
                AtgAdapterClient.Operation.ActivaLiverpool -> { onSuccessResponseAtg(); handleGetActivaLiverpool(successResponseDto)}
                else -> {}
            }
        }

        override fun onErrorResponse(operation: AtgAdapterClient.Operation?, errorResponseDto: AtgAdapterDto?) {

            // This check comes before the operation switch, so it applies to a failure of any
            // operation, the credit switch included.
            if (Utilities.checkToShowNoInternetConnectionAlert(errorResponseDto)) {
                onErrorResponseAtg(errorResponseDto)
            }

            // The progress dialog is removed on every error, whatever the operation.
            ScreenManager.getInstance().deleteProgressDialog()
            when (operation) {
                AtgAdapterClient.Operation.TargeterServiceV2 -> {
                    onErrorResponseAtg(errorResponseDto)
                }
                // A failed switch call still starts the services request; passing null leaves
                // enableHP at whatever value it already had.
                AtgAdapterClient.Operation.GetCreditSwitch -> handleGetCreditSwitch(null)
                AtgAdapterClient.Operation.ActivaLiverpool -> { onErrorResponseAtg(errorResponseDto); handleGetActivaLiverpool(null)}
                else -> {}
            }

        }
    }

    /**
     * Reads hp.version from a GetSwitchDTO and scans its comma-separated entries in order. Each
     * entry that is not "2" sets enableHP to false. The first "2" copies hp.enabled and stops the
     * scan. For "1,2", entry "1" sets false, then "2" sets enabled. For "1,3", the result is
     * false. A null DTO, a missing hp or an empty version leaves enableHP unchanged. Entries are
     * not trimmed, so " 2" does not match.
     */
    private fun handleGetCreditSwitch(dto: AtgAdapterDto?) {
        dto?.apply {
            val getSwitchDto = dto as GetSwitchDTO
            val hpArray = getSwitchDto.data?.functionalities?.hp
            if (hpArray != null && !TextUtils.isEmpty(hpArray.version)) {
                val hpVer = hpArray.version
                // The HP flag only applies when the comma-separated version list contains "2"
                val hpVersion =  hpVer.split(Regex(",")).dropLastWhile { it.isEmpty() }
                if (hpVersion.isNotEmpty()) {
                    // dropLastWhile only removes trailing empty pieces, so "2,1," scans ["2","1"],
                    // while an empty piece in the middle, as in "1,,2", is still scanned and sets
                    // false.
                    for (i in hpVersion.indices) {
                        if (hpVersion[i].equals("2", ignoreCase = true)) {
                            enableHP = hpArray.enabled
                            break
                        } else {
                            enableHP = false
                        }
                    }
                }
            }
        }
        // This runs after every switch result, success, error or null, so the services request
        // always follows the switch request.
        requestDataServices()
    }

    /**
     * The response to this request comes back through mClientListener's TargeterServiceV2 branch,
     * which hides the loading indicator and builds the sections.
     */
    private fun requestDataServices(){
        showLoading()
        val webServicesManager = WebServicesManager.getInstance()
        webServicesManager.requestTabServiceV2(mClientListener)
    }

    /**
     * Resets the banners, shows loading and the bottom bar, then starts the switch-then-services
     * chain. Because the StateFlow holds one value, LoadData(null) is replaced at once by
     * ShowNavigationBottomBar.
     */
    fun requestData() {
        _viewState.value = ServiceViewState.LoadData(null)
        showLoading()
        _viewState.value = ServiceViewState.ShowNavigationBottomBar(true)
        val webServicesManager = WebServicesManager.getInstance()
        webServicesManager.getCreditSwitch(mClientListener)
    }

    /**
     * Builds a login model only when both "usuario" and "password" extras are non-empty. trim with
     * it <= ' ' strips spaces and control characters at both ends. If either extra is missing,
     * nothing happens and no dialog is shown.
     */
    fun login(data: Intent?) {
        val extraUsuario = data?.getStringExtra("usuario")
        val extraPassword = data?.getStringExtra("password")

        if (!extraUsuario.isNullOrEmpty() && !extraPassword.isNullOrEmpty()) {
            val loginModel = LoginModel()
            loginModel.username = extraUsuario.trim { it <= ' ' }
            loginModel.password = extraPassword.trim { it <= ' ' }
            this.loginModel = loginModel
            ScreenManager.getInstance().showProgressDialog("Cargando", 0)
        }
    }

    private fun handlerTargeterServiceResponseV2(targeterServicesDto: AtgAdapterDto) {

        // The cast throws ClassCastException if the targeter response is any other DTO type.
        val targeterPicksDTO = targeterServicesDto as ServicesDto
        // Each "Otros servicios" section is given its own list holding only its own cards.
        for (servicios in targeterPicksDTO.targeter.servicios) {
            if (servicios.sectionName == "Otros servicios") {
                val cards = ArrayList<Card>()
                for(carta in servicios.cards){
                    cards.add(carta)
                }
                servicios.cards = cards
            }
        }

        continueWithServices(targeterPicksDTO)
    }

    /**
     * Keeps sections that have at least one card, or whose bannerType is "quickAction"; in the
     * filter, && binds tighter than ||. A section with exactly one card and a non-null bannerType
     * other than "quickAction" becomes a full banner of that card. Other sections with cards are
     * chosen by bannerType: "carousel", "swipe", or a grid for anything else, null included. For
     * example, one card with type "carousel" gives a full banner, not a carousel. A "quickAction"
     * section with no cards passes the filter but matches neither branch, so nothing is emitted
     * for it.
     */
    private fun continueWithServices(targeterPicksDTO: ServicesDto ) {
        targeterPicksDTO.targeter.servicios.indices
                .filter { targeterPicksDTO.targeter.servicios[it].cards != null && targeterPicksDTO.targeter.servicios[it].cards.isNotEmpty() || targeterPicksDTO.targeter.servicios[it].bannerType == "quickAction" }
                .forEach {
                    val name = targeterPicksDTO.targeter.servicios[it].sectionName
                    if (targeterPicksDTO.targeter.servicios[it].cards?.size == 1 && targeterPicksDTO.targeter.servicios[it].bannerType != null && targeterPicksDTO.targeter.servicios[it].bannerType != "quickAction") {

                        if(!TextUtils.isEmpty(targeterPicksDTO.targeter.servicios[it].cards[0].target) && targeterPicksDTO.targeter.servicios[it].cards[0].target.equals("pagos-servicios",true)){
                            if(!enableHP){
                                // This return skips only this forEach step. A single-card
                                // "pagos-servicios" section is left unloaded while enableHP is
                                // false, and later sections still load.
                                return@forEach
                            }
                        }
                        // name!! throws a NullPointerException if the section has no sectionName,
                        // and that stops the remaining sections from loading.
                        val full = BannerFull(AppContext.getInstance().context, sectionName = name!!)
                        full.load(targeterPicksDTO.targeter.servicios[it].cards[0], carouselServicesListener())
                        // Each banner is emitted as its own LoadData value, one per qualifying
                        // section, in section order.
                        _viewState.value = ServiceViewState.LoadData(full)
                    } else if ((targeterPicksDTO.targeter.servicios[it].cards?.size ?: 0) >= 1) {

                        if(targeterPicksDTO.targeter.servicios[it].bannerType == "carousel") {

                            // Carousel and grid banners get the whole section, while a full banner
                            // gets only its first card.
                            val carousel = BannerCarousel(AppContext.getInstance().context, sectionName = name!!)
                            carousel.load(targeterPicksDTO.targeter.servicios[it], carouselServicesListener())
                            _viewState.value = ServiceViewState.LoadData(carousel)
                        }else if(targeterPicksDTO.targeter.servicios[it].bannerType == "swipe") {

                            val banner = BannerSwipe(AppContext.getInstance().context)
                            banner.load(targeterPicksDTO.targeter.servicios[it], carouselServicesListener())

                            _viewState.value = ServiceViewState.LoadData(banner)
                        }else {

                            val card = Card()
                            card.title = name
                            card.description = ""
                            card.target = "seguros"
                            card.component = "internalPage"
                            card.url = targeterPicksDTO.targeter.servicios[it].redirectsTo
                            // Any bannerType other than "carousel" or "swipe" falls through to
                            // this grid, including a null type on a section with two or more
                            // cards.
                            val grid = BannerGrid(AppContext.getInstance().context)
                            grid.load(targeterPicksDTO.targeter.servicios[it], carouselServicesListener())
                            _viewState.value = ServiceViewState.LoadData(grid)
                        }
                    }
                }
    }

    /**
     * A new listener is made for each banner, and every one forwards the tapped card and its
     * section name to gotoService.
     */
    private fun carouselServicesListener(): CarouselServicesListener {
        return CarouselServicesListener { card: Card, sectionName: String -> gotoService(card, sectionName) }
    }

    /**
     * Tags the tap, then handles the target checked first on its own and returns. Every other card
     * is routed by component: "internalPage" by target, "internalWebView" to the in-app web modal,
     * and "externalWebView" or "externalPage" to an ACTION_VIEW intent. A blank or unknown
     * component or target does nothing.
     */
    fun gotoService(card: Card, sectionName: String) {

        // taggeoServices sends an event only for four targets, so most taps are routed without
        // tagging.
        taggeoServices("Ecommerce", "Servicios", card.analyticsTag, card.target)

        if (card.target.equals("activaLiverpool", ignoreCase = true)) {
            if (AppContext.getInstance().isLoggedIn) {
                val uniqId =  Utilities.getRucAndroidDeviceID()
                // With no stored token, a new one is fetched first, and handleGetToken saves it
                // and then makes the account check. With a stored token, the account check goes
                // out directly. Either way, the account-check result arrives in mClientListener,
                // which passes it to handleGetActivaLiverpool and opens the fintech modal.
                if (tokenManager.credentials.token.isEmpty()) {

                    ClientFactory.getAtgClient().getTokenCredit2(object : AtgAdapterClientController.AtgAdapterClientListener{
                        override fun onSuccessResponse(operation: AtgAdapterClient.Operation, successResponseDto: AtgAdapterDto) {
                            // The cast throws if the response is another DTO type. A null token
                            // skips the save and opens the fintech modal with accountFintech set
                            // to false.
                            if ( (successResponseDto as NewTokenCredit2DTO).data?.token != null) {
                                handleGetToken(successResponseDto)
                            }else{
                                handleGetActivaLiverpool(null)
                            }

                        }

                        // A failed token request still opens the fintech modal, flagged as having
                        // no account.
                        override fun onErrorResponse(operation: AtgAdapterClient.Operation, errorResponseDto: AtgAdapterDto) {
                            handleGetActivaLiverpool(null)
                        }
                    })

                } else {
                    WebServicesManager.getInstanceCredit2().getActivaHasAccount(
                        PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail),
                        mClientListener,
                        tokenManager.credentials.token,
                        uniqId
                    )
                }
            } else {
                // Users who are not logged in get the login screen, with the ordinal of
                // MYACCOUNTV2 as the request code.
                val intent = Intent(ShoppingAppApplication.appContext, LoginActivity::class.java)
                intent.putExtra("SCREEN_NAME", "Mi cuenta")
                intent.putExtra(Constants._ACTION_NAME_, "Inicia sesión")
                AppContext.getInstance().currentActivity.startActivityForResult(intent, ScreenManager.Screens.MYACCOUNTV2.ordinal )
            }
            return
        }

        if (!TextUtils.isEmpty(card.component)){
            if (card.component.equals("internalPage", ignoreCase = true)) {
                if (!TextUtils.isEmpty(card.target)) {
                    when (card.target.lowercase(Locale.getDefault())) {
                        "pagos" -> {
                            // Logged-in users get the air-time fragment, and
                            // LoadInteraction(false) is emitted after it is shown. Other users get
                            // the login screen with request code 2000 and extras naming "air time"
                            // as the destination.
                            if(AppContext.getInstance().isLoggedIn) {
                                val step0SelectNumbersAirTimeFragment = Step0SelectNumbersAirTimeFragment()
                                ScreenManager.getInstance().showFragmentAnimation(step0SelectNumbersAirTimeFragment, "air time")
                                _viewState.value = ServiceViewState.LoadInteraction(false)
                            }else{
                                val loginActivity = Intent(AppContext.getInstance().currentActivity, LoginActivity::class.java)

                                loginActivity.putExtra("GO_TO_FRAGMENT", "air time")
                                loginActivity.putExtra("FROM", "home")
                                loginActivity.putExtra("IDENTIFIER", "air time")

                                AppContext.getInstance().currentActivity.startActivityForResult(loginActivity, 2000)
                            }
                        }
                        "pagos-servicios" -> ScreenManager.getInstance().forceGoToTabCredit(false)
                        "storelocator" -> {
                            val fragment = Fragment.instantiate(AppContext.getInstance().context, MainOptionFragment::class.java.name, null)
                            ScreenManager.getInstance().showFragmentAnimation(fragment, "stores")
                            _viewState.value = ServiceViewState.LoadInteraction(false)
                        }
                        "seguros" -> {
                            // card.url and card.title come straight from the tapped card, and
                            // showWebPif appends the encrypted cookies to that url.
                            showWebPif(card.url, card.title)
                        }
                    }
                }
            }else if (card.component.equals("internalWebView", ignoreCase = true)){

                // The activity is instantiated only to obtain its class for the Intent, and the
                // page is started without a result.
                val helpNavigationActivity = ModalWebViewNavigationActivity()
                val modalWeb = Intent(AppContext.getInstance().currentActivity, helpNavigationActivity.javaClass)
                val bundle = Bundle()
                bundle.putString("url", card.url)
                bundle.putString("title", card.title)
                bundle.putBoolean("ARG_IS_HELP", false)
                bundle.putBoolean("navigationBar", false)
                modalWeb.putExtras(bundle)
                AppContext.getInstance().currentActivity.startActivity(modalWeb)

            }else if (card.component.equals("externalWebView", ignoreCase = true) || card.component.equals("externalPage", ignoreCase = true)) {

                // If no installed app handles ACTION_VIEW for this Uri, startActivity throws
                // ActivityNotFoundException.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(card.url))
                AppContext.getInstance().currentActivity.startActivity(browserIntent)
            }
        }
    }

    /**
     * Reached only from the token callback, with a DTO whose token is non-null. It saves the token
     * and then makes the account check with the token read back from tokenManager. The null branch
     * opens the fintech modal with accountFintech set to false.
     */
    private fun handleGetToken(data: AtgAdapterDto?){
        data?.let {
            val response = data as NewTokenCredit2DTO
            val uniqId =  Utilities.getRucAndroidDeviceID()
            // runBlocking blocks the calling thread until saveToken returns, so the account check
            // that follows reads the newly saved token rather than an empty one.
            runBlocking {
                tokenManager.saveToken(response.data?.token!!)
                WebServicesManager.getInstanceCredit2().getActivaHasAccount(
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail),
                    mClientListener,
                    tokenManager.credentials.token,
                    uniqId
                )
            }
        } ?: run {
            val options = Bundle()
            options.putBoolean("accountFintech", false)
            val intent = Intent(AppContext.getInstance().currentActivity, ModalWebFintechActivity::class.java)
            intent.putExtras(options)
            AppContext.getInstance().currentActivity.startActivity(intent)
        }
    }


    /**
     * Opens the fintech modal in both branches; only the value of accountFintech differs.
     * hasAccount is true only when data, investment and hasAccount are all present and true. A
     * missing investment, a null DTO or an error callback all give false.
     */
    private fun handleGetActivaLiverpool(data: AtgAdapterDto?) {
        data?.let {
            val response = data as InvestmentsDTO
            val options = Bundle()
            val hasAccount = response.data?.investment?.hasAccount == true
            options.putBoolean("accountFintech", hasAccount)
            val intent = Intent(AppContext.getInstance().currentActivity, ModalWebFintechActivity::class.java)
            intent.putExtras(options)
            AppContext.getInstance().currentActivity.startActivity(intent)
        } ?: run {
            val options = Bundle()
            options.putBoolean("accountFintech", false)
            val intent = Intent(AppContext.getInstance().currentActivity, ModalWebFintechActivity::class.java)
            intent.putExtras(options)
            AppContext.getInstance().currentActivity.startActivity(intent)
        }
    }

    /**
     * Handles two request codes. For MODAL_WEB_SERVICE with RESULT_OK: if there are no extras, the
     * data goes to login. With extras and a logged-in user, cookies are restored and the profile
     * is checked; a successful check reopens the dates page in session mode, and a failed check
     * does nothing. Any other request code or result is ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == ScreenManager.Screens.MODAL_WEB_SERVICE.ordinal) {
            if (resultCode == Activity.RESULT_OK) {
                if (data?.extras == null) {
                    login(data)
                } else {
                    if (AppContext.getInstance().isLoggedIn) {
                        val webServicesManager = WebServicesManager.getInstance()
                        webServicesManager.restoreCookies()
                        webServicesManager.requestCheckprofileService(object : AtgAdapterClientController.AtgAdapterClientListener {
                            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, successResponseDto: AtgAdapterDto) {
                                showWebDates(true)
                            }

                            override fun onErrorResponse(operation: AtgAdapterClient.Operation, errorResponseDto: AtgAdapterDto) {
                            }
                        })
                    }
                }
            }
        } else if (requestCode == ScreenManager.Screens.DATES_SERVICES.ordinal) {
            if (resultCode == Activity.RESULT_OK) {
                // Sleeps 500 ms on the calling thread before reopening the dates page, this time
                // without session mode.
                SystemClock.sleep(500)
                showWebDates(false)
            }
        }
    }

    /**
     * Joins the saved cookies into "name=value&name=value" form, encrypts them with a passphrase
     * and an IV from remote config, and opens urlStringDates with the result as sessionInfo. The
     * modal is started with the MODAL_WEB_SERVICE request code, so its RESULT_OK comes back to the
     * first branch of onActivityResult.
     */
    fun showWebDates(isSession: Boolean){
        val cookies: List<HttpCookie>
        var innerCookieStr = ""
        cookies = AppCookieStore.getAllSavedCookies(AppContext.getInstance().context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE))

        for (cookie: HttpCookie in cookies) {
            // In session mode, only cookies accepted by validateCookie go into the encrypted
            // string, yet every saved cookie is also set in the WebView CookieManager for
            // urlStringDates. Otherwise, all cookies go into the string and none are set in the
            // CookieManager.
            if(isSession){
                val cookieVal = validateCookie(cookie.name)
                if(cookieVal){
                    innerCookieStr = concatCookies(innerCookieStr, cookie)
                }
                val cookieManager = CookieManager.getInstance()
                cookieManager.setCookie(urlStringDates, cookie.name + "=" + cookie.value)

            }else{
                innerCookieStr = concatCookies(innerCookieStr, cookie)
            }
        }

        var ivDates : String =  FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.IvDates)
        try {
            // The IV and the passphrase are both URL-encoded before encryption, so encryptIv
            // receives the encoded forms; for example, a space becomes "+" and "+" becomes "%2B".
            // UTF-8 is always available on the platform, so the catch path would keep the raw
            // value.
            ivDates = URLEncoder.encode(ivDates, StandardCharsets.UTF_8.toString())
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        var sessionInfo = ""
        var  keyPassphraseDates : String? =  FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.KeyPassphraseDates)
        try {
            keyPassphraseDates = URLEncoder.encode(keyPassphraseDates, StandardCharsets.UTF_8.toString())
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // If encryption throws, sessionInfo stays empty and the page still opens, with an empty
        // sessionInfo.
        keyPassphraseDates?.let {
            try {
                sessionInfo = UtilsPif.encryptIv(
                    innerCookieStr,
                    it,
                    ivDates
                )
                } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Newlines are removed before URL-encoding, so the query value is a single line rather
        // than one containing "%0A" sequences.
        sessionInfo = sessionInfo.replace("\n", "")
        try {
            sessionInfo = URLEncoder.encode(sessionInfo, StandardCharsets.UTF_8.toString())
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }


        // The query is added with "?", so this assumes urlStringDates has no query string of its
        // own.
        val urlWeb =  "$urlStringDates?sessionInfo=$sessionInfo"

        val helpNavigationActivity = ModalWebViewNavigationActivity()
        val modalWeb = Intent(AppContext.getInstance().currentActivity, helpNavigationActivity.javaClass)
        val bundle = Bundle()
        bundle.putString("url", urlWeb)
        bundle.putString("title", Utilities.getString(R.string.datesTitle))
        bundle.putBoolean("navigationBar", true)
        modalWeb.putExtras(bundle)
        AppContext.getInstance().currentActivity.startActivityForResult(modalWeb, ScreenManager.Screens.MODAL_WEB_SERVICE.ordinal)

    }

    /**
     * Matches the name, ignoring case, against eight session-related cookie names; any other name,
     * including one differing only by extra characters, returns false. For example, "jsessionid"
     * is accepted, while "JSESSIONID2" is not.
     */
    private fun validateCookie(cookieName : String ): Boolean {

        var isCookie: Boolean

         val keepSession: Boolean = cookieName.equals("KeepMeSignIn",ignoreCase = true)
         val jSession: Boolean = cookieName.equals("JSESSIONID",ignoreCase = true)
         val ora: Boolean = cookieName.equals("ORA_OTD_JROUTE",ignoreCase = true)
         val userDynToken: Boolean = cookieName.equals("DYN_USER_ID",ignoreCase = true)
         val userConfirm: Boolean = cookieName.equals("DYN_USER_CONFIRM",ignoreCase = true)
         val lastSuccessAutoLogin: Boolean = cookieName.equals("LastSuccessAutoLogin",ignoreCase = true)
         val userLoggedInSession: Boolean = cookieName.equals("LoggedInSession",ignoreCase = true)
         val userActiveDataCenterCookie: Boolean = cookieName.equals("ActiveDataCenterCookie",ignoreCase = true)

        isCookie = keepSession || jSession || ora || userDynToken || userConfirm ||
                lastSuccessAutoLogin || userLoggedInSession || userActiveDataCenterCookie

        return isCookie

    }

    /**
     * Appends one cookie as name=value, preceded by "&" unless the accumulated string is empty.
     * For example, "" plus a=1 gives "a=1", and then adding b=2 gives "a=1&b=2". Names and values
     * are not escaped.
     */
    private fun concatCookies(innerCookieStr : String, cookie : HttpCookie): String{

        val strCookie : String = innerCookieStr
        var newInnerCookieStr = ""

        if (strCookie.equals("", ignoreCase = true)) {
            newInnerCookieStr = cookie.name + "=" + cookie.value
        } else {
            newInnerCookieStr = strCookie + "&" + cookie.name + "=" + cookie.value
        }

        return newInnerCookieStr
    }

    /**
     * Joins every saved cookie the same way concatCookies does, encrypts the bytes with the key
     * from Constants, and converts the bytes with encoderfun before URL-encoding them. If
     * encryption throws, objectCipher stays an empty array and encoderfun is given no bytes. The
     * page opens with the MODAL_WEB_SERVICE request code, so its result is handled like the dates
     * page.
     */
    private fun showWebPif(url: String, title: String?) {

        val cookies: List<HttpCookie>
        var strPIF = ""
        cookies = AppCookieStore.getAllSavedCookies(AppContext.getInstance().context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE))

        for (cookie: HttpCookie in cookies) {
            val cookieName = cookie.name
            val cookieValue = cookie.value
            if (strPIF.equals("", ignoreCase = true)) {
                strPIF = cookie.name + "=" + cookie.value
            } else {
                strPIF = strPIF + "&" + cookie.name + "=" + cookie.value
            }
        }
        val helpNavigationActivity = ModalWebViewNavigationActivity()
        val modalWeb = Intent(AppContext.getInstance().currentActivity, helpNavigationActivity.javaClass)
        val bundle = Bundle()


        var objectCipher: ByteArray
        objectCipher = "".toByteArray()

        try {
            objectCipher = UtilsPif.encrypt(strPIF.toByteArray(), Constants.getKeyAsc256())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        strPIF = UtilsPif.encoderfun(objectCipher)
        try {
            strPIF = URLEncoder.encode(strPIF, StandardCharsets.UTF_8.toString())
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // sessionInfo is the only parameter filled in here; cardInfo is sent empty and c is fixed
        // at 2.
        bundle.putString("url", url + "?sessionInfo=" + strPIF + "&cardInfo=&c=2")
        bundle.putString("title", title)
        bundle.putBoolean("navigationBar", true)
        bundle.putBoolean("NEW_HEADER", true)

        modalWeb.putExtras(bundle)
        AppContext.getInstance().currentActivity.startActivityForResult(modalWeb, ScreenManager.Screens.MODAL_WEB_SERVICE.ordinal)
    }

    /**
     * Runs after Firebase authentication. It registers the FCM token, processes pending
     * notifications, then reads the topic availability flag. A value of true subscribes to all
     * topics, and false unsubscribes from all of them. A null or non-Boolean value throws inside
     * the try, so it is only printed and no topic call is made.
     */
    override fun firebaseAuthNow() {
        val notificationManager = NotificationManager()
        FcmTokenManager.registerToken(true)
        notificationManager.processNotifications()
        FirebaseManager.getInstance().isAvailableTopics(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    val isAvailable = (dataSnapshot.value as Boolean?)!!
                    if (isAvailable) {
                        TopicsFirebase.subscribeToAllTopics()
                    } else {
                        TopicsFirebase.unsubscribeToAllTopics()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        })
    }

    override fun firebaseAuthError(analytic: LoginAnalytic?) {

    }

    /**
     * Sends an analytics event only when the lowercased target is one of the four listed. For
     * example, "Pagos" is tagged, while "pagos-servicios" is not. item carries the card's
     * analytics tag.
     */
    private fun taggeoServices(category:String, title:String, item:String, target : String){

        val list = listOf<String>("viajessuburbia","pagos","seguros","storelocator")

        val contains = list.contains(target.lowercase(Locale.getDefault()))

        if(contains){
            TaggingComponent.eventServices(ServicesAnalytics(category, title, null, item))
        }

    }

    /**
     * Emits the same LoadData(null) value that the state starts with and that requestData resets
     * to.
     */
    fun removeItems() {
        _viewState.value = ServiceViewState.LoadData(null)
    }

    companion object

}
