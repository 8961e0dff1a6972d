/*
 * Renders the credit landing screen for guests from a content payload. onViewCreated starts the
 * realtime and remote-config listeners and registers the observer on the activity-scoped view
 * model. Once the view is started, it requests the "LANDING" content and checks whether an app
 * update must be shown. The observer sends a successful result to seoSuccess, which parses the
 * JSON value into localSeo and binds the login card, the auto-advancing banner, promotions,
 * filtered cards, payment hub and terms. Failures go to showErrorScreen, which shows an error
 * layout, the update modal or the bundled raw JSON. A Handler and Runnable shared across lifecycle
 * methods drive the banner: it is posted every 5000 ms and removed on pause and destroy.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import fr.arnaudguyon.tabstacker.TabStacker
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.GuestCreditDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.Promotion
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.atgadapterclient.util.FirebaseManager
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.CreditTokenService
import mx.com.zaltavan.data.credit.common.RealtimeDatabaseRepository
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.credit.home.CreditUpdateAppScreenModalData
import mx.com.zaltavan.data.credit.seo.toModel
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.guest.GuestBannerViewPagerAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.guest.GuestCardsListAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.guest.PromotionsViewPagerAdapter
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditSeoV2GuestBinding
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import mx.com.zaltavan.shoppingapp.update.RepositoryUpdate
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Guest landing fragment, also a TabStacker tab and a KoinComponent, so its fields and the terms
 * click handler can resolve dependencies with inject().
 */
@Suppress("DEPRECATION")
class GuestCreditFragment: BaseFragment(), TabStacker.TabStackInterface, KoinComponent {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentCreditSeoV2GuestBinding
    /**
     * Handler and Runnable that advance the banner. Both are nullable because onDestroy clears
     * them, and sliderRun is replaced in seoSuccess with a version that wraps around.
     */
    private var sliderHandle: Handler? = null
    private var sliderRun: Runnable? = null
    /**
     * Scoped to the activity, so its seo LiveData outlives this fragment; it is reset in onCreate
     * and in onDestroyView for that reason.
     */
    private val viewModel: CreditSeoViewModel by activityViewModel()
    /**
     * Starts as an empty DTO and is replaced by the parsed payload in seoSuccess; the card
     * filtering there mutates its card list in place.
     */
    private var localSeo: GuestCreditDTO = GuestCreditDTO()
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Labels with the "LANDING" prefix, read once on first use; a null from the cache becomes an
     * empty list.
     */
    private val labelsLocalList: List<LabelCredit2DTO> by lazy {
        cacheManager.getLocalLabelByPrefix("LANDING")?: listOf()
    }
    private val localService: RealtimeDatabaseRepository by inject()
    /**
     * Switch flags read once on first use; a null switches field becomes an empty list, and
     * switchesOn looks keys up here.
     */
    private val switchesList: List<SwitchCredit2DTO> by lazy {
        cacheManager.getSwitchesFunctionalities().data!!.switches ?: listOf()

    }

    private val appDataUtils: AppDataUtils by inject()

    companion object {
        // Takes no arguments; all content is fetched after the view is created.
        fun newInstance(): GuestCreditFragment {
            return GuestCreditFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentCreditSeoV2GuestBinding.inflate(inflater,container,false)
        // The bottom navigation is shown only while the user is not logged in.
        showBottomNavigation(!AppContext.getInstance().isLoggedIn)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The reset runs before super.onCreate, so any state left in the shared view model is not
        // delivered to the observer registered later.
        viewModel.setLiveDataNull()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // Both listeners are started on every view creation, before the observers are attached and
        // the content is requested.
        localService.initRealtimeListener()
        localService.initRemoteConfigListener()

        // The observer is registered before the GetSeo action is issued below, so the Loading and
        // result states reach it.
        loadObservers()
        // Uses the calling thread's looper, falling back to the main looper when the thread has
        // none.
        sliderHandle = Handler(Looper.myLooper()?: Looper.getMainLooper())
        // Provisional runnable that only increments the page; seoSuccess swaps in one that wraps
        // back to the first page.
        sliderRun = Runnable {
            binding.vpGuestBanner.currentItem =
                binding.vpGuestBanner.currentItem + 1
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once the view lifecycle reaches STARTED, so both the request and the
            // version check wait for that point.
            viewLifecycleOwner.lifecycle.withStarted {
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("LANDING"))

                // When the check returns true, the update modal opens through the
                // DialogUpdateVersion message, in addition to the content request already issued.
                if (CreditUtilities.validateUpdateVersionApp(appDataUtils)) {
                    showErrorScreen("DialogUpdateVersion")
                }
            }
        }
    }

    private fun loadObservers(){
        // Loading shows the shimmer, ErrorScreen passes its message to showErrorScreen, and
        // OnGetSeo with Success goes to seoSuccess. Any other state, including the reset value, is
        // ignored.
        viewModel.seo.observe(viewLifecycleOwner){
            when (it) {
                is CreditSeoContract.CreditSeoStates.OnGetSeo -> {

                    if (it.result is Result.Success){
                        // A Success whose seo is null is treated like a failure and also ends in
                        // showErrorScreen("404").
                        it.result.data.seo?.let { seoDTO -> seoSuccess(seoDTO) } ?: showErrorScreen("404")
                    } else {
                        showErrorScreen("404")
                        return@observe
                    }
                }
                is CreditSeoContract.CreditSeoStates.Loading -> {
                    showLoading()
                }
                is CreditSeoContract.CreditSeoStates.ErrorScreen -> {
                    showErrorScreen(it.msg.toString())
                }

                else -> {

                }

            }
        }

    }

    /**
     * Chooses one of three outcomes from the message. A message containing the mv_user_percentage
     * string shows the error layout with both its buttons hidden. Exactly "DialogUpdateVersion"
     * opens the update modal. Anything else, such as "404", renders the bundled guest JSON through
     * seoSuccess.
     */
    private fun showErrorScreen(msg: String) {
        Log.e("GuestCreditFragment", "showErrorScreen: Called with message : $msg")

            // The match uses contains, so the message only needs to include the resource string
            // somewhere.
            if (msg.contains(AppContext.getInstance().currentActivity.resources.getString(
                    R.string.mv_user_percentage))) {
                binding.shimmerLySeoGuest.hideShimmer()
                binding.shimmerLySeoGuest.visibility = View.GONE
                binding.lyGuest.visibility = View.GONE
                binding.lyErrorScreenSeoGuest.visibility = View.VISIBLE
                binding.btnErrorScreenReloadGuest.visibility = View.INVISIBLE
                binding.btnErrorScreenGoBackGuest.visibility = View.INVISIBLE
            } else {
                if (msg == "DialogUpdateVersion") {
                    showUpdateAppScreen()
                } else {
                    // Fallback content comes from the raw guest resource; reader.use closes the
                    // stream once Gson has parsed it.
                    val jsonFileString: InputStream = resources.openRawResource(R.raw.guest)
                    val reader = BufferedReader(InputStreamReader(jsonFileString))
                    val gson = Gson()
                    val dto = reader.use { gson.fromJson(it, SeoV2DTO::class.java) }
                    Log.e("GuestCreditFragment", "showErrorScreen: showing SEO Mock for ${dto.data?.key}: ")
                    // The bundled payload goes through the same rendering path as a network
                    // result.
                    seoSuccess(dto)
                }
        }
    }

    /**
     * Shows the forced-update overlay; a remote config flag decides whether it can be closed and
     * whether credit navigation is disabled.
     */
    private fun showUpdateAppScreen() {

        binding.creditUpdateModalScreen.visibility = View.VISIBLE

        // The empty click listener makes the backdrop consume taps instead of passing them to the
        // views behind it.
        binding.viewBackModalUpdate.isClickable = false
        binding.viewBackModalUpdate.setOnClickListener {
        }

        // toBoolean is true only for the text "true" in any case, so any other value hides the
        // close button and sets disableNavigationCredit.
        if (appDataUtils.readProperty(FirebaseManager.RemoteConfiguration.viewNotificationCloseAndCredit.id)
                .toBoolean()) {
            binding.creditUpdateModalCloseButton.visibility = View.VISIBLE
            AppContext.getInstance().disableNavigationCredit = false
        } else {
            binding.creditUpdateModalCloseButton.visibility = View.GONE
            AppContext.getInstance().disableNavigationCredit = true
        }


        binding.creditUpdateModalCloseButton.setOnClickListener {
            binding.creditUpdateModalScreen.visibility = View.GONE
        }

        // Opens RepositoryUpdate.LINk_APP with an ACTION_VIEW intent, started from the current
        // activity cast to MainActivity.
        binding.creditUpdateModalUpdateButton.setOnClickListener {
            val url = RepositoryUpdate.LINk_APP
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            (AppContext.getInstance().currentActivity as MainActivity).startActivity(i)
        }

        // The modal texts arrive from remote config as JSON; a null value falls back to the
        // text_update_screen_credit string.
        var createCreditScreenData = appDataUtils.readProperty(FirebaseManager.RemoteConfiguration.texts_notification_config_Credit.id)

        if (createCreditScreenData == null) {
            createCreditScreenData = AppContext.getInstance().context.getString(R.string.text_update_screen_credit)
        }
        val gson = Gson()
        // If the remote JSON fails to parse, the exception is logged and the built-in string is
        // parsed instead, so the modal still gets the default texts.
        val dto: CreditUpdateAppScreenModalData = try {
            gson.fromJson(createCreditScreenData, CreditUpdateAppScreenModalData::class.java)
        } catch (exception: Exception) {
            Log.e("GuestCreditFragment", "showUpdateAppScreen: ", exception)
            gson.fromJson(
                AppContext.getInstance().context.getString(R.string.text_update_screen_credit),
                CreditUpdateAppScreenModalData::class.java
            )
        }

        // Only screen1 of the parsed data is shown.
        binding.creditUpdateModalTitle.text = dto.screen1.title
        binding.creditUpdateModalText1.text = dto.screen1.text1
        binding.creditUpdateModalText2.text = dto.screen1.text2
        binding.creditUpdateModalUpdateButton.text = dto.screen1.button_title

    }

    /**
     * Parses the JSON string in seo.data.value into localSeo and binds every section; it is called
     * both for network results and for the bundled fallback.
     */
    private fun seoSuccess(seo: SeoV2DTO){

        hideLoading()

        // On a parse failure, showErrorScreen("404") renders the bundled payload, which sets
        // localSeo again; this call then goes on binding with that value.
        try {
            val gson = Gson()
            localSeo = gson.fromJson(seo.data?.value, GuestCreditDTO::class.java)
        }catch (e: Exception){
            Log.e("GuestCreditFragment", "seoSuccess: try conversion error: ", e.cause)
            showErrorScreen("404")
        }

        // The listeners are set again on every call, replacing the earlier ones.
        setListeners()

        binding.tvLoginTitle.text = HtmlCompat.fromHtml(localSeo.loginCard?.title.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.tvLoginSubTitle.text = HtmlCompat.fromHtml(localSeo.loginCard?.subtitle.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)

        binding.btnGuestLogin.text = HtmlCompat.fromHtml(localSeo.loginCard?.loginBtnValue.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.btnGuestRequestCard.text = HtmlCompat.fromHtml(localSeo.loginCard?.requestCardBtnValue.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Picasso shows the guest card drawable while the image loads and when the URL fails.
        Picasso.get()
            .load(Uri.parse(localSeo.loginCard?.imageUrl.toString()))
            .placeholder(R.drawable.ic_tarjetas_guest_login)
            .error(R.drawable.ic_tarjetas_guest_login)
            .into(binding.ivGuestLoginImg)

        // The banner pager gets a new adapter for carouselImages, and the circle indicator is
        // attached only after that.
        binding.vpGuestBanner.adapter = GuestBannerViewPagerAdapter(localSeo.carouselImages)

        binding.vpGuestBanner.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.circleIndicatorGuestBanner.setViewPager(binding.vpGuestBanner)

        binding.tvGuestCardsTitle.text = HtmlCompat.fromHtml(localSeo.cardsPromotion?.title.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.tvGuestCardsSubTitle.text = HtmlCompat.fromHtml(localSeo.cardsPromotion?.subtitle.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)

        binding.tvGuestPromotionsTitle.text = HtmlCompat.fromHtml(localSeo.carouselPromotions?.title.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.tvGuestPromotionsSubTitle.text = HtmlCompat.fromHtml(localSeo.carouselPromotions?.subtitle.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Copies the promotions into a new mutable list, or starts with an empty one, so adding
        // the extra item leaves localSeo unchanged.
        val omcList: MutableList<Promotion> = localSeo.carouselPromotions?.promotionsList?.toMutableList() ?: mutableListOf()
        // The blank Promotion is always the last item; with three promotions the adapter gets four
        // items.
        omcList.add(Promotion()) //this is the custom banner

        binding.rvGuestPromotions.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL,false)
        binding.rvGuestPromotions.adapter = PromotionsViewPagerAdapter(omcList.map { it.toModel() })

        // Replaces the provisional runnable. With three images, page 2 goes back to page 0, and
        // pages 0 and 1 move to the next page.
        sliderRun = Runnable {
            binding.vpGuestBanner.currentItem =
                if (binding.vpGuestBanner.currentItem  == localSeo.carouselImages.size - 1)  0
                    else binding.vpGuestBanner.currentItem  + 1
        }

        // Every page selection, manual or automatic, cancels the pending advance and schedules the
        // next one in 5000 ms, so only one advance is queued at a time.
        binding.vpGuestBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                sliderHandle?.removeCallbacks(sliderRun!!)
                sliderHandle?.postDelayed(sliderRun!!, 5000)
            }
        })

        // Logged-in users never see the login card.
        if (AppContext.getInstance().isLoggedIn){
            binding.lyGuestLoginSection.visibility = View.GONE
        }

        binding.btnGuestCardComparator.text = localSeo.cardsPromotion?.comparatorBtnValue

        binding.rvGuestCards.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // The MINI_SEL switch, when present, overrides the MINI_CARD switch
        var isShowCardMini = switchesOn("FUNCTIONALITY_MINI_CARD")
        // switchesOn returns null for a missing key, so MINI_CARD decides only when MINI_SEL is
        // absent; if both are missing, the null result is handled as showing the mini card.
        if (switchesOn("FUNCTIONALITY_MINI_SEL")!= null) isShowCardMini = switchesOn("FUNCTIONALITY_MINI_SEL")

        // When the mini card is hidden and some card's redirectUrl contains "mini" in any case,
        // those cards are removed and disabled cards are kept. When no such card exists, cards
        // with enableCard false are removed instead. Example: MINI_SEL false with the list [mini,
        // disabled, normal] leaves [disabled, normal].
        if (isShowCardMini == false){

            val cardmini = localSeo.cardsPromotion?.cardPromotionList?.find {
                it.redirectUrl?.contains("mini", ignoreCase = true) == true
            }
            if (cardmini != null){
                localSeo.cardsPromotion?.cardPromotionList?.removeIf {
                    it.redirectUrl?.contains("mini",ignoreCase = true) == true
                }
            }else{
                localSeo.cardsPromotion?.cardPromotionList?.removeIf {
                    it.enableCard == false
                }
            }
        }else{
            // When the mini card is shown, only cards whose enableCard is false are removed; a
            // card with a null enableCard is kept.
            localSeo.cardsPromotion?.cardPromotionList?.removeIf {
                it.enableCard == false
            }
        }


        // A null list and an empty list both give the adapter an empty list.
        val finalCardList = localSeo.cardsPromotion?.cardPromotionList?.takeIf {
            it.isNotEmpty()
        }?: listOf()

        // The payload's temporaryBlock is passed to the adapter together with the cards.
        binding.rvGuestCards.adapter = GuestCardsListAdapter(
            finalCardList,
            localSeo.temporaryBlock
        )


        // Glide caches with DiskCacheStrategy.ALL; a null imageUrl is passed on as a null model.
        Glide.with(binding.ivGuestPaymentHub.context)
            .load(localSeo.cardInfo?.imageUrl?.let { Uri.parse(it) })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.ic_payment_hub)
            .error(R.drawable.ic_guest_payment_hub_dummy)
            .into(binding.ivGuestPaymentHub)

        binding.tvGuestPaymentHubTitle.text = HtmlCompat.fromHtml(localSeo.cardInfo?.title.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.tvGuestPaymentHubDescription.text = HtmlCompat.fromHtml(localSeo.cardInfo?.description.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.tvGuestPaymentHubKnowMore.text = HtmlCompat.fromHtml(localSeo.cardInfo?.redirectLabel.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Opens the payment hub screen through ScreenManager.
        binding.tvGuestPaymentHubKnowMore.setOnClickListener {
            ScreenManager.getInstance().showFragmentAnimation(SeoPaymentHubFragment.newInstance(), "SeoPaymentHubFragment")
        }

        binding.tvGuestTermsConditions.text = HtmlCompat.fromHtml(localSeo.terms?.redirectLabel.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)

    }

    /**
     * Cancels the pending banner advance while the fragment is paused; onResume posts it again.
     */
    override fun onPause() {
        super.onPause()

        val run = sliderRun
        val handle = sliderHandle

        handle?.removeCallbacks(run!!)
    }


    /**
     * Wires the login, request-card, terms and comparator buttons. It is called from seoSuccess,
     * so the click handlers read the current localSeo.
     */
    private fun setListeners(){

            binding.btnGuestLogin.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("screenName", "LoginScreen")
                bundle.putString("step", "Login")
                // Publishes an analytics event with the login tag before login starts.
                LiverpoolAnalytics.publish(
                    getString(R.string.login_tag),
                    bundle,
                    ShoppingAppApplication.getAppContext()
                )
                // Login is started for a result with request code 1199.
                startActivityForResult(Intent(context, LoginActivity::class.java), 1199)
            }

        binding.btnGuestRequestCard.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("seccion", "Cr\u00e9dito y Ahorro")
            bundle.putString("screenName", "CreditHomeFragment")
            bundle.putString("step", "Solicita tu Tarjeta Ejemplo - landing sesi\u00f3n no iniciada")
            // The analytics bundle carries the section, screen name and step strings and is
            // published before the comparator opens.
            LiverpoolAnalytics.publish(
                getString(R.string.request_card_tag),
                bundle,
                ShoppingAppApplication.getAppContext()
            )
            ScreenManager.getInstance().showFragmentAnimation(CardComparatorFragment.newInstance(false),"CardComparatorFragment")
        }

        binding.lyGuestTermsConditions.setOnClickListener {
            // The token service is resolved through Koin when the click happens and is passed to
            // the download.
            val service: CreditTokenService by inject()
            // The download runs on Dispatchers.IO. Only a Success result opens the viewer; any
            // other result does nothing.
            lifecycleScope.launch(Dispatchers.IO) {

                var url = localSeo.terms?.link

                // A null or empty terms link falls back to the text_url_guest_terms_conditions
                // string.
                if (url.isNullOrEmpty()) {
                    url = getString(R.string.text_url_guest_terms_conditions)
                }

                val result = CreditUtilities.downloadPdfFile(url.toString(), service)
                if (result is Result.Success) {
                    val pdfFile = File(result.data.absolutePath)
                    // The viewer receives the downloaded file's absolute path under the
                    // PDF_FILE_PATH extra.
                    val showPdf = Intent(AppContext.getInstance().context, PdfPif::class.java).putExtra("PDF_FILE_PATH", pdfFile.absolutePath)
                    startActivity(showPdf)
                }
            }

        }

        // Opens the same comparator screen as the request-card button, with two extra arguments
        // and without publishing analytics.
        binding.btnGuestCardComparator.setOnClickListener {
            ScreenManager.getInstance().showFragmentAnimation(CardComparatorFragment.newInstance(false),
                "CardComparatorFragment",
                true,
                null
            )
        }
    }

    /**
     * Shows the shimmer and hides both the content and the error layouts. hideLoading reverses the
     * shimmer and content but leaves the error layout as it is.
     */
    private fun showLoading(){
        binding.shimmerLySeoGuest.visibility = View.VISIBLE
        binding.shimmerLySeoGuest.showShimmer(true)
        binding.shimmerLySeoGuest.startShimmer()
        binding.lyGuest.visibility = View.GONE
        binding.lyErrorScreenSeoGuest.visibility = View.GONE
    }

    private fun hideLoading(){
        binding.shimmerLySeoGuest.visibility = View.GONE
        binding.shimmerLySeoGuest.hideShimmer()
        binding.lyGuest.visibility = View.VISIBLE
    }

    /**
     * Sets the header title from the LANDING_NAVIGATION_TITLE label, or from the credit_v2_title
     * string when that label is empty or missing, then restarts the banner timer.
     */
    override fun onResume() {
        super.onResume()

        var headerTitle = false
        interactionListener?.let {
            var title = getLabelValueByKey("LANDING_NAVIGATION_TITLE")
            if (title.isEmpty()) {
                title = AppContext.getInstance().currentActivity.getString(R.string.credit_v2_title)
            }
            it.initCustomHeader(headerTitle, headerTitle,headerTitle,headerTitle, headerTitle, title, headerTitle)
        }

        // Posts the advance 5000 ms later; if sliderRun is null, the !! throws and the catch
        // discards the exception.
        try {
            sliderHandle?.postDelayed(sliderRun!!, 5000)
        }catch (e: Exception){ }

    }

    /**
     * Returns the value of the first label with a matching key, or an empty string when none
     * matches.
     */
    private fun getLabelValueByKey(key: String): String {
        return labelsLocalList.find { it.key == key }?.value ?: ""
    }

    /**
     * Hands the current view to TabStacker; the other TabStacker callbacks below do nothing.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
    }

    /**
     * Stops the banner timer and drops the handler, runnable and interactionListener references.
     */
    override fun onDestroy() {
        super.onDestroy()
        sliderHandle?.removeCallbacks(sliderRun!!)
        sliderRun = null
        sliderHandle = null
        binding.shimmerLySeoGuest.hideShimmer()
        interactionListener = null
    }

    override fun onDestroyView() {
        // Observers and the shared LiveData are cleared before super, while viewLifecycleOwner is
        // still available.
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * Returns the enabled value of the first switch with this key, or null when no switch matches.
     */
    private fun switchesOn(key: String): Boolean? {
        return switchesList.find {
            it.key == key
        }?.enabled
    }

}
