/*
 * Shows a deferred-payments membership offer built from SEO content fetched under the
 * DEFERRED_PAYMENTS_MEMBERSHIP key through an activity-scoped CreditSeoViewModel. onViewCreated
 * registers observers and then requests the content. Loading shows a shimmer, a usable OnGetSeo
 * result is parsed into localSeo and bound to the views, and failures go through showErrorScreen,
 * which shows either a retry layout or content from a raw resource. The hire button sends the card
 * and strategy ids to an activity-scoped DeferredPaymentsViewModel, whose OnHireMembership state
 * opens the hired-membership screen or shows an error alert.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import com.google.gson.Gson
import fr.arnaudguyon.tabstacker.TabStacker
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsSeoDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.CreditTokenService
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditSeoDeferredPaymentsMembershipBinding
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * cardId and strategyId stay strings until the hire button parses them with toInt, so a
 * non-numeric id fails at that tap, not at construction.
 */
class SeoDeferredPaymentsMembershipFragment(private val cardId: String, private val strategyId: String) : BaseFragment(), TabStacker.TabStackInterface {
    private lateinit var binding: FragmentCreditSeoDeferredPaymentsMembershipBinding
    /**
     * Starts as an empty DTO and is replaced on each seoSuccess call. The terms click listener
     * reads it when tapped, so it uses the most recently parsed content.
     */
    internal var localSeo = DeferredPaymentsSeoDTO()
    /**
     * Activity-scoped, so its LiveData outlives this fragment and replays its last value to new
     * observers. This is why onCreate and onDestroyView call setLiveDataNull around this
     * fragment's use.
     */
    private val viewModel: CreditSeoViewModel by activityViewModel()
    private val deferredPaymentsViewModel: DeferredPaymentsViewModel by activityViewModel()

    companion object {
        fun newInstance(cardId: String, strategyId: String): SeoDeferredPaymentsMembershipFragment {
            return SeoDeferredPaymentsMembershipFragment(cardId, strategyId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreditSeoDeferredPaymentsMembershipBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before onViewCreated registers the seo observer, so the
        // clearing comes first.
        viewModel.setLiveDataNull()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the request, so the states that GetSeo produces reach
        // them.
        loadObservers()
        viewLifecycleOwner.lifecycleScope.launch {
            // withStarted holds the request until the view lifecycle is at least STARTED; the
            // coroutine belongs to the view's scope and is cancelled with it.
            viewLifecycleOwner.lifecycle.withStarted {
                viewModel.executeAction(
                    CreditSeoContract.CreditSeoActions.GetSeo(
                        "DEFERRED_PAYMENTS_MEMBERSHIP"
                    )
                )
            }
        }
    }

    private fun loadObservers() {
        deferredPaymentsViewModel.deferredPayments.observe(viewLifecycleOwner) {
            // Loader opens a progress dialog with a blank message; states not matched here are
            // ignored.
            when (it) {
                is DeferredPaymentsContract.DeferredPaymentsStates.Loader -> {
                    showProgressDialog(" ")
                }

                is DeferredPaymentsContract.DeferredPaymentsStates.OnHireMembership -> {
                    // Only a Success with a non-null resultData.data opens the hired-membership
                    // screen, with that data and cardId. A null payload and a non-Success result
                    // both hide the dialog and show the same alert.
                    if (it.result is Result.Success) {
                        if (it.result.data.resultData?.data != null) {
                            hideProgressDialog()
                            ScreenManager.getInstance().showFragmentAnimation(
                                DeferredPaymentsHiredMembershipFragment.newInstance(
                                    it.result.data.resultData?.data!!, cardId
                                ), "DeferredPaymentsHiredMembershipFragment"
                            )
                        } else {
                            hideProgressDialog()
                            showErrorAlertNotification(CreditUtilities.securelyGetString(R.string.text_deferred_payments_error_alert))
                        }
                    } else {
                        hideProgressDialog()
                        showErrorAlertNotification(CreditUtilities.securelyGetString(R.string.text_deferred_payments_error_alert))
                    }
                }
                else -> {}
            }
        }
        viewModel.seo.observe(viewLifecycleOwner) {
            when (it) {
                is CreditSeoContract.CreditSeoStates.ErrorScreen -> {
                    // The message text decides in showErrorScreen whether the retry layout or the
                    // bundled content appears.
                    showErrorScreen(it.msg.toString())
                }

                is CreditSeoContract.CreditSeoStates.Loading -> {
                    showLoading()
                }

                is CreditSeoContract.CreditSeoStates.OnGetSeo -> {
                    if (it.result is Result.Success) {
                        // A Success whose seo is null goes to the error screen.
                        it.result.data.seo?.let { seo -> seoSuccess(seo) } ?: showErrorScreen("404")
                    } else {
                        // "404" goes through the same message check in showErrorScreen as any
                        // other error.
                        showErrorScreen("404")
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * Parses seo.data.value, a JSON string, into DeferredPaymentsSeoDTO with Gson and binds it.
     * Each text view is set only when its field is non-blank, so blank or missing fields keep the
     * layout's own text. It runs for fetched content and for the raw-resource fallback, and it
     * rebinds both click listeners every time.
     */
    private fun seoSuccess(seo: SeoV2DTO) {
        hideLoading()
        localSeo = Gson().fromJson(seo.data?.value, DeferredPaymentsSeoDTO::class.java)
        // Glide shows the bundled membership drawable while the banner loads and again if the load
        // fails.
        Glide.with(binding.ivDeferredPaymentsMembershipBanner.context)
            .load(localSeo.firstSection?.img).placeholder(R.drawable.ic_deferred_payments_membership)
            .error(R.drawable.ic_deferred_payments_membership)
            .into(binding.ivDeferredPaymentsMembershipBanner)
        if (localSeo.firstSection?.title?.isNotBlank() == true) {
            binding.tvSeoDeferredPaymentsMembershipTitle.text = localSeo.firstSection?.title
        }
        if (localSeo.firstSection?.subtitle?.isNotBlank() == true) {
            binding.tvSeoDeferredPaymentsMembershipSubtitle.text = localSeo.firstSection?.subtitle
        }
        if (localSeo.firstSection?.disclaimer?.isNotBlank() == true) {
            binding.tvSeoDeferredPaymentsMembershipDisclaimer.text = localSeo.firstSection?.disclaimer
        }
        if (localSeo.firstSection?.footer?.isNotBlank() == true) {
            binding.tvSeoDeferredPaymentsMembershipFooter.text = localSeo.firstSection?.footer
        }
        if (localSeo.secondSection?.title?.isNotBlank() == true) {
            binding.tvSeoDeferredPaymentsMembershipSecondTitle.text = localSeo.secondSection?.title
        }
        if (localSeo.secondSection?.description?.isNotBlank() == true) {
            // COMPACT mode separates block elements with one line break; the terms text below uses
            // LEGACY mode, which uses two.
            binding.tvSeoDeferredPaymentsMembershipSecondDescription.text =
                HtmlCompat.fromHtml(localSeo.secondSection?.description.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        binding.tvDeferredPaymentsMembershipFooterTerms.also {
            if (localSeo.terms?.text?.isNotBlank() == true) {
                it.text = HtmlCompat.fromHtml(localSeo.terms?.text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            it.setOnClickListener {
                // The by inject() delegate is lazy, so the token service is resolved only when it
                // is first read inside the coroutine.
                val creditTokenService: CreditTokenService by inject()
                // The download runs on Dispatchers.IO in the fragment's lifecycleScope, so it is
                // cancelled if the fragment is destroyed. Only a Success result opens the PDF
                // viewer.
                lifecycleScope.launch(Dispatchers.IO) {
                    // A missing or empty link falls back to the default terms URL
                    var pdfUrl: CharSequence? = localSeo.terms?.link
                    if (pdfUrl.isNullOrEmpty()) {
                        pdfUrl = getString(R.string.text_url_card_comparator_terms_conditions)
                    }
                    val result = CreditUtilities.downloadPdfFile(pdfUrl.toString(), creditTokenService)
                    if (result is Result.Success) {
                        // The downloaded file's absolute path reaches PdfPif through the
                        // PDF_FILE_PATH extra.
                        val file = File((result.data).absolutePath)
                        val intent = Intent(AppContext.getInstance().context, PdfPif::class.java)
                        intent.putExtra("PDF_FILE_PATH", file.absolutePath.toString())
                        startActivity(intent)
                    }
                }
            }
        }

        binding.btnDeferredPaymentsMembershipHire.also {
            if (localSeo.terms?.button?.isNotBlank() == true) {
                it.text = localSeo.terms?.button
            }
            it.setOnClickListener {
                // For example, cardId "12" and strategyId "3" send HireMembership(12, 3), and the
                // outcome returns as OnHireMembership to the first observer in loadObservers.
                deferredPaymentsViewModel.executeAction(
                    DeferredPaymentsContract.DeferredPaymentsActions.HireMembership(
                        cardId.toInt(), strategyId.toInt()
                    )
                )
            }
        }
    }

    /**
     * Picks one of two outcomes by checking whether msg contains the mv_user_percentage string
     * read from the current activity's resources. If it does, the shimmer and content are hidden
     * and the error layout is shown with reload and back buttons. Otherwise the raw resource is
     * parsed as a SeoV2DTO and rendered by seoSuccess, so the content layout appears instead of an
     * error.
     */
    private fun showErrorScreen(msg: String) {
        Log.e("SeoDeferredPaymentsMembershipFragment", "showErrorScreen: Called with message : $msg")
        if (msg.contains(AppContext.getInstance().currentActivity.resources.getString(R.string.mv_user_percentage))) {
            binding.apply {
                shimmerLySeoDeferredPaymentsMembership.hideShimmer()
                shimmerLySeoDeferredPaymentsMembership.visibility = View.GONE
                lyDeferredPaymentsMembership.visibility = View.GONE
                lyErrorScreenSeoDeferredPaymentsMembership.visibility = View.VISIBLE
                // Reload sends the same GetSeo action again; the resulting Loading state hides the
                // error layout through showLoading.
                btnErrorScreenReloadDeferredPaymentsMembership.setOnClickListener {
                    viewModel.executeAction(
                        CreditSeoContract.CreditSeoActions.GetSeo(
                            "DEFERRED_PAYMENTS_MEMBERSHIP"
                        )
                    )
                }
                btnErrorScreenGoBackDeferredPaymentsMembership.setOnClickListener {
                    goBack()
                }
            }
        } else {
            // Load the bundled SEO content instead
            val inputStream = resources.openRawResource(R.raw.seo_deferred_payments_membership)
            val jsonReader = BufferedReader(InputStreamReader(inputStream))
            // use closes the reader, and with it the raw resource stream, once Gson has parsed it.
            val seo = jsonReader.use { Gson().fromJson(it, SeoV2DTO::class.java) }
            Log.e("SeoDeferredPaymentsMembershipFragment", "showErrorScreen: showing SEO Mock for ${seo.data?.key}: ")
            Log.e("SeoDeferredPaymentsMembershipFragment", seo.data?.value.toString())
            seoSuccess(seo = seo)

        }
    }

    /**
     * Leaves only the shimmer visible. hideLoading reverses this but does not touch the error
     * layout, which showLoading has already hidden.
     */
    private fun showLoading() {
        binding.apply {
            shimmerLySeoDeferredPaymentsMembership.visibility = View.VISIBLE
            shimmerLySeoDeferredPaymentsMembership.showShimmer(true)
            lyDeferredPaymentsMembership.visibility = View.GONE
            lyErrorScreenSeoDeferredPaymentsMembership.visibility = View.GONE
        }
    }

    private fun hideLoading() {
        binding.apply {
            shimmerLySeoDeferredPaymentsMembership.visibility = View.GONE
            shimmerLySeoDeferredPaymentsMembership.hideShimmer()
            lyDeferredPaymentsMembership.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The header is set on every resume, so it is reapplied when this screen comes back into
        // view.
        interactionListener.initCustomHeader(true, false, false, false, false, getString(R.string.text_deferred_payments_hired_membership_screen_title), false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // hideShimmer stops the shimmer animation before interactionListener is cleared.
        binding.shimmerLySeoDeferredPaymentsMembership.hideShimmer()
        interactionListener = null
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {

    }

    /**
     * Hands the current view to TabStacker so the tab stack can keep it; the other TabStacker
     * callbacks are empty.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {

    }

    override fun onDestroyView() {
        // Removes the seo observers and clears the shared LiveData before the view is torn down,
        // so a later view does not receive the previous OnGetSeo.
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }
}
