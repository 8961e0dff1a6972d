/*
 * Shows a flexible-payments information screen built from content fetched through the shared
 * CreditSeoViewModel. Once its view exists, the fragment registers an observer on the view model's
 * seo LiveData and, when started, requests the content keyed "FLEX_PAYMENTS". The observer routes
 * each state to the shimmer loading view, to seoSuccess, or to showErrorScreen. seoSuccess parses
 * a JSON string carried inside the SeoV2DTO into a FlexPaymentsSeoDTO and fills the banner, texts,
 * steps and FAQ list from one of its two sections. showErrorScreen either shows a retry screen or
 * loads bundled content that goes through the same seoSuccess path.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import fr.arnaudguyon.tabstacker.TabStacker
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.FlexPaymentsSeoDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.seo.CreditSeo
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.flexPayments.SeoFlexPaymentsFaqsAdapter
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditSeoV2FlexPaymentsBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FlexPaymentsSeoFragment : BaseFragment(), TabStacker.TabStackInterface {
    /**
     * Picks which section of the parsed content seoSuccess renders; it starts false and is only
     * read in this class, so the client branch is the one taken.
     */
    private var isEmployee: Boolean = false
    /**
     * Holds the last parsed content; each seoSuccess call replaces it before any view reads from
     * it.
     */
    private var localSeo: FlexPaymentsSeoDTO = FlexPaymentsSeoDTO()

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for it shares this
     * instance and its seo LiveData.
     */
    private val viewModel: CreditSeoViewModel by activityViewModel()

    private lateinit var binding: FragmentCreditSeoV2FlexPaymentsBinding

    companion object {
        fun newInstance() : FlexPaymentsSeoFragment {
            return FlexPaymentsSeoFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the observer is registered in onViewCreated, because the activity-scoped
        // LiveData would otherwise hand a newly added observer whatever state an earlier screen
        // left in it.
        viewModel.setLiveDataNull()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCreditSeoV2FlexPaymentsBinding.inflate(inflater, container, false)

        showBottomNavigation(false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers go in before the request is launched, so the states produced for that request
        // reach this fragment.
        loadObservers()

        // withStarted suspends until the view lifecycle reaches STARTED; if the view is destroyed
        // first, the view scope cancels the coroutine and no request is sent.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.withStarted {
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("FLEX_PAYMENTS"))
            }
        }

    }

    /**
     * Other state types are ignored. Because the observer is bound to viewLifecycleOwner, it
     * receives nothing after the view is destroyed.
     */
    private fun loadObservers() {
        viewModel.seo.observe(viewLifecycleOwner) { state ->
            if(state is CreditSeoContract.CreditSeoStates.ErrorScreen) {
                showErrorScreen(state.msg.toString())
            }
            else if(state is CreditSeoContract.CreditSeoStates.Loading) {
                showLoading()
            }
            else if(state is CreditSeoContract.CreditSeoStates.OnGetSeo) {
                when(state.result) {
                    is Result.Success -> {
                        val result = state.result.data

                        val response: CreditSeo = result

                        // A success without a seo object goes to the error screen.
                        response.seo?.let { seo -> seoSuccess(seo) } ?: showErrorScreen("404")
                    }
                    else -> {
                        // A failure result also passes "404", so whether the user sees the retry
                        // screen or the bundled content depends on the substring test in
                        // showErrorScreen.
                        showErrorScreen("404")
                    }
                }
            }
        }
    }

    /**
     * Hides the shimmer and shows the content layout first, then decodes dto.data.value with Gson.
     * Both branches fill the same views in the same order and differ only in which section
     * supplies the values. Step texts and the FAQ title use safe calls, so a missing steps or
     * questionsAndAnswers object leaves those TextViews empty.
     */
    private fun seoSuccess(dto: SeoV2DTO) {

        hideLoading()

        val value = Gson().fromJson(dto.data?.value, FlexPaymentsSeoDTO::class.java)

        localSeo = value

        if (!isEmployee) {
            val clientData = localSeo.clientFlexPayments

            Glide.with(binding.ivFlexPaymentsBanner.context)
                .load(Uri.parse(clientData!!.imgHeader.toString()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_seo_flex_payments_banner_dummy)
                .into(binding.ivFlexPaymentsBanner)

            binding.tvSeoFlexPaymentTitle.text = clientData.title

            binding.tvSeoFlexPaymentDescription.text = clientData.description

            binding.tvSeoFlexPaymentStepsTitle.text = clientData.stepsText

            binding.tvSeoFlexPaymentStep1.text = clientData.steps?.firstStep
            binding.tvSeoFlexPaymentStep2.text = clientData.steps?.secondStep
            binding.tvSeoFlexPaymentStep3.text = clientData.steps?.thirdStep
            binding.tvSeoFlexPaymentStep4.text = clientData.steps?.fourthStep

            binding.tvSeoFlexPaymentFaqsTitle.text = clientData.questionsAndAnswers?.title

            binding.rvSeoFlexPaymentsFaqs.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

            // The divider's orientation is read back from the layout manager set just above, so it
            // matches the VERTICAL list.
            binding.rvSeoFlexPaymentsFaqs.addItemDecoration(DividerItemDecoration(binding.rvSeoFlexPaymentsFaqs.context, (binding.rvSeoFlexPaymentsFaqs.layoutManager as LinearLayoutManager).orientation))

            binding.rvSeoFlexPaymentsFaqs.adapter = SeoFlexPaymentsFaqsAdapter(clientData.questionsAndAnswers?.questions!!)

            // Puts two line breaks before each exact, case-sensitive "Los cargos recurrentes",
            // starting that part of the terms on its own paragraph. If the phrase is absent, the
            // text is unchanged.
            binding.tvSeoFlexPaymentTerms.text = clientData.terms.toString().replace("Los cargos recurrentes", "\n\nLos cargos recurrentes", ignoreCase = false)
        }
        else {
            // Same rendering as the client branch, fed from employeeFlexPayments.
            val employeeData = localSeo.employeeFlexPayments

            Glide.with(binding.ivFlexPaymentsBanner.context)
                .load(Uri.parse(employeeData!!.imgHeader.toString()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_seo_flex_payments_banner_dummy)
                .into(binding.ivFlexPaymentsBanner)

            binding.tvSeoFlexPaymentTitle.text = employeeData.title

            binding.tvSeoFlexPaymentDescription.text = employeeData.description

            binding.tvSeoFlexPaymentStepsTitle.text = employeeData.stepsText

            binding.tvSeoFlexPaymentStep1.text = employeeData.steps?.firstStep
            binding.tvSeoFlexPaymentStep2.text = employeeData.steps?.secondStep
            binding.tvSeoFlexPaymentStep3.text = employeeData.steps?.thirdStep
            binding.tvSeoFlexPaymentStep4.text = employeeData.steps?.fourthStep

            binding.tvSeoFlexPaymentFaqsTitle.text = employeeData.questionsAndAnswers?.title

            binding.rvSeoFlexPaymentsFaqs.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

            binding.rvSeoFlexPaymentsFaqs.addItemDecoration(DividerItemDecoration(binding.rvSeoFlexPaymentsFaqs.context, (binding.rvSeoFlexPaymentsFaqs.layoutManager as LinearLayoutManager).orientation))

            binding.rvSeoFlexPaymentsFaqs.adapter = SeoFlexPaymentsFaqsAdapter(employeeData.questionsAndAnswers?.questions!!)

            binding.tvSeoFlexPaymentTerms.text = employeeData.terms.toString().replace("Los cargos recurrentes", "\n\nLos cargos recurrentes", ignoreCase = false)
        }
    }

    /**
     * Picks between two outcomes by checking whether msg contains a string resource. On a match it
     * shows the error layout with reload and back buttons; otherwise it renders content bundled in
     * the app instead of any error.
     */
    private fun showErrorScreen(msg: String) {
        Log.e("FlexPaymentsSeoFragment", "showErrorScreen: Called with message : $msg")

        // The string is resolved through the current activity held by AppContext, not through this
        // fragment's own resources.
        val noReadTimeOutValue = AppContext.getInstance().currentActivity.resources.getString(R.string.mv_user_percentage)

        val msgIsNoReadTimeOut = msg.contains(noReadTimeOutValue)

        if(msgIsNoReadTimeOut) {
            binding.shimmerLySeoFlexPayments.hideShimmer()
            binding.shimmerLySeoFlexPayments.visibility = View.GONE
            // Both the shimmer and the content layout are hidden, so only the error layout is
            // visible.
            binding.lyFlexPayments.visibility = View.GONE

            binding.lyErrorScreenSeoFlexPayments.visibility = View.VISIBLE

            binding.btnErrorScreenReloadFlexPayments.setOnClickListener {
                // Sends the same request again; the Loading state that follows reaches
                // showLoading, which hides this error layout.
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("FLEX_PAYMENTS"))
            }

            binding.btnErrorScreenGoBackFlexPayments.setOnClickListener {
                this.goBack()
            }
        }
        else {
            // Falls back to the SEO content bundled as a raw resource
            val seoInputStream = resources.openRawResource(R.raw.seo_flex_payments)
            val readerSeoInputStream = BufferedReader(InputStreamReader(seoInputStream))
            // use closes the reader, and with it the raw resource stream, after parsing, including
            // when Gson throws.
            val seoMock = readerSeoInputStream.use { Gson().fromJson(it, SeoV2DTO::class.java) }

            Log.e("FlexPaymentsSeoFragment", "showErrorScreen: showing SEO Mock for ${seoMock.data?.key}: ")
            Log.e("FlexPaymentsSeoFragment", seoMock.data?.value.toString())

            // The bundled content takes the same path as a network result, including hiding the
            // shimmer and revealing the content layout.
            seoSuccess(seoMock)
        }
    }

    /**
     * Hides both the content and error layouts, so a reload from the error screen returns to the
     * placeholder alone.
     */
    private fun showLoading() {
        binding.shimmerLySeoFlexPayments.visibility = View.VISIBLE
        binding.shimmerLySeoFlexPayments.showShimmer(true)
        binding.lyFlexPayments.visibility = View.GONE
        binding.lyErrorScreenSeoFlexPayments.visibility = View.GONE
    }

    /**
     * Leaves the error layout as it is; on the loading path showLoading has already hidden it.
     */
    private fun hideLoading() {
        binding.shimmerLySeoFlexPayments.visibility = View.GONE
        binding.shimmerLySeoFlexPayments.hideShimmer()
        binding.lyFlexPayments.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the header is set again with the flexipaymentplan string
        // whenever the user returns to this fragment.
        interactionListener.initCustomHeader(true, false, false, false, false, getString(R.string.flexipaymentplan), false)
    }

    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        // Hands TabStacker the current view to keep for this tab; nothing is written to outState,
        // and the remaining TabStackInterface callbacks below are empty.
        return this@FlexPaymentsSeoFragment.view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    override fun onTabFragmentPresented(presentedOption: TabStacker.PresentReason) {
    }

    override fun onTabFragmentDismissed(dismissedOption: TabStacker.DismissReason) {
    }

    override fun onDestroy() {
        super.onDestroy()

        binding.shimmerLySeoFlexPayments.hideShimmer()

        interactionListener = null
    }

    override fun onDestroyView() {
        // Drops this view's observers and clears the shared LiveData before the superclass tears
        // down the view, mirroring the clear in onCreate so the next observer does not receive
        // this screen's last state.
        viewModel.seo.removeObservers(viewLifecycleOwner)

        viewModel.setLiveDataNull()

        super.onDestroyView()
    }

}
