/*
 * Shows an FAQ list loaded as SEO content. On view creation it watches the activity-scoped view
 * model's seo LiveData and requests the "ACTINVER_INVESTMENT_FAQ" key. A Loading state shows a
 * shimmer. A successful result's JSON string value is parsed with Gson into ActivaFaqSeo2DTO and
 * shown in a RecyclerView through ActivaFaqAdapter. Failures go to showErrorScreen, which either
 * shows the error layout or loads a bundled raw JSON copy and passes it back through seoSuccess.
 * onDestroyView detaches the observer and clears the LiveData.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.salesforce.marketingcloud.events.EventManager
import com.zaltavan.credit.landing.utils.setVisible
import fr.arnaudguyon.tabstacker.TabStacker
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.ActivaFaqSeo2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.ActivaFaqAdapter
import mx.com.zaltavan.shoppingapp.databinding.FragmentActivaFaqSeo2Binding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ActivaFaqSeo2Fragment : BaseFragment(), TabStacker.TabStackInterface {

    private lateinit var binding: FragmentActivaFaqSeo2Binding

    private val viewModel: CreditSeoViewModel by activityViewModel()

    /**
     * Starts as an empty DTO and is replaced on each successful parse in seoSuccess.
     */
    private var localSeo: ActivaFaqSeo2DTO = ActivaFaqSeo2DTO()

    companion object {
        fun newInstance() = ActivaFaqSeo2Fragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActivaFaqSeo2Binding.inflate(inflater, container, false)
        showBottomNavigation(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps run in order in one coroutine, so the observer is attached before the request
        // is dispatched.
        viewLifecycleOwner.lifecycleScope.launch {
            loadObservers()
            viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("ACTINVER_INVESTMENT_FAQ"))
        }
    }

    private fun loadObservers() {
        viewModel.seo.observe(viewLifecycleOwner) {
            when (it) {
                is CreditSeoContract.CreditSeoStates.Loading -> {
                    showLoading()
                }
                is CreditSeoContract.CreditSeoStates.OnGetSeo -> {
                    when (it.result) {
                        is Result.Success -> {
                            // A Success with no seo payload is handled like a failure, so
                            // showErrorScreen("404") tries the bundled fallback.
                            it.result.data.seo?.let { seo -> seoSuccess(seo) } ?: showErrorScreen("404")
                        }
                        else -> {
                            showErrorScreen("404")
                        }
                    }
                }
                is CreditSeoContract.CreditSeoStates.ErrorScreen -> {
                    showErrorScreen(it.msg.toString())
                }
                else -> {}
            }
        }
    }


    private fun seoSuccess(dto: SeoV2DTO) {
        hideLoading()
        hideProgressDialog()
        try {
            // The payload is a JSON string inside the DTO. Malformed JSON throws here and the
            // exception is caught below.
            localSeo = Gson().fromJson(dto.data?.value, ActivaFaqSeo2DTO::class.java)
            binding.rvActivaFaqSlider.layoutManager = LinearLayoutManager(context)
            binding.rvActivaFaqSlider.adapter = ActivaFaqAdapter(localSeo.faq.toMutableList())
            binding.rvActivaFaqSlider.setHasFixedSize(false)
        } catch (exc: Exception) {
            // Any parse or binding failure is passed to the same error path as a failed request.
            showErrorScreen("404")
        }
    }

    private fun showErrorScreen(msg: String) {
        // The incoming message is matched against this string resource. If it contains the
        // resource text, only the error view is shown and the raw fallback is skipped.
        val errorMsg = AppContext.getInstance().currentActivity.resources.getString(R.string.mv_user_percentage)
        if (msg.contains(errorMsg)) {
            showErrorView()
        } else {
            try {
                // Reads the bundled raw resource as a SeoV2DTO and shows it through seoSuccess,
                // exactly like a network result. The use block closes the reader even if parsing
                // throws.
                val inputStream = resources.openRawResource(R.raw.activa_faq_v2)
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val dto = bufferedReader.use { reader -> Gson().fromJson(reader, SeoV2DTO::class.java) }
                Log.e("ActivaKnowLiverpoolSeoFragment", "showErrorScreen: showing SEO Mock for ${dto.data?.key}: ")
                Log.e("ActivaKnowLiverpoolSeoFragment", dto.data?.value.toString())
                seoSuccess(dto)
            } catch (exc: Exception) {
                // Reached when the raw resource cannot be read or parsed, so the user sees the
                // error layout instead.
                Log.e("ActivaKnowLiverpoolSeoFragment", "showErrorScreen: Called with message : $msg")
                showErrorView()
            }
        }
    }

    /**
     * Hides the shimmer and the content and shows the error layout. Each call replaces the button
     * listeners. Reload re-sends the same GetSeo action, and its Loading state switches the views
     * back through showLoading.
     */
    private fun showErrorView() {
        binding.shimmerLySeoCardActivaFaq.hideShimmer()
        binding.shimmerLySeoCardActivaFaq.visibility = View.GONE
        binding.lyActivaFaq.visibility = View.GONE
        binding.lyErrorScreenSeoActivaFaq.visibility = View.VISIBLE
        binding.btnErrorScreenReloadActiva.setOnClickListener {
            viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("ACTINVER_INVESTMENT_FAQ"))
        }
        binding.btnErrorScreenGoBackActiva.setOnClickListener {
            goBack()
        }
    }

    /**
     * Shows only the shimmer and hides both the content and the error layout.
     */
    private fun showLoading() {
        binding.shimmerLySeoCardActivaFaq.visibility = View.VISIBLE
        binding.shimmerLySeoCardActivaFaq.showShimmer(true)
        binding.lyActivaFaq.visibility = View.GONE
        binding.lyErrorScreenSeoActivaFaq.visibility = View.GONE
    }

    /**
     * Leaves the error layout untouched and relies on showLoading having hidden it earlier.
     */
    private fun hideLoading() {
        binding.shimmerLySeoCardActivaFaq.visibility = View.GONE
        binding.shimmerLySeoCardActivaFaq.hideShimmer()
        binding.lyActivaFaq.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Resets the shared header with the FAQ title each time the fragment resumes.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.faqs),
            false
        )
        // Comparing with true treats a null flag the same as false.
        if (AppContext.getInstance().selHideProgressBar == true) {
            showSelProgressBar(false)
        }
        startInAppMessage()
    }

    private fun startInAppMessage() {
        if (FirebaseManager.getInstance().enableInAppMessagesMC) {
            // customEvent can return null, and the safe call then skips tracking.
            EventManager.customEvent("cardCompare_")?.track()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.shimmerLySeoCardActivaFaq.hideShimmer()
        interactionListener = null
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while viewLifecycleOwner is still available for
        // removing the observer.
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    fun showSelProgressBar(visible: Boolean) {
        try {
            // If binding is not yet initialized, the lateinit access throws and the catch below
            // swallows it.
            binding.vBackgroundPbActiva.setVisible(visible)
            binding.pbActiva.setVisible(visible)
        } catch (e: Exception) {
            //NOT IMPORTANT
        }
    }

    /**************************************************************************************/
    //region TABSTACKER
    /**************************************************************************************/
    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? {
        // Hands the current view to TabStacker so the tab can keep it. The restore, present and
        // dismiss callbacks are no-ops.
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
        //NOT IMPLEMENTED
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
        //NOT IMPLEMENTED
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
        //NOT IMPLEMENTED
    }
}
