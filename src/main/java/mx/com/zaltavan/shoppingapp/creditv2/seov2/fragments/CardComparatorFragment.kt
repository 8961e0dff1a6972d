/*
 * Shows a carousel of credit cards built from a server-supplied content entry, with a share button
 * and an optional jump straight into the card request flow. onViewCreated registers the observer
 * on the activity-scoped CreditSeoViewModel and then asks it for the "CARD_COMPARATOR" entry,
 * whose states drive the loading, error and success views. On success, seoSuccess parses the inner
 * JSON into localSeo, filters the cards by cached feature switches, fills the pager and sizes it
 * to the current page's height. localSeo, binding and the lazily read switch list are shared by
 * these methods, and the share listener reads localSeo only when tapped.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.content.Context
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
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lanvotro.instrument.LanvoTro
import com.zaltavan.credit.landing.utils.setVisible
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.CardComparatorDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.data.AttributeSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.cardComparator.CardComparatorViewPagerAdapter
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditSeoV2CardComparatorBinding
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CardComparatorFragment : BaseFragment(), TabStacker.TabStackInterface {

    companion object {
        fun newInstance(isGoToCardRequest: Boolean? = false): CardComparatorFragment {
            return CardComparatorFragment().apply {
                // Omitting the argument gives false, but an explicit null fails here with a
                // NullPointerException because of the non-null assertion.
                this.isGoToCardRequest = isGoToCardRequest!!
            }
        }
    }

    private var binding: FragmentCreditSeoV2CardComparatorBinding? = null
    /**
     * Read only at the end of seoSuccess, so the redirect to the card request happens after the
     * content has been rendered.
     */
    private var isGoToCardRequest = false
    /**
     * Replaced on every seoSuccess call. The share listener reads it at click time, so it always
     * uses the latest parsed payload.
     */
    private var localSeo: CardComparatorDTO = CardComparatorDTO()
    /**
     * Scoped to the host activity, so the seo LiveData outlives this fragment. That is why it is
     * reset in onCreate and again in onDestroyView.
     */
    private val viewModel : CreditSeoViewModel by activityViewModel<CreditSeoViewModel>()
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Never reassigned in this class, so the request_card_type_key extra sent by goToCardRequest
     * always carries this initial value.
     */
    private var productType = ""
    private val switchesList: List<SwitchCredit2DTO> by lazy {
        // Read on first use, in switchesOn. A null data object throws here, while a null switches
        // list becomes an empty list, which makes every switch lookup return null.
        val switchCache = cacheManager.getSwitchesFunctionalities().data!!.switches
        switchCache ?: ArrayList()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The reset happens before super.onCreate and before loadObservers attaches, so a value
        // left on the shared view model by an earlier screen is not the first state this fragment
        // renders.
        viewModel.setLiveDataNull()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditSeoV2CardComparatorBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadObservers()
        SDKSalesforce.salesforceSdkAction(AttributeSalesforce.VIEW_CARD_COMPARER)
        // withStarted runs the block once the view lifecycle reaches STARTED. The request goes out
        // after loadObservers has registered, so the Loading state it produces is observed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("CARD_COMPARATOR"))
            }
        }

    }

    private fun loadObservers() {
        viewModel.seo.observe(viewLifecycleOwner) { states ->
            when (states) {
                is CreditSeoContract.CreditSeoStates.ErrorScreen -> showErrorScreen(states.msg.toString())
                is CreditSeoContract.CreditSeoStates.Loading -> showLoading()
                is CreditSeoContract.CreditSeoStates.OnGetSeo -> {
                    // Every result other than Success, and a Success without seo, goes to
                    // showErrorScreen with "404". That message takes the bundled-payload branch
                    // unless it contains the mv_user_percentage text.
                    when (states.result) {
                        is Result.Success -> {
                            // A success result without seo is routed as "404".
                            states.result.data.seo?.let { seo -> seoSuccess(seo) } ?: showErrorScreen("404")
                        }
                        else -> showErrorScreen("404")
                    }
                }
                else -> {}
            }
        }
    }

    private fun seoSuccess(seo: SeoV2DTO) {
        // The shimmer is hidden and the content layout shown first, then the share listener is set
        // again; setting it replaces any listener from an earlier call.
        hideLoading()
        hideProgressDialog()
        setListeners()
        val gson = Gson()
        // The value string is a second JSON document nested inside the seo entry. If it is null,
        // Gson returns null and the assignment to the non-null localSeo throws.
        localSeo = gson.fromJson(seo.data?.value, CardComparatorDTO::class.java)

        // A missing title or subtitle renders as the literal text null, since calling toString on
        // null gives "null".
        binding?.tvCardComparatorTitle?.text =
            HtmlCompat.fromHtml(localSeo.cardsCarousel?.title.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding?.tvCardComparatorDescription?.text =
            HtmlCompat.fromHtml(localSeo.cardsCarousel?.subTitle.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)


        // Each call returns null when the key is absent, so switchOn is null when neither key
        // exists and the else branch runs. For example, SEL absent and card false gives false,
        // while SEL true and card false gives true.
        val switchCardOn = switchesOn("FUNCTIONALITY_MINI_CARD")
        val switchSelOn = switchesOn("FUNCTIONALITY_MINI_SEL")
        // The SEL switch takes precedence over the card switch when present
        val switchOn = switchSelOn ?: switchCardOn

        if (switchOn == false) {
            // With the switch off, every card whose link contains "mini_payments" (any case) is
            // dropped, and cards with enableCard false are dropped too. For example, [mini_payments,
            // A(disabled), B] becomes [B]. If no such card exists, disabled cards are dropped
            // instead.
            val card = localSeo.cardsCarousel?.cardsLiver?.firstOrNull { it.link?.contains("mini_payments", ignoreCase = true) == true }
            // The let block yields removeIf's Boolean, which is non-null here because a found card
            // implies a non-null list. The run branch therefore fires only when no mini_payments
            // card was found.
            card?.let {
                localSeo.cardsCarousel?.cardsLiver?.removeIf { it.link?.contains("mini_payments", ignoreCase = true) == true || it.enableCard == false }
            } ?: run {
                localSeo.cardsCarousel?.cardsLiver?.removeIf { it.enableCard == false }
            }
        } else {
            localSeo.cardsCarousel?.cardsLiver?.removeIf { it.enableCard == false }
        }

        // The non-null assertion throws if the payload has no carousel or no card list. The list
        // is handed to the adapter after filtering, so removed cards never appear as pages.
        binding?.vpCardComparator?.adapter =
            CardComparatorViewPagerAdapter((localSeo.cardsCarousel?.cardsLiver)!!, localSeo.temporaryBlock, this@CardComparatorFragment)
        binding?.vpCardComparator?.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // This must run after the adapter is set, because it measures the item views the pager's
        // RecyclerView creates.
        binding?.vpCardComparator?.let { wrapContentHeight(it) }
        // The indicator is bound after the adapter is in place, so it reads the filtered page
        // count.
        binding?.circleIndicatorCardComparator?.setViewPager(binding?.vpCardComparator)

        // A null headerImage becomes the string "null", which cannot load, so Glide falls back to
        // the error drawable.
        Glide.with(binding?.ivCardComparatorBannerImg?.context!!)
            .load(Uri.parse(localSeo.headerImage.toString()))
            .error(R.drawable.ic_banner_card_comparator_dummy)
            .into(binding?.ivCardComparatorBannerImg!!)

        if (isGoToCardRequest) {
            goToCardRequest()
        }
    }


    /**
     * Resizes the pager to the height of the page currently shown, because ViewPager2 itself
     * requires match_parent pages. Every call adds a new layout listener and a new page callback,
     * and neither is removed in this class.
     */
    fun wrapContentHeight(pager: ViewPager2) {
        // ViewPager2's only child is its internal RecyclerView, which holds the page views.
        val recyclerView = pager.getChildAt(0) as RecyclerView

        // Listener para medir después de crear las vistas
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            val lm = recyclerView.layoutManager
            // The page is measured at the pager's exact width with an unbounded height, which
            // yields its natural content height.
            lm?.findViewByPosition(pager.currentItem)?.let { child ->
                child.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val lp = pager.layoutParams
                // Setting layoutParams requests another layout, which fires this listener again.
                // Writing only when the height differs stops that cycle after one pass.
                if (lp.height != child.measuredHeight) {
                    lp.height = child.measuredHeight
                    pager.layoutParams = lp
                }
            }
        }

        // Listener para re-medir al cambiar de página
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Posted so the measurement runs after the newly selected page has been laid out.
                // Otherwise findViewByPosition could return null, or a view not yet bound.
                recyclerView.post {
                    recyclerView.layoutManager?.findViewByPosition(position)?.let { child ->
                        child.measure(
                            View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        val lp = pager.layoutParams
                        if (lp.height != child.measuredHeight) {
                            lp.height = child.measuredHeight
                            pager.layoutParams = lp
                        }
                    }
                }
            }
        })
    }

    private fun setListeners() {
        binding?.ivCardComparatorShare?.setOnClickListener {
            // The button is disabled for 1000 ms so a double tap cannot open two share choosers.
            binding?.ivCardComparatorShare?.isEnabled = false
            binding?.ivCardComparatorShare?.isClickable = false
            // Uses the current thread's Looper when there is one, otherwise the main Looper, so
            // the re-enable runs on a thread that can touch views.
            Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({ binding?.ivCardComparatorShare?.isEnabled = true
                binding?.ivCardComparatorShare?.isClickable = true }, 1000)
            // A null shareLinkApp becomes null, then an empty string through orEmpty, and ifEmpty
            // then substitutes the fixed default link. A blank link made of spaces is kept as is.
            val shareBody = "Solicita tu tarjeta Orbe al instante:\n${
                localSeo.shareLinkApp?.toString().orEmpty().ifEmpty { "https://micredito.vela.example/app/comparador-tarjetas" }}"
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Solicitar Tarjeta")
            intent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(intent, "Solicitar Tarjeta"))
        }
    }

    private fun showErrorScreen(message: String) {
        Log.e("CardComparatorFragment", "showErrorScreen: Called with message : $message")
        // Only messages containing the text of the mv_user_percentage resource show the error
        // layout with its reload and back buttons. Every other message renders the bundled payload
        // as if it had loaded.
        if(message.contains(
                AppContext.getInstance().currentActivity.resources
                    .getString(R.string.mv_user_percentage)
            )
        ) {
            binding?.shimmerLySeoCardComparator?.hideShimmer()
            binding?.shimmerLySeoCardComparator?.visibility = View.GONE
            binding?.lyCardComparator?.visibility = View.GONE
            binding?.lyErrorScreenSeoCardComparator?.visibility = View.VISIBLE
            binding?.btnErrorScreenReloadCardComparator?.setOnClickListener {
                // Reload sends the same GetSeo request, and the observer's Loading state then
                // hides this error layout through showLoading.
                viewModel.executeAction(
                    CreditSeoContract.CreditSeoActions.GetSeo("CARD_COMPARATOR")
                )
            }

            binding?.btnErrorScreenGoBackCardComparator?.setOnClickListener {
                goBack()
            }
        } else {

            // Falls back to bundled mock SEO data
            // This payload is a SeoV2DTO whose data.value is itself a JSON string. seoSuccess
            // parses that string a second time into CardComparatorDTO, so the inner quotes must
            // stay escaped twice.
            val carouselData = Gson().fromJson("{\"code\":200,\"description\":\"Obtained successfully\",\"status\":{\"status\":\"200\",\"errorDescription\":\"Obtained successfully\",\"statusCode\":0},\"data\":{\"id\":1,\"key\":\"CARD_COMPARATOR\",\"value\":\"{\\\"headerImage\\\": \\\"https://assetsmcqa2.vela.example/images/seo/comparator/Card_Comparator_img.jpg\\\", \\\"shareLinkApp\\\": \\\"https://www.vela.example/tienda/m/users/credit/shareComparator.jsp\\\", \\\"cardsCarousel\\\": {\\\"title\\\": \\\"Elige tu Tarjeta Vela\\\", \\\"subTitle\\\": \\\"Disfruta con cualquiera de nuestras tarjetas un 10% de descuento en tu primera compra*\\\", \\\"cardsLiver\\\": [{\\\"link\\\": \\\"Just Me\\\", \\\"block\\\": false, \\\"brand\\\": \\\"Just Me\\\", \\\"imgSrc\\\": \\\"\\\", \\\"cardImg\\\": \\\"https://assetsmcqa2.vela.example/images/seo/comparator/comparator_cards/JUST_ME_AZUL.png\\\", \\\"imgName\\\": \\\"JUST_ME_AZUL.png\\\", \\\"benefits\\\": [{\\\"desc\\\": \\\" \\\", \\\"porcentage\\\": \\\" \\\"}], \\\"category\\\": \\\"Visa\\\", \\\"linkMore\\\": \\\"/just-me\\\", \\\"services\\\": [\\\"Ser mayor de 18 años\\\", \\\"Identificación oficial vigente\\\", \\\"Ingresos mínimos de $5,000 mensuales\\\"], \\\"textLink\\\": \\\"Ver más información\\\", \\\"textMore\\\": \\\"Solicitala ahora\\\", \\\"enableCard\\\": true, \\\"benefitsTitle\\\": \\\" \\\", \\\"servicesTitle\\\": \\\"Requisitos\\\", \\\"characteristics\\\": [\\\"10% de descuento adicional en tu primer día de compras en tiendas Vela, boutiques del grupo ó vela.example\\\", \\\"Anualidad sin costo de por vida\\\", \\\"Cashback\\\", \\\"Aceptada en miles de establecimientos\\\", \\\"Tarjetas adicionales sin costo\\\"]}, {\\\"link\\\": \\\"dilisa\\\", \\\"block\\\": false, \\\"brand\\\": \\\"Vela\\\", \\\"cardImg\\\": \\\"https://assetsmcqa2.vela.example/images/seo/comparator/comparator_cards/L04-medium.png\\\", \\\"imgName\\\": \\\"L04-medium.png\\\", \\\"benefits\\\": [{\\\"desc\\\": \\\"de descuento en restaurantes Vela y Experiencia Gourmet.\\\", \\\"porcentage\\\": \\\"10%\\\"}], \\\"category\\\": \\\"Departamental\\\", \\\"linkMore\\\": \\\"/dilisa\\\", \\\"services\\\": [\\\"Acceso al programa de protección integral familiar con costo después del primer mes\\\"], \\\"textLink\\\": \\\"Ver más información\\\", \\\"textMore\\\": \\\"Solicitala ahora\\\", \\\"enableCard\\\": true, \\\"benefitsTitle\\\": \\\"Beneficio Vela\\\", \\\"servicesTitle\\\": \\\"Servicios\\\", \\\"characteristics\\\": [\\\"Promociones exclusivas en tienda: Descuentos y Meses sin intereses\\\", \\\"Anualidad sin costo de por vida\\\", \\\"Tarjetas adicionales sin costo\\\", \\\"Monedero electrónico integrado\\\", \\\"Aceptada en Boutiques: Pottery Barn, Banana Republic, Gap, Sfera, Orbe y más\\\"]}, {\\\"link\\\": \\\"visa\\\", \\\"block\\\": false, \\\"brand\\\": \\\"Vela\\\", \\\"cardImg\\\": \\\"https://assetsmcqa2.vela.example/images/seo/comparator/comparator_cards/L01-medium.png\\\", \\\"imgName\\\": \\\"L01-medium.png\\\", \\\"benefits\\\": [{\\\"desc\\\": \\\"de descuento en restaurantes Vela y Experiencia Gourmet.\\\", \\\"porcentage\\\": \\\"10%\\\"}], \\\"category\\\": \\\"Visa\\\", \\\"linkMore\\\": \\\"/visa\\\", \\\"services\\\": [\\\"Acceso al programa de protección integral familiar con costo después del primer mes.\\\"], \\\"textLink\\\": \\\"Ver más información\\\", \\\"textMore\\\": \\\"Solicitala ahora\\\", \\\"enableCard\\\": true, \\\"benefitsTitle\\\": \\\"Beneficio Vela\\\", \\\"servicesTitle\\\": \\\"Servicios\\\", \\\"characteristics\\\": [\\\"Programa de Puntos rosas: Acumula por cada compra que realices, dentro y fuera de Vela y comercios externos.\\\", \\\"Compra en millones de comercios al rededor del mundo.\\\", \\\"Meses sin intereses en más de 100,000 comercios a nivel nacional\\\", \\\"Promociones especiales con comercios participantes.\\\", \\\"Tarjetas adicionales sin costo\\\"]}, {\\\"link\\\": \\\"livertu\\\", \\\"block\\\": true, \\\"brand\\\": \\\"Vela\\\", \\\"cardImg\\\": \\\"https://assetsmcqa2.vela.example/images/seo/comparator/comparator_cards/GARANTIZADA.png\\\", \\\"imgName\\\": \\\"GARANTIZADA.png\\\", \\\"benefits\\\": [{\\\"desc\\\": \\\"de descuento en restaurantes Vela y Experiencia Gourmet\\\", \\\"porcentage\\\": \\\"10%\\\"}], \\\"category\\\": \\\"Garantizada\\\", \\\"linkMore\\\": \\\"/livertu\\\", \\\"services\\\": [\\\"Acceso al programa de protección integral familiar con costo después del primer mes.\\\"], \\\"textLink\\\": \\\"Ver más información\\\", \\\"textMore\\\": \\\"Solicitala ahora\\\", \\\"enableCard\\\": true, \\\"benefitsTitle\\\": \\\"Beneficio Vela\\\", \\\"servicesTitle\\\": \\\"Servicios\\\", \\\"characteristics\\\": [\\\"Aprobación garantizada\\\", \\\"Depósito en garantía desde $1,000 hasta $50,000\\\", \\\"Monedero electrónico integrado\\\", \\\"Promociones exclusivas en tienda: Descuentos y Meses sin intereses\\\", \\\"Aceptada en Boutiques: Pottery Barn, Banana Republic, Gap, Sfera, Orbe y más\\\"]}]}, \\\"termsAndConditions\\\": {\\\"text\\\": \\\"*Consulta términos y condiciones.\\\", \\\"redirect\\\": \\\"https://assetsmcqa2.vela.example/pdf/LEGALES10DESC.pdf\\\"}}\",\"createDay\":\"2025-10-10\",\"brand\":\"LIV\",\"site\":\"A\",\"type\":\"Seo\",\"description\":\"Last Updated 1760054232005\"}}", SeoV2DTO::class.java)
            Log.e("CardComparatorFragment", "showErrorScreen: showing SEO Mock for ${carouselData.data?.key}: ")
            Log.e("CardComparatorFragment", carouselData.data?.value.toString())
            // The payload goes through the normal success path, including switch filtering and the
            // optional redirect to the card request.
            seoSuccess(carouselData)
        }
    }

    private fun showLoading() {
        // The error layout is hidden as well, so a retry started from the error screen replaces it
        // with the shimmer.
        binding?.shimmerLySeoCardComparator?.visibility = View.VISIBLE
        binding?.shimmerLySeoCardComparator?.showShimmer(true)
        binding?.lyCardComparator?.visibility = View.GONE
        binding?.lyErrorScreenSeoCardComparator?.visibility = View.GONE
    }

    /**
     * Leaves the error layout untouched; showLoading has already hidden it before a normal load
     * completes.
     */
    private fun hideLoading() {
        binding?.shimmerLySeoCardComparator?.visibility = View.GONE
        binding?.shimmerLySeoCardComparator?.hideShimmer()
        binding?.lyCardComparator?.visibility = View.VISIBLE
    }

    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        // Returns the current root view to TabStacker when it saves this tab; nothing is stored in
        // outState.
        return super.getView()
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
    }

    override fun onResume() {
        super.onResume()
        // The header is configured on every resume, so it is restored when the user returns from
        // another screen.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            this.getString(R.string.credit_action_menu_tarjetas_zaltavan),
            false
        )
        // A null flag counts as false, so the progress bar is hidden only when the flag is
        // explicitly true.
        val sForceCondition = AppContext.getInstance().selHideProgressBar
        if(sForceCondition?:false) showSelProgressBar(false)
        LanvoTro.sendNewPageNamed("START_CARD_APPLICATION")
    }

    /**
     * Logged-in users are sent straight into the card request flow. Everyone else gets an
     * analytics event and then the login screen, launched for a result.
     */
    private fun goToCardRequest(){
        if (AppContext.getInstance().isLoggedIn) {
            hideLoading()
            // Going back is disabled and the progress-bar flag cleared before the current activity
            // is finished and the new one started.
            ScreenManager.getInstance().setCanGoBack(false)
            AppContext.getInstance().setSelHideProgressBar(false)
            val activity = AppContext.getInstance().currentActivity
            activity.finish()
            // The context is read again after finish(), and the new activity is started from
            // whatever AppContext reports as current at that point.
            val context: Context = AppContext.getInstance().currentActivity
            val intent = Intent(context, SelV2Activity::class.java)
            intent.putExtra(
                "Notification_View",
                "beforeRequestCardIndications"
            )
            intent.putExtra("request_card_type_key", productType)
            context.startActivity(intent)
        } else {
            val parameters = Bundle().apply {
                putString(
                    "screenName",
                    "LoginScreen"
                )
                putString(
                    "step",
                    "Login"
                )
            }
            // Publishes a login screen event with the screenName and step parameters before the
            // login screen opens.
            LiverpoolAnalytics.publish(
                AppContext.getInstance().context.getString(R.string.login_tag),
                parameters,
                ShoppingAppApplication.getAppContext()
            )
            // The request code is the ordinal of CREDIT_REQUEST_ZALTAVAN_CARD, so reordering that
            // enum changes the code the result is matched against.
            AppContext.getInstance().currentActivity.startActivityForResult(
                Intent(
                    AppContext.getInstance().context,
                    LoginActivity::class.java
                ),
                ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_CARD.ordinal
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shimmer animation if the binding still exists; binding is not cleared anywhere
        // in this class.
        binding?.shimmerLySeoCardComparator?.hideShimmer()
        // Cleared after super.onDestroy, so interactionListener must not be used by anything that
        // runs after this point.
        interactionListener = null
    }

    override fun onDestroyView() {
        // The observers are removed and the shared LiveData reset while the view lifecycle owner
        // is still available, before super tears the view down.
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * Exceptions from toggling the two views are swallowed, so a call made when the views are
     * unavailable has no effect.
     */
    fun showSelProgressBar(show:Boolean){
        try {
            binding?.vBackgroundPbComparator?.setVisible(show)
            binding?.pbComparator?.setVisible(show)
        }catch (e:Exception){}
    }

    private fun switchesOn(key: String):Boolean?{
        // Returns the enabled flag of the first switch with a matching key. It returns null when
        // no switch matches or when that switch's flag is null.
        return switchesList.firstOrNull { it.key == key }?.enabled
    }
}
