/*
 * Shows content fetched through the shared CreditSeoViewModel under the key "MED_INTEGRATED": a
 * banner, a title and description, and two sections of image rows, text and a bullet list.
 * onViewCreated attaches the observer first, then issues the request once the view lifecycle is
 * started. The observer routes Loading to the shimmer, a Success carrying seo to seoSuccess, and
 * everything else to showErrorScreen. seoSuccess decodes the JSON string in dto.data.value into
 * MedIntegratedDTO and binds it. showErrorScreen either shows the error layout or renders bundled
 * raw JSON through the same seoSuccess path.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import fr.arnaudguyon.tabstacker.TabStacker
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.MedIntegratedDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.seo.CreditSeo
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.SeoBulletStringsListAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.med.MedIntegratedImagesAdapter
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditSeoV2MedIntegratedBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Hosted as a TabStacker tab; only onSaveTabFragmentInstance does anything, returning the current
 * view, which is null when none exists.
 */
class MedIntegratedFragment : BaseFragment(), TabStacker.TabStackInterface {

    /**
     * Set in onCreateView; every method touching views, onDestroy included, needs it initialized
     * or lateinit throws.
     */
    private lateinit var binding: FragmentCreditSeoV2MedIntegratedBinding
    /**
     * Holds the last decoded content; the delayed refresh in seoSuccess reads sections from here,
     * not from its local variable.
     */
    private var localSeo: MedIntegratedDTO= MedIntegratedDTO()

    /**
     * Activity-scoped through Koin, so the same instance and its seo live data are shared across
     * fragments of the activity.
     */
    @ExperimentalCoroutinesApi
    private val viewModel: CreditSeoViewModel by activityViewModel()

    @SuppressLint("SetTextI18n")
    @ExperimentalCoroutinesApi
    private fun seoSuccess(dto: SeoV2DTO) {
        hideLoading()
        val gson = Gson()
        // Gson returns null for null input, so a missing value falls back to an empty DTO; the
        // banner URL is built by string template, so a null imgMobileUrl becomes the text "null"
        // and Glide shows the error drawable.
        localSeo = gson.fromJson(dto?.data?.value, MedIntegratedDTO::class.java) ?: MedIntegratedDTO()
        // initial card
        Glide.with(binding.ivSeoMedBanner.context)
            .load(Uri.parse("${localSeo.cardTitle.imgMobileUrl}"))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_seo_med_banner_dummy)
            .into(binding.ivSeoMedBanner)
        binding.tvSeoMedTitle.text = localSeo.infoMed?.titleMed
        binding.tvSeoMedDescription.text = localSeo.infoMed?.descriptionMed
        binding.rvMedImages.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val infoSections = localSeo.infoMed?.infoSections
        // A null list and an empty list both go to the error path.
        if (infoSections == null || infoSections.isEmpty()){
            showErrorScreen("infoSections empty")
            return
        }
        // At least two sections are needed; with exactly one, the else branch at the end reports
        // the error, and sections past index 1 are ignored.
        if (infoSections.size > 1){
            // first section
            binding.rvMedImages.adapter = MedIntegratedImagesAdapter(infoSections[0].images!!)
            // images and list are force-unwrapped, so a first section missing either throws before
            // anything below is bound.
            binding.tvSeoMedTitle2.text = infoSections[0].title
            binding.tvSeoMedDescription2.text = infoSections[0].description
            binding.rvSeoMedSecondSectionList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.rvSeoMedSecondSectionList.adapter = SeoBulletStringsListAdapter(infoSections[0].list!!)

            // second section
            binding.rvMedImages2.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // The second section binds only images, title and description; its list is not used.
            binding.rvMedImages2.adapter = MedIntegratedImagesAdapter(infoSections[1].images!!)
            binding.tvSeoMedTitle3.text = infoSections[1].title
            binding.tvSeoMedDescription3.text = infoSections[1].description

            // force refresh images
            val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
            // After 500 ms the three adapters are rebuilt from localSeo on this looper, or the
            // main one when the thread has none.
            handler.postDelayed({
                binding.rvMedImages.adapter = MedIntegratedImagesAdapter(localSeo.infoMed?.infoSections!![0].images!!)
                binding.rvSeoMedSecondSectionList.adapter = SeoBulletStringsListAdapter(localSeo.infoMed?.infoSections!![0].list!!)
                binding.rvMedImages2.adapter = MedIntegratedImagesAdapter(localSeo.infoMed?.infoSections!![1].images!!)
            }, 500)
        }else{
            showErrorScreen("infoSections empty")
        }
    }

    @ExperimentalCoroutinesApi
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreditSeoV2MedIntegratedBinding.inflate(inflater, container, false)
        // Bottom navigation is shown only when the user is not logged in.
        showBottomNavigation(!AppContext.getInstance().isLoggedIn)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate, and again in onDestroyView after observers are removed.
        viewModel.setLiveDataNull()
        super.onCreate(savedInstanceState)
    }

    @ExperimentalCoroutinesApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadObservers()
        viewLifecycleOwner.lifecycleScope.launch {
            // withStarted suspends until the lifecycle is at least STARTED, then sends the request
            // once.
            viewLifecycleOwner.lifecycle.withStarted {
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("MED_INTEGRATED"))
            }
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "UseRequireInsteadOfGet")
    @ExperimentalCoroutinesApi
    private fun loadObservers() {
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed; onDestroyView
        // also removes it explicitly.
        viewModel.seo.observe(viewLifecycleOwner) { states ->
            when (states) {
                is CreditSeoContract.CreditSeoStates.Loading -> {showLoading()}
                is CreditSeoContract.CreditSeoStates.OnGetSeo -> {
                    when (states.result) {
                        is Result.Success -> {
                            // A Success result is expected to carry a CreditSeo. One without seo,
                            // like any other result, is reported as "404".
                            states.result.data.seo?.let { seo -> seoSuccess(seo) } ?: showErrorScreen("404")
                        }else -> {
                        // Covers every non-Success result.
                        showErrorScreen("404")
                    }
                    }
                }is CreditSeoContract.CreditSeoStates.ErrorScreen -> {showErrorScreen("${states.msg}")}
                else -> {}
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showErrorScreen(message: String){
        Log.e("MedIntegratedFragment", "showErrorScreen: Called with message : $message" )
        // Text is read from the current activity's resources, not this fragment's.
        val loginErrorMessage = AppContext.getInstance().currentActivity.resources.getString(R.string.mv_user_percentage)
        // Only a message containing this resource text shows the error layout; "404" or
        // "infoSections empty" go to the else branch unless they contain it.
        if (message.contains(loginErrorMessage)){
            with(binding){
                shimmerLySeoMedIntegrated.hideShimmer()
                shimmerLySeoMedIntegrated.visibility = View.GONE
                lyMedIntegrated.visibility = View.GONE
                lyErrorScreenSeoMedIntegrated.visibility = View.VISIBLE

                btnErrorScreenReloadMedIntegrated.setOnClickListener {
                    // Reload reissues the same GetSeo request as onViewCreated.
                    viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("MED_INTEGRATED"))
                }
                btnErrorScreenGoBackMedIntegrated.setOnClickListener {
                    goBack()
                }
            }
        }else{
            val resources = resources
            // reader.use closes the stream once parsing finishes.
            val inputStream = resources.openRawResource(R.raw.seo_med_integrated)


            val reader = BufferedReader(InputStreamReader(inputStream))
            val gson = Gson()
            val jsonObject: SeoV2DTO = reader.use { gson.fromJson(it, SeoV2DTO::class.java) }
            Log.e("MedIntegratedFragment", "showErrorScreen: showing SEO Mock for ${jsonObject.data?.key}: ")
            Log.e("MedIntegratedFragment", "${jsonObject.data?.value}")
            // The bundled content passes through the same binding path as a server response.
            seoSuccess(jsonObject)
        }
    }

    /**
     * Shows only the shimmer, hiding both the content and error layouts.
     */
    private fun showLoading() {
        with(binding) {
            shimmerLySeoMedIntegrated.visibility = View.VISIBLE
            shimmerLySeoMedIntegrated.showShimmer(true)
            lyMedIntegrated.visibility = View.GONE
            lyErrorScreenSeoMedIntegrated.visibility = View.GONE
        }
    }

    /**
     * Reveals the content layout but leaves the error layout's visibility unchanged.
     */
    private fun hideLoading() {
        with(binding) {
            shimmerLySeoMedIntegrated.visibility = View.GONE
            shimmerLySeoMedIntegrated.hideShimmer()
            lyMedIntegrated.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Configures the shared header with the e-wallet title whenever the fragment resumes.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.credit_action_menu_e_wallet),
            false
        )
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {
    }

    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? = view

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {
    }

    @ExperimentalCoroutinesApi
    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and needs binding initialized; the listener is then cleared.
        binding.shimmerLySeoMedIntegrated.hideShimmer()
        interactionListener = null
    }

    @ExperimentalCoroutinesApi
    override fun onDestroyView() {
        // Observers are removed before the data is cleared, so the reset is not delivered to this
        // view.
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments; the fragment needs no bundle.
         */
        fun newInstance() = MedIntegratedFragment()
    }
}
