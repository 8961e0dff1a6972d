/*
 * Shows a screen of payment help content that is fetched by key from a shared view model and drawn
 * into several optional sections. onViewCreated attaches an observer to the view model's seo
 * LiveData and then asks for the "PAYMENTS_HUB_INFO" entry. A Loading state shows a shimmer. A
 * successful result's JSON text is parsed into localSeo, and each load* method then fills its card
 * or hides it. Errors either show a retry screen or fall back to content bundled in a raw
 * resource. That fallback goes through the same seoSuccess path, so both sources render alike.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.PaymentsHubDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.landingFaqs.FaqsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.SeoStringsListAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.StepsToPayViewPagerAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.paymentsHub.GridImagesAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.paymentsHub.WhereToPayIconsAdapter
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditSeoV2PaymentsHubBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * The TabStacker callbacks let this fragment live inside a tab stack. Only view saving has
 * behaviour; the other three callbacks are empty.
 */
class SeoPaymentHubFragment : BaseFragment(), TabStacker.TabStackInterface {

    private lateinit var binding: FragmentCreditSeoV2PaymentsHubBinding
    /**
     * This is assigned only in seoSuccess. Every load* method reads it, so none of them may run
     * before that assignment.
     */
    private lateinit var localSeo: PaymentsHubDTO
    /**
     * The view model is scoped to the activity, so its seo LiveData outlives this fragment. That
     * is why this fragment clears it on create and on view destruction.
     */
    val viewModel: CreditSeoViewModel by activityViewModel()


    companion object {
        fun newInstance(
        ) = SeoPaymentHubFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCreditSeoV2PaymentsHubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and before any observer is attached in onViewCreated.
        viewModel.setLiveDataNull()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadObservers()

        // withStarted delays the request until the view lifecycle is at least STARTED. The GetSeo
        // action is therefore sent after the observer from loadObservers is in place.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("PAYMENTS_HUB_INFO"))
            }
        }
    }


    private fun loadObservers() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. Any
        // state not listed below is ignored.
        viewModel.seo.observe(viewLifecycleOwner) { state ->

            when (state) {
                is CreditSeoContract.CreditSeoStates.ErrorScreen -> {
                    showErrorScreen(state.msg.toString())
                }
                is CreditSeoContract.CreditSeoStates.Loading -> {
                    showLoading()

                }
                is CreditSeoContract.CreditSeoStates.OnGetSeo -> {
                    when (state.result) {
                        is Result.Success -> {
                            val seo = state.result.data
                            // A success with no seo payload is handled like a failure. It is
                            // passed as "404" to showErrorScreen, which decides between the retry
                            // screen and the bundled content.
                            seo.seo?.let { seoDto -> seoSuccess(seoDto) } ?: showErrorScreen("404")
                        }
                        else -> {
                            showErrorScreen("404")
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Both the network success path and the raw-resource fallback end here. The order matters:
     * hideLoading reveals the content layout, the JSON is parsed, and only then do the sections
     * read localSeo.
     */
    private fun seoSuccess(seo: SeoV2DTO){
        hideLoading()
        // The payload's value field holds the hub content as a JSON string, which is why it is
        // parsed a second time into PaymentsHubDTO.
        localSeo = Gson().fromJson(seo.data?.value, PaymentsHubDTO::class.java)
        // When the image cannot be loaded, Picasso puts the error drawable into the header logo.
        Picasso.get().load(Uri.parse(localSeo.paymentsHub?.imageUrl.toString()))
            .error(R.drawable.ic_guest_payment_hub_dummy)
            .into(binding.ivSeoPaymentsHubHeaderLogo)
        loadWhereToPayServices()
        loadKnowToPayServices()
        loadSteps()
        loadWhyToPlan()
        loadFaqs()
        // orEmpty followed by ifEmpty treats null and "" the same way. For example, a null
        // linkLabel and an empty linkLabel both show the text_go_to_credit string.
        binding.btnSeoPaymentsHubGotoCredit.text = localSeo.termAndPrivacity?.linkLabel.orEmpty().ifEmpty { getString(R.string.text_go_to_credit) }
        // Listeners are set after the content loads. The button therefore does nothing until some
        // content, remote or bundled, has rendered.
        setListeners()
    }


    private fun loadWhereToPayServices(){
        // Each section follows the same rule: a null section object hides its card, and a present
        // one shows it. Its texts fall back to string resources when null or empty.
        if(localSeo.wherePayServices == null){
            binding.cvSeoPaymentsHubWhereToPaySection.visibility = View.GONE
        } else{
            binding.cvSeoPaymentsHubWhereToPaySection.visibility = View.VISIBLE

            binding.tvSeoPaymentsHubWhereToPayTitle.text = localSeo.wherePayServices?.title.orEmpty().ifEmpty { getString(R.string.text_seo_payments_hub_where_to_pay_title) }
            binding.tvSeoPaymentsHubWhereToPayDesc.text = localSeo.wherePayServices?.description.orEmpty().ifEmpty { getString(R.string.text_seo_payments_hub_where_to_pay_desc) }
            // Once the section object is present, its icons list is read with !!.
            binding.rvSeoPaymentsHubWhereToPayIcons.adapter = WhereToPayIconsAdapter(localSeo.wherePayServices?.icons!!)
        }
    }

    private fun loadKnowToPayServices(){
        if(localSeo.noMoreLines == null){
            binding.cvSeoPaymentsHubKnowToPaySection.visibility = View.GONE

        } else{
            binding.cvSeoPaymentsHubKnowToPaySection.visibility = View.VISIBLE


            // The video URL is placed inside an iframe that fills the WebView. The page is loaded
            // as inline HTML rather than by opening the URL directly.
            val data = "<iframe width=\"100%\" height=\"100%\" src=\"${localSeo.noMoreLines?.videoUrl}\"" +
                    "allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture; web-share\" allowfullscreen></iframe>"

            binding.wvSeoPaymentsHubKnowToPay.loadData(data, "text/html", "utf-8")
            binding.wvSeoPaymentsHubKnowToPay.settings.javaScriptEnabled = true
            binding.wvSeoPaymentsHubKnowToPay.webChromeClient = WebChromeClient()

            binding.tvSeoPaymentsHubKnowToPayTitle.text = localSeo.noMoreLines?.title.orEmpty().ifEmpty { getString(R.string.text_seo_payments_hub_know_to_pay_title) }
            binding.tvSeoPaymentsHubKnowToPayDescription.text = localSeo.noMoreLines?.description.orEmpty().ifEmpty { getString(R.string.text_seo_payments_hub_know_to_pay_description) }
        }
    }

    private fun loadSteps(){
        if(localSeo.howPayServices == null){
            binding.cvSeoPaymentsHubStepsSection.visibility = View.GONE

        } else{
            binding.cvSeoPaymentsHubStepsSection.visibility = View.VISIBLE


            binding.tvSeoPaymentsHubStepsTitle.text = localSeo.howPayServices?.title.orEmpty().ifEmpty { getString(R.string.text_seo_payments_hub_steps_title) }
            // The ViewPager2 gets the adapter and orientation first. The circle indicator is
            // attached last so it binds to a pager that already has its pages.
            binding.vpSeoPaymentsHubSteps.adapter = StepsToPayViewPagerAdapter(localSeo.howPayServices?.steps!!)
            binding.vpSeoPaymentsHubSteps.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            binding.circleIndicatorSeoPaymentsHubSteps.setViewPager(binding.vpSeoPaymentsHubSteps)


        }
    }

    private fun loadWhyToPlan(){
        if(localSeo.whyPlanYourPayments == null){
            binding.cvSeoPaymentsHubWhyPlanSection.visibility = View.GONE
        } else{
            binding.cvSeoPaymentsHubWhyPlanSection.visibility = View.VISIBLE

            binding.tvSeoPaymentsHubWhyPlanTitle.text = localSeo.whyPlanYourPayments?.title.orEmpty().ifEmpty { getString(R.string.text_seo_payments_hub_why_plan_title) }
            binding.tvSeoPaymentsHubWhyPlanDesc.text = localSeo.whyPlanYourPayments?.description.orEmpty().ifEmpty { getString(R.string.text_seo_payments_hub_why_plan_desc) }


            binding.rvSeoPaymentsHubWhyPlanSuggestions.run {
                layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
                // suggestions and availableServices are both read with !! whenever
                // whyPlanYourPayments is present.
                adapter = SeoStringsListAdapter(localSeo.whyPlanYourPayments?.suggestions!!) }
            binding.tvSeoPaymentsHubWhyPlanSuggestionsTitle.text = localSeo.whyPlanYourPayments?.availableServicesTitle.orEmpty().ifEmpty { getString(R.string.text_seo_payments_hub_why_plan_suggestions_title) }
            binding.rvSeoPaymentsHubWhyPlanSuggestionsServices.adapter = GridImagesAdapter(localSeo.whyPlanYourPayments?.availableServices!!)

        }
    }

    private fun loadFaqs(){
        // Unlike the other sections, this one is also hidden when the faq list is empty, not only
        // when it is null.
        if(localSeo.faq.isNullOrEmpty()){
            binding.cvSeoPaymentsHubFaqsSection.visibility = View.GONE

        } else{
            binding.cvSeoPaymentsHubFaqsSection.visibility = View.VISIBLE

            var faqs = arrayListOf<HashMap<String,String>>()

            binding.rvSeoPaymentsHubFaqs.run {
                layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            }
            // Each FAQ becomes a map with one entry, question to answer, which is the shape
            // FaqsAdapter takes. toString turns a null question or answer into the text "null".
            localSeo.faq?.forEach{
                faqs.add(
                    hashMapOf(Pair(it.questions.toString(), it.answer.toString()))
                )
            }
            binding.rvSeoPaymentsHubFaqs.adapter = FaqsAdapter(faqs)
            binding.rvSeoPaymentsHubFaqs.addItemDecoration(DividerItemDecoration(binding.rvSeoPaymentsHubFaqs.context, DividerItemDecoration.VERTICAL))
        }
    }

    private fun setListeners(){
        // The click only has an effect when the current activity is MainActivity. It pops the back
        // stack to the entry named "LandingFragment" and then selects the "credit" tab. With any
        // other activity the click does nothing.
        binding.btnSeoPaymentsHubGotoCredit.setOnClickListener {
            val activity = AppContext.instance.currentActivity
            if (activity is MainActivity) {
                ScreenManager.getInstance().popBackToFragment("LandingFragment")
                activity.onClickOnTab("credit")
            }
        }
    }

    /**
     * Only messages that contain the mv_user_percentage string get the retry screen. Every other
     * message, including the "404" sent from the observer, renders the bundled payments_hub
     * content through seoSuccess instead.
     */
    private fun showErrorScreen(msg: String){
        Log.e("SeoPaymentHubFragment", "showErrorScreen: Called with message : $msg", )
        if(msg.contains(AppContext.instance.currentActivity.resources.getString(R.string.mv_user_percentage))){
            binding.shimmerLySeoPaymentsHub.hideShimmer()
            binding.shimmerLySeoPaymentsHub.visibility = View.GONE
            binding.lyPaymentsHub.visibility = View.GONE
            binding.lyErrorScreenSeoPaymentsHub.visibility = View.VISIBLE

            binding.btnErrorScreenReloadPaymentsHub.setOnClickListener {
                // Retrying resends the same GetSeo action. The Loading state that follows calls
                // showLoading, which hides this error layout again.
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("PAYMENTS_HUB_INFO"))
            }
            binding.btnErrorScreenGoBackPaymentsHub.setOnClickListener {
                goBack()
            }
        } else{
            // Falls back to the bundled mock content
            val inputStream = resources.openRawResource(R.raw.payments_hub)
            // use closes the reader, and with it the raw stream, once Gson has parsed the
            // SeoV2DTO.
            val seo: SeoV2DTO = BufferedReader(InputStreamReader(inputStream)).use { Gson().fromJson(it, SeoV2DTO::class.java) }
            Log.e("SeoPaymentHubFragment", "showErrorScreen: showing SEO Mock for ${seo.data?.key}: ", )
            Log.e("SeoPaymentHubFragment", seo.data?.value.toString(), )
            seoSuccess(seo)
        }
    }

    /**
     * This is the only method that hides the error layout. hideLoading does not touch it, so when
     * content shows after a reload, it relies on this call having run first.
     */
    private fun showLoading(){
        binding.shimmerLySeoPaymentsHub.visibility = View.VISIBLE
        binding.shimmerLySeoPaymentsHub.showShimmer(true)
        binding.lyPaymentsHub.visibility = View.GONE
        binding.lyErrorScreenSeoPaymentsHub.visibility = View.GONE
    }

    private fun hideLoading(){
        binding.shimmerLySeoPaymentsHub.visibility = View.GONE
        binding.shimmerLySeoPaymentsHub.hideShimmer()
        binding.lyPaymentsHub.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(
            true, false, false, false,
            false, getString(R.string.credit_card_info_label_hub), false)
    }

    /**
     * The shimmer is stopped again and the header listener is released when the fragment itself is
     * destroyed, not only its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.shimmerLySeoPaymentsHub.hideShimmer()
        interactionListener = null
    }

    override fun onDestroyView() {
        // Observers are removed before super.onDestroyView, while viewLifecycleOwner is still
        // available. The LiveData is then cleared so the next instance of this screen starts from
        // a null value.
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {
    }
    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {
    }
    /**
     * The current view, which may be null, is returned to TabStacker to keep for this tab.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }
    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }
}
