/*
 * Shows a FAQ screen whose content comes from an SEO entry selected by a FAQ type passed in the
 * fragment arguments. onViewCreated binds an observer to the activity-scoped view model's seo
 * data, then sends GetSeo with that type as the prefix. Loading states show a shimmer. A success
 * parses the JSON text inside the SEO payload into a title, a banner and a question list. Errors
 * matching a string resource show an error layout with retry and back buttons; any other error
 * renders a bundled raw JSON through the same success path. When the view is destroyed, the
 * observer is removed and the view model's data is cleared.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.salesforce.marketingcloud.events.EventManager
import fr.arnaudguyon.tabstacker.TabStacker
import java.io.BufferedReader
import java.io.InputStreamReader
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.FaqSeoDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.seo.CreditSeo
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.creditv2.landingFaqs.FaqsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.databinding.FragmentFaqSeoBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FaqSeoFragment : BaseFragment(), TabStacker.TabStackInterface {

    companion object {
        /**
         * Stores the type under "FAQ_TYPE". onCreateView reads it with a non-null assertion, so an
         * instance built without this factory throws there.
         */
        fun newInstance(
            faqType: String,
        ): FaqSeoFragment {
            val newFragment = FaqSeoFragment()
            val bundle = Bundle()
            bundle.putString("FAQ_TYPE", faqType)
            newFragment.arguments = bundle
            return newFragment
        }
    }

    /**
     * Starts as an empty default and is replaced on each successful render, including the bundled
     * fallback.
     */
    private var localSeo = FaqSeoDTO()

    /**
     * Scoped to the activity, so it outlives this fragment's view; onDestroyView therefore
     * detaches and clears it explicitly.
     */
    private val viewModel: CreditSeoViewModel by activityViewModel()
    private lateinit var binding: FragmentFaqSeoBinding
    private lateinit var faqType: String


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentFaqSeoBinding.inflate(inflater, container, false)
        faqType = requireArguments().getString("FAQ_TYPE")!!
        showBottomNavigation(false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops with the view rather than with
        // the fragment.
        loadObservers()

        val action = CreditSeoContract.CreditSeoActions.GetSeo(
            prefix = faqType
        )

        viewModel.executeAction(action)
    }

    private fun loadObservers() {
        // A null state, and any state not listed here, falls into the empty else branch and leaves
        // the screen unchanged.
        val seoObserver = Observer<CreditSeoContract.CreditSeoStates?> { state ->
            when (state) {
                is CreditSeoContract.CreditSeoStates.ErrorScreen -> {
                    showErrorScreen(state.msg.toString())
                }

                is CreditSeoContract.CreditSeoStates.Loading -> {
                    showLoading()
                }

                is CreditSeoContract.CreditSeoStates.OnGetSeo -> {
                    when (val result = state.result) {
                        is Result.Success<*> -> {
                            // Throws if the success payload is not a CreditSeo; one without seo is
                            // routed as "404".
                            val product = result.data as CreditSeo
                            product.seo?.let { seo -> seoSuccess(seo) } ?: showErrorScreen("404")
                        }

                        else -> showErrorScreen("404")
                    }
                }

                else -> {}
            }
        }


        viewModel.seo.observe(viewLifecycleOwner, seoObserver)
    }

    /**
     * Clears both the shimmer and any progress dialog before filling the views from the parsed
     * payload.
     */
    private fun seoSuccess(seo: SeoV2DTO) {
        hideLoading()

        hideProgressDialog()
        val gson = Gson()

        // seo.data.value is itself a JSON string, so it is decoded a second time into the
        // FAQ-specific shape.
        localSeo = gson.fromJson(seo.data?.value, FaqSeoDTO::class.java)

        binding.tvActivaFaqManageInvestmentTitle.text = localSeo.title

        Glide.with(binding.ivActivaFaqBannerImg.context)
            .load(localSeo.banner.wapImage)
            .error(R.drawable.img_activa_stock_placeholder)
            .into(binding.ivActivaFaqBannerImg)

        // setting up the recycler view
        binding.rvActivaFaqSlider.layoutManager = LinearLayoutManager(context)
        // Each FAQ becomes a one-entry map from question to answer, in list order. For example,
        // two FAQs give a list of two maps, each with a single key.
        val faqCollection = ArrayList<HashMap<String,String>>()
        localSeo.faq.forEach{local ->
            faqCollection.add(hashMapOf(local.question to local.answer))
        }
        // A new adapter replaces the old one on every render, so a retry shows only the latest
        // list.
        binding.rvActivaFaqSlider.adapter = FaqsAdapter(faqs = faqCollection)
        // seoSuccess can run more than once (after a reload or the fallback), and this check stops
        // a second divider from being stacked on the first.
        if (binding.rvActivaFaqSlider.itemDecorationCount == 0) {
            binding.rvActivaFaqSlider.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
        binding.rvActivaFaqSlider.setHasFixedSize(false)

    }


    private fun showErrorScreen(message: String) {
        Log.e("ActivaFaqSeoFragment", "showErrorScreen: Called with message : $message")

        // Read through the current activity's resources, not this fragment's.
        val mv_user_percentage  =  AppContext.getInstance().currentActivity.resources.getString(R.string.mv_user_percentage)

        // Substring match: only a message containing this resource text gets the error layout.
        // Every other message, including the observer's "404", goes to the bundled content.
        if (message.contains(mv_user_percentage)) {
            binding.shimmerLySeoCardActivaFaq.hideShimmer()
            binding.shimmerLySeoCardActivaFaq.visibility = View.GONE
            binding.lyActivaFaq.visibility = View.GONE
            binding.lyErrorScreenSeoActivaFaq.visibility = View.VISIBLE

            binding.btnErrorScreenReloadActiva.setOnClickListener {
                // Sends the same request again; the observer that is still bound handles the new
                // states.
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo(faqType))
            }


            binding.btnErrorScreenGoBackActiva.setOnClickListener { goBack() }
        } else {
            // Read sample json file from raw folder and pass to seoSuccess method

            val sampleSEOJsonFile = resources.openRawResource(R.raw.activa_faq)
            val rawSEOJson = BufferedReader(
                InputStreamReader(
                    sampleSEOJsonFile
                )
            )
            // use closes the reader even when parsing throws.
            val seoModel = rawSEOJson.use { Gson().fromJson(it, SeoV2DTO::class.java) }

            Log.e("ActivaFaqSeoFragment", "showErrorScreen: showing SEO Mock for ${seoModel.data?.key}: ")
            Log.e("ActivaFaqSeoFragment", seoModel.data?.value.toString())
            // Takes the same render path as a network result, so the user sees the bundled FAQ
            // instead of an error.
            seoSuccess(seo = seoModel)
        }
    }

    /**
     * Hides both content and error. hideLoading does not touch the error layout.
     */
    private fun showLoading() {
        binding.shimmerLySeoCardActivaFaq.visibility = View.VISIBLE
        binding.shimmerLySeoCardActivaFaq.showShimmer(true)
        binding.lyActivaFaq.visibility = View.GONE
        binding.lyErrorScreenSeoActivaFaq.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.shimmerLySeoCardActivaFaq.visibility = View.GONE
        binding.shimmerLySeoCardActivaFaq.hideShimmer()
        binding.lyActivaFaq.visibility = View.VISIBLE
    }


    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.faqs),
            false
        )


        val hideProgressBar = AppContext.getInstance().selHideProgressBar
        // The comparison with true treats a null flag as false.
        if (hideProgressBar == true) {
            showSelProgressBar(false)
        }
        startInAppMessage()
    }

    private fun startInAppMessage() {
        // The event is tracked only when this flag is on. customEvent may return null, hence the
        // safe call.
        if (FirebaseManager.getInstance().enableInAppMessagesMC) {
            val customEvent = EventManager.customEvent("cardCompare_");
            customEvent?.track()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        binding.shimmerLySeoCardActivaFaq.hideShimmer()
        interactionListener = null
    }

    override fun onDestroyView() {
        // Runs before super, while viewLifecycleOwner is still available, then resets the shared
        // view model's data.
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * Hands TabStacker the current view to keep. Restoring and the presentation callbacks do
     * nothing.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {}

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {
    }

    private fun showSelProgressBar(show: Boolean) {
        // Any exception from changing visibility is swallowed. Within this class it is only called
        // with false.
        try {
            binding.vBackgroundPbActiva.visibility = if (show) View.VISIBLE else View.GONE
            binding.pbActiva.visibility = if (show) View.VISIBLE else View.GONE
        } catch (e: Exception) {
        }
    }

}
