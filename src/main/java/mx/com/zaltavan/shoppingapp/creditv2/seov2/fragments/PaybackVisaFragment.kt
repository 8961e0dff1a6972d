/*
 * Builds a rewards calculator screen from remote content requested under the key "PAYBACK_VISA"
 * through an activity-scoped CreditSeoViewModel. onViewCreated attaches an observer to
 * viewModel.seo and then asks for the content once the view is started. The observer routes
 * Loading to the shimmer, and errors or empty results to showErrorScreen. It sends a valid payload
 * to seoSuccess, which parses its JSON value into localSeo and fills the banner, tabs, slider,
 * bullet list and terms link. showErrorScreen either shows an error layout with reload and back
 * buttons or loads a bundled raw JSON and passes it through seoSuccess. The tab click handlers and
 * the slider listener share the zaltavan flag and localSeo to recompute the points and balance
 * labels.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.PaybackVisaDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.CreditTokenService
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.SeoBulletStringsListAdapter
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditSeoV2PaybackVisaBinding
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class PaybackVisaFragment : BaseFragment(), TabStacker.TabStackInterface {

    // B I N D I N G
    private lateinit var binding: FragmentCreditSeoV2PaybackVisaBinding
    /**
     * Selects whose rates apply: true uses firstSection.firstTab, false uses secondTab. The tab
     * click handlers write it and the slider listener reads it, so the first tab's rates apply
     * until the other tab is tapped.
     */
    private var zaltavan = true

    // S E O
    internal lateinit var localSeo: PaybackVisaDTO

    //requiere activityViewModel para compartir el ViewModel con la actividad
    internal val viewModel: CreditSeoViewModel by activityViewModel()

    /**
     * binding is assigned here and is used by every later method; the bottom navigation is hidden
     * while this screen is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreditSeoV2PaybackVisaBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before any observer is attached in onViewCreated; the ViewModel is shared with the
        // activity, so whatever it holds outlives this fragment.
        viewModel.setLiveDataNull()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is attached before the GetSeo action is sent, so the Loading and result
        // states reach this view.
        loadObservers()
        //Validación cada vez que el usuario entre al fragment
        viewLifecycleOwner.lifecycleScope.launch {
            // withStarted waits until the view lifecycle reaches STARTED; because this is launched
            // on every view creation, the content is requested again each time the view is
            // rebuilt.
            viewLifecycleOwner.lifecycle.withStarted {
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("PAYBACK_VISA"))
            }
        }
    }

    // O B S E R V E R S
    private fun loadObservers() {
        // Bound to viewLifecycleOwner and removed explicitly in onDestroyView.
        viewModel.seo.observe(viewLifecycleOwner, {
            when (it) {
                is CreditSeoContract.CreditSeoStates.Loading -> showLoading()
                is CreditSeoContract.CreditSeoStates.ErrorScreen -> showErrorScreen(it.msg.toString())
                is CreditSeoContract.CreditSeoStates.OnGetSeo -> {
                    // A Success whose seo is null and any non-Success result both end in
                    // showErrorScreen("404"). That method then picks the error layout or the
                    // bundled fallback by comparing the message with a string resource.
                    when (it.result) {
                        is Result.Success -> it.result.data.seo?.let { seo -> seoSuccess(seo) } ?: showErrorScreen("404")
                        else -> showErrorScreen("404")
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * setListeners runs before the slider is configured, so setting the slider value below can
     * already trigger the change listener. localSeo is replaced on every call, and the handlers
     * read the current instance when they fire.
     */
    private fun seoSuccess(seo:SeoV2DTO) {
        hideLoading()
        setListeners()
        val gsonUtil = Gson()
        localSeo = gsonUtil.fromJson(seo.data?.value, PaybackVisaDTO::class.java)
        // B A N N E R
        Glide.with(binding.ivPaybackVisaBannerImg.context)
            .load(localSeo.firstSection?.image?.let { Uri.parse(it) })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_payback_visa_banner_dummy)
            .into(binding.ivPaybackVisaBannerImg)
        // OPCION COMPRA TOGGLE
        binding.tvSeoOptionZaltavan.text = localSeo.firstSection?.firstTab?.title?.toString().orEmpty().ifEmpty { getString(R.string.text_payback_visa_zaltavan_option) }
        // The resource fallback applies when the field is missing, null or an empty string.
        binding.tvSeoOptionOtherCommerce.text = localSeo.firstSection?.secondTab?.title?.toString().orEmpty().ifEmpty { getString(R.string.text_payback_visa_other_commerce_option) }
        // P R I M E R A S E C C I O N
        binding.tvFirstSectionTitle.text = localSeo.firstSection?.title?.toString().orEmpty().ifEmpty { getString(R.string.text_payback_visa_first_section_title) }
        binding.tvPaybackVisaFirstSectionSubTitle.text = localSeo.firstSection?.subTitle?.toString().orEmpty().ifEmpty { getString(R.string.text_payback_visa_first_section_subTitle) }
        // S L I D E R
        // The amount label starts at "$ 0"; a min above 0 fires the slider's change listener (set
        // in setListeners), which recomputes it, as do later tab clicks and slider changes.
        binding.tvPoinkPointsEquivalentTo.text = "$ 0"
        // default
        binding.sliderPaybackVisa.value = localSeo.firstSection?.calculator?.min?.toFloat() ?: 0.0f
        // Example: with calculator min 500, the slider starts at 500 and cannot go below it; with
        // a null min, both the value and the lower bound are 0.
        binding.sliderPaybackVisa.valueFrom = localSeo.firstSection?.calculator?.min?.toFloat() ?: 0.0f
        // The upper bound comes from getMaxSliderValue, which replaces a null or zero max with
        // 60000.
        binding.sliderPaybackVisa.valueTo = getMaxSliderValue()
        // EQUIVALENTE
        binding.tvPoinkPointsEquivalentToHint.text = localSeo.firstSection?.calculator?.equal?.toString().orEmpty().ifEmpty { getString(R.string.text_payback_visa_equivalent_hint) }
        // MIN MAX
        binding.tvPaybackVisaCalculatorMin.text = Toolbox.formatToCurrency(localSeo.firstSection?.calculator?.min?.toDouble())
        // The min and max labels format the raw calculator values, not the 60000 fallback the
        // slider uses.
        binding.tvPaybackVisaCalculatorMax.text = Toolbox.formatToCurrency(localSeo.firstSection?.calculator?.max?.toDouble())
        // S E G U N D A  S E C C I O N
        binding.tvSecondSectionTitle.text = localSeo.secondSection?.title?.toString().orEmpty().ifEmpty { getString(R.string.text_payback_visa_second_section_title) }
        binding.tvPaybackVisaSecondSectionDescription.text = localSeo.secondSection?.desc?.toString().orEmpty().ifEmpty { getString(R.string.text_payback_visa_second_section_desc) }
        binding.rvPaybackVisaSecondSectionInfo.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // A null list becomes an empty list, so the adapter always receives a non-null list.
        binding.rvPaybackVisaSecondSectionInfo.adapter = SeoBulletStringsListAdapter(localSeo.secondSection?.information?.ifEmpty { arrayListOf() } ?: arrayListOf())
        // T E R M I N O S  Y  C O N D I C I O N E S
        binding.tvPaybackVisaTermsConditions.text = localSeo.thirdSection?.infoRedirect?.redirect?.text
        // The handler reads localSeo when tapped, so it uses whichever content seoSuccess parsed
        // last.
        binding.tvPaybackVisaTermsConditions.setOnClickListener {
            // Koin resolves the delegate on its first access inside the coroutine.
            val tokenService: CreditTokenService by inject<CreditTokenService>()
            // The download runs on the IO dispatcher in the fragment's lifecycleScope, not the
            // view's.
            lifecycleScope.launch(Dispatchers.IO) {
                // A missing or empty src falls back to the terms-and-conditions URL resource.
                val url = localSeo.thirdSection?.infoRedirect?.redirect?.src?.toString().orEmpty()
                    .ifEmpty { getString(R.string.text_url_payback_visa_terms_conditions) }
                // Only a Success opens the viewer; any other result is ignored without feedback.
                when (val result = CreditUtilities.downloadPdfFile(url, tokenService)) {
                    is Result.Success -> {
                        val file: File = File(result.data.absolutePath)
                        // Abrir el archivo TerminosYCondiciones
                        val intent = Intent(AppContext.getInstance().context, PdfPif::class.java)
                        // PdfPif receives the downloaded file's absolute path under the key
                        // "PDF_FILE_PATH".
                        intent.putExtra("PDF_FILE_PATH", file.absolutePath)
                        startActivity(intent)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Example: max 80000 gives 80000f; a max of 0 or null gives 60000f.
     */
    private fun getMaxSliderValue(): Float {
        return when {
            localSeo.firstSection?.calculator?.max?.toFloat() != null && localSeo.firstSection?.calculator?.max?.toFloat() != 0f -> {
                localSeo.firstSection?.calculator?.max?.toFloat() ?: 60000f
            }
            else -> 60000f
        }
    }

    private fun setListeners() {
        //Cambia el tab de puntos de compras en zaltavan
        binding.tvSeoOptionZaltavan.setOnClickListener {
            // Each tab click sets the flag, swaps the highlight colours and recomputes both labels
            // from the slider's value truncated to Int. Points are value times pointsValue,
            // truncated; the balance is value divided by balanceValue. Example: slider 1000 and
            // pointsValue 0.5 give "500 Puntos". A null pointsValue or balanceValue throws at the
            // !! when tapped.
            zaltavan = true
            binding.tvSeoOptionZaltavan.setTextColor(resources.getColor(R.color.white, null))
            binding.tvSeoOptionZaltavan.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
            binding.tvSeoOptionOtherCommerce.setTextColor(resources.getColor(R.color.black, null))
            binding.tvSeoOptionOtherCommerce.setBackgroundColor(resources.getColor(R.color.gray_background, null))
            //puntos
            binding.tvPoinkPointsCanGet.text = "${(binding.sliderPaybackVisa.value.toInt() * (localSeo.firstSection?.firstTab?.pointsValue)!!).toInt()} Puntos"
            //balance
            binding.tvPoinkPointsEquivalentTo.text = "$ ${binding.sliderPaybackVisa.value.toInt() / (localSeo.firstSection?.firstTab?.balanceValue)!!}"
        }

        //Cambia el tab de puntos de compras en otro comercio
        binding.tvSeoOptionOtherCommerce.setOnClickListener {
            // Mirrors the other tab's handler but reads secondTab's pointsValue and balanceValue,
            // with the same !! requirement that both are non-null.
            zaltavan = false
            binding.tvSeoOptionZaltavan.setTextColor(resources.getColor(R.color.black, null))
            binding.tvSeoOptionZaltavan.setBackgroundColor(resources.getColor(R.color.gray_background, null))
            binding.tvSeoOptionOtherCommerce.setTextColor(resources.getColor(R.color.white, null))
            binding.tvSeoOptionOtherCommerce.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
            //puntos
            binding.tvPoinkPointsCanGet.text = "${(binding.sliderPaybackVisa.value.toInt() * (localSeo.firstSection?.secondTab?.pointsValue)!!).toInt()} Puntos"
            //balance
            binding.tvPoinkPointsEquivalentTo.text = "$ ${binding.sliderPaybackVisa.value.toInt() / (localSeo.firstSection?.secondTab?.balanceValue)!!}"
        }
        // SLIDER
        binding.sliderPaybackVisa.addOnChangeListener { _, value, _ ->
            binding.tvPaybackVisaFirstSectionSliderText.text = Toolbox.formatToCurrency(value.toDouble())
            // The zaltavan flag picks which tab's rates apply. Each tab click recomputes both
            // labels from the current slider value, so switching tabs needs no slider movement.
            if (zaltavan) {
                // Equivalente en puntos
                binding.tvPoinkPointsEquivalentTo.text = "$ ${value.toInt() / (localSeo.firstSection?.firstTab?.balanceValue)!!}"
                // puntos
                binding.tvPoinkPointsCanGet.text = "${(value.toInt() * (localSeo.firstSection?.firstTab?.pointsValue)!!).toInt()} Puntos"
            } else {
                // puntos
                binding.tvPoinkPointsCanGet.text = "${(value.toInt() * (localSeo.firstSection?.secondTab?.pointsValue)!!).toInt()} Puntos"
                // Equivalente en puntos
                binding.tvPoinkPointsEquivalentTo.text = "$ ${value.toInt() / (localSeo.firstSection?.secondTab?.balanceValue)!!}"
            }
        }
    }

    private fun showErrorScreen(msg: String) {
        // Every message is logged, whichever branch follows.
        Log.e("PaybackVisaFragment", "showErrorScreen: Called with message : $msg")
        // Si el mensaje coincide se muestra la pantalla de error; si no, se carga el SEO local
        if (msg.contains(AppContext.getInstance().currentActivity.resources.getString(R.string.mv_user_percentage))) {
            // Branch taken when the message contains the resource string: the shimmer and content
            // are hidden and only the error layout stays visible.
            binding.shimmerLySeoPaybackVisa.hideShimmer()
            binding.shimmerLySeoPaybackVisa.visibility = View.GONE
            binding.lySeoPaybackVisa.visibility = View.GONE
            binding.lyErrorScreenSeoPaybackVisa.visibility = View.VISIBLE
            // Setting the listener again on a later error replaces the previous one; reload sends
            // the same GetSeo action as onViewCreated.
            binding.btnErrorScreenReload.setOnClickListener {
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo("PAYBACK_VISA"))
            }
            binding.btnErrorScreenGoBack.setOnClickListener { goBack() }
        } else {
            // In any other case the screen is filled from the bundled raw resource instead of
            // showing an error.
            val json = resources.openRawResource(R.raw.payback_visa)
            val reader = BufferedReader(InputStreamReader(json))
            // use closes the reader, and with it the raw stream, even if parsing throws.
            val store = reader.use { Gson().fromJson(it, SeoV2DTO::class.java) }
            Log.e(
                "PaybackVisaFragment",
                "showErrorScreen: showing SEO Mock for ${store.data?.key}: "
            )
            Log.e("PaybackVisaFragment", store.data?.value.toString())
            // The bundled content goes through the same path as remote content, which again hides
            // the loading state and wires the listeners.
            seoSuccess(store)
        }
    }

    /**
     * Hides both the content and the error layout, so a reload from the error screen clears it.
     */
    private fun showLoading() {
        binding.shimmerLySeoPaybackVisa.visibility = View.VISIBLE
        binding.shimmerLySeoPaybackVisa.showShimmer(true)
        binding.lySeoPaybackVisa.visibility = View.GONE
        binding.lyErrorScreenSeoPaybackVisa.visibility = View.GONE
    }

    /**
     * Leaves the error layout untouched; it relies on showLoading having hidden it earlier.
     */
    private fun hideLoading() {
        binding.shimmerLySeoPaybackVisa.visibility = View.GONE
        binding.shimmerLySeoPaybackVisa.hideShimmer()
        binding.lySeoPaybackVisa.visibility = View.VISIBLE

    }

    /**
     * The header is rebuilt on each resume with this screen's title; the named locals label the
     * positional booleans.
     */
    override fun onResume() {
        super.onResume()
        val showLogoMenu = true
        val isFloatingBtnDisplayed = false
        val isLogoClickable = false
        val backBtnDisabled = false
        val headersCanBeTapped = false
        interactionListener.initCustomHeader(
            showLogoMenu,
            isFloatingBtnDisplayed,
            backBtnDisabled,
            isLogoClickable,
            headersCanBeTapped,
            getString(R.string.credit_action_menu_programa_reembolso_visa),
            false
        )

    }

    /**
     * Returns the current view for TabStacker to keep, or null if no view exists.
     */
    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? {
        return view
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {

    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle) {

    }

    /**
     * interactionListener is cleared after the shimmer is stopped, so no further header calls go
     * through it.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.shimmerLySeoPaybackVisa.hideShimmer()
        interactionListener = null
    }

    override fun onDestroyView() {
        // Observers are removed and the shared data cleared before super.onDestroyView, while
        // viewLifecycleOwner is still available.
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments; all content is fetched after the view is created.
         */
        fun newInstance(): PaybackVisaFragment {
            return PaybackVisaFragment()
        }
    }
}
