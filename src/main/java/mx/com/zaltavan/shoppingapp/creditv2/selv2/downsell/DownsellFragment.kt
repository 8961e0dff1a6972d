/*
 * Shows a credit-card downsell offer and sends the user's accept or reject choice to
 * DownsellViewModel, then moves on according to the result. initView sets the toolbar title,
 * registers the back handler, observers and button listeners, and then requests the labels. The
 * OnGetLabel state fills the screen, and the UpdateDownsell state picks the next route through
 * SelRouter. State is shared through the AppContext singleton: tmpIncodeParams supplies the
 * product, color and credit limit, and it is replaced with the server result when the offer is
 * accepted.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.downsell

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.sel.DownSellInitialDataModel
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.creditv2.selv2.DownsellActions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.DownsellStates
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelRouter
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDownSelBinding
import mx.com.zaltavan.shoppingapp.databinding.ItemDownsellBenefitBinding
import mx.com.zaltavan.shoppingapp.utils.UiUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class DownsellFragment : CoreBaseFragment<FragmentCreditDownSelBinding>(), View.OnClickListener {
    private val viewModel : DownsellViewModel by viewModel()
    private val router : SelRouter by inject()

    /**
     * Set only in loadLabels, before the label request, and never reset; updateView later reads it
     * to swap the card image and the toolbar title.
     */
    private var isMiniPayment = false
    /**
     * Assigned only when labels arrive, so an accepted UpdateDownsell state that comes before
     * OnGetLabel would throw UninitializedPropertyAccessException on read.
     */
    private lateinit var requestIneDate : String

    /**
     * These are fallback images for Glide when downSellData.img fails to load; updateView picks
     * one by card color.
     */
    private val CARD_APPLY_V2_DOWN_IMG_GRIS: String =
        "https://assets.store.example/images/cards/K02-medium.png"
    private val CARD_APPLY_V2_DOWN_IMG_NORMAL: String =
        "https://assets.store.example/images/cards/K02-medium.png"
    override fun initBinding(): FragmentCreditDownSelBinding {
        return FragmentCreditDownSelBinding.inflate(layoutInflater)
    }

    /**
     * Observers are registered before loadLabels sends GetLabels, so the label state is handled by
     * this view. The SelV2Activity casts throw if the fragment is hosted by another activity.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        (activity as SelV2Activity).setToolbarTitle(getString(R.string.sel_downsell_title))
        onBackPressed()
        loadObservers()
        loadListeners()
        loadLabels()
    }

    private fun loadLabels() {
        val tmpIncodeParamsModel = AppContext.getInstance().tmpIncodeParams
        // The check ignores case, so a product of "MiniPago" becomes "MINIPAGO" and matches. A
        // null cardApply or product gives null, which is not true, so the flag stays false.
        if (tmpIncodeParamsModel.cardApply?.product?.uppercase(Locale.ROOT)?.contains("MINI", true) == true) {
            isMiniPayment = true
        }

        viewModel.executeAction(DownsellActions.GetLabels(isMiniPayment))
    }

    private fun showProgressBar(show: Boolean){
        (activity as SelV2Activity).showProgressBar(show)
    }

    private fun onBackPressed(){
        activity?.let {
            // The callback is bound to viewLifecycleOwner, so it is removed with the view. Back
            // sets three AppContext flags, starts MainActivity and finishes the host, so it never
            // pops back to earlier steps.
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppContext.getInstance().selHideProgressBar = true
                    AppContext.getInstance().comesFromSel = true
                    AppContext.getInstance().goToComparator = true
                    val intent =
                        Intent(it, MainActivity::class.java)
                    it.startActivity(intent)
                    it.finish()
                }
            })
        }
    }

    private fun loadListeners() {
        binding.btnRejectCard.setOnClickListener(this)
        binding.btnAcceptCard.setOnClickListener(this)
    }


    private fun loadObservers(){
        viewModel.selectDownsell.observe(viewLifecycleOwner) { state ->
            if (state is DownsellStates.Loading) {
                showProgressBar(true)
            } else {
                when(state){
                    is DownsellStates.Error -> {
                        showErrorAlert(getString(R.string.msg_error_connection))
                    }
                    is DownsellStates.OnGetLabel -> {
                        // This timestamp is later stored as ineValidationRequestDate if the user
                        // accepts.
                        requestIneDate = UiUtils.getDateFormatted()
                        updateView(state.result)
                    }
                    is DownsellStates.UpdateDownsell -> {
                        // A null acceptDownsell throws NullPointerException here. A rejection
                        // skips all checks and goes straight to the final status screen.
                        if(state.result.acceptDownsell!!){
                            val model = AppContext.getInstance().tmpIncodeParams
                            // copy keeps the other fields and only replaces the card data and
                            // request date.
                            AppContext.getInstance().tmpIncodeParams = model.copy(cardApply = state.result, ineValidationRequestDate = requestIneDate)
                            // Only this exact status string counts as approval. An accepted result
                            // with any other status shows the connection error instead.
                            if(state.result.appStatus == "APM_Aprobada_Downsell"){
                                val creditCacheManager by inject<CreditCacheManager>()
                                // "Just" cards go to the final status screen when their PIF switch is enabled
                                if (AppContext.getInstance().tmpIncodeParams?.cardApply?.product
                                        ?.uppercase(Locale.ROOT)?.contains("JUST") == true
                                    || AppContext.getInstance().cardSelected.uppercase(Locale.ROOT)
                                        .contains("JUST")
                                ) {
                                    val pifNinjaStatus: List<SwitchCredit2DTO> =
                                        creditCacheManager.getSwitchesFunctionalities().data?.switches
                                            ?: ArrayList()
                                    // A missing switch, or a null switch list, counts as disabled,
                                    // so the flow goes to PIF. For example, a "JUST" card with
                                    // FUNCTIONALITY_PIF_JUSTME enabled goes to the final status
                                    // screen.
                                    val isHabilitateByNinja =
                                        pifNinjaStatus.find { it.key == "FUNCTIONALITY_PIF_JUSTME" }?.enabled
                                            ?: false
                                    if (isHabilitateByNinja) {
                                        router.navigatesToCardRequestFinalStatus()
                                    } else {
                                        router.navigatesToPif(creditCacheManager)
                                    }
                                }else{
                                    router.navigatesToPif(creditCacheManager)
                                }
                            } else {
                                showErrorAlert(getString(R.string.msg_error_connection))
                            }
                        }else{
                            router.navigatesToCardRequestFinalStatus()
                        }
                    }
                    else -> {}
                }
                showProgressBar(false)
            }
        }
    }

    private fun updateView(downSellData : DownSellInitialDataModel) {
        // The image starts as the normal one, and "gris" in any case selects the grey one. A
        // mini-payment card then overrides either choice with the K03 image from CreditUtilities.
        var imageCard = CARD_APPLY_V2_DOWN_IMG_NORMAL

        val tmpIncodeParams = AppContext.getInstance().tmpIncodeParams
        val cardStyle = tmpIncodeParams.cardApply?.color

        if (!cardStyle.isNullOrEmpty()) {
            imageCard = if (cardStyle.lowercase() == "gris") {
                CARD_APPLY_V2_DOWN_IMG_GRIS
            } else {
                CARD_APPLY_V2_DOWN_IMG_NORMAL
            }
        }
        if (isMiniPayment) {
            val typeImage = "K03"
            imageCard = CreditUtilities.getCardImageUrlByTypeLabel(typeImage, true).toString()
            (activity as SelV2Activity).setToolbarTitle(getString(R.string.card_apply_v2_minipayments_selldown_title))
        }

        binding.apply {
            // The offer image comes from the server, and imageCard is shown only if that load
            // fails.
            Glide.with(ivCardDownSell.context)
                .load(downSellData.img)
                .error(imageCard)
                .into(ivCardDownSell)

            // Each benefit string inflates one row that is appended to llContentBenefits.
            downSellData.benefits.forEach {
                val benefitsBinding = ItemDownsellBenefitBinding.inflate(layoutInflater)
                benefitsBinding.tvDescription.text = it
                llContentBenefits.addView(benefitsBinding.root)
            }
            // Flag 0 is HtmlCompat's legacy mode, which renders the HTML title and description as
            // styled text.
            tvTitleDownSell.text = HtmlCompat.fromHtml(downSellData.title, 0)
            tvDescriptionDownSell.text = HtmlCompat.fromHtml(downSellData.description, 0)
            AppContext.getInstance().tmpIncodeParams.cardApply?.creditLimit?.let {
                // creditLimit is a string, and a non-numeric value falls back to 1.0. For example,
                // "25000" becomes 25000.0 before formatting, and a null limit leaves the text
                // unchanged.
                tvDownSellNewAmount.text = Toolbox.formatToCurrency(it.toDoubleOrNull() ?: 1.0)
            }
            btnAcceptCard.text = downSellData.acepted
            btnRejectCard.text = downSellData.declined
        }
    }

    override fun onClick(view: View?) {
        view?.let{
            // Only the two buttons register this listener, so any id other than the accept button
            // is sent as a rejection (false).
            viewModel.executeAction(DownsellActions.UpdateDownsell(view.id == binding.btnAcceptCard.id))
        }
    }

    companion object
}
