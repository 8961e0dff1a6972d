/*
 * Shows a biller's tag header (logo, service number and balance) and lets the user pick a recharge
 * amount from a popup list before opening the payment screen. The amount list comes from a cached
 * label, falling back to a string resource, and is parsed as a JSON string array whose entries are
 * formatted as currency. Picking an entry fills the field and enables the next button, whose click
 * logs a tag event and opens PayHubFragment with the chosen text. Biller and card are read from
 * the activity-scoped view model, so they must be set before this screen is shown.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.tag

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.PopupMenu
import com.bumptech.glide.Glide
import com.google.gson.Gson
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.credit.paymentHub.BillerInvoiceBalanceDataDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PayHubFragment
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubViewModel
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.tagActionSelectedBillerPaymentHubScreen
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditTagsBillerSelectAmountBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TagsSelectAmountFragment(private val balanceData: BillerInvoiceBalanceDataDTO) : BaseFragment(),
    KoinComponent, TabStacker.TabStackInterface {

    private lateinit var binding: FragmentCreditTagsBillerSelectAmountBinding
    private val viewModel: PaymentHubViewModel by activityViewModel()
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Loaded once, on the first label lookup; a null data or label list gives an empty list, so
     * every lookup then returns an empty string.
     */
    private val localLabelList: List<LabelCredit2DTO> by lazy {
        cacheManager.getLocalLabelsByPrefix("PAYMENTS_HUB").data?.labels ?: arrayListOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditTagsBillerSelectAmountBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // Pans the window rather than resizing it when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setListeners()
        loadValues()

        return binding.root
    }

    private fun setListeners() {
        binding.run {
            btnTagsAmountSelectedNext.setOnClickListener {
                // A null biller name is sent as an empty string.
                tagActionSelectedBillerPaymentHubScreen("pagar", viewModel.biller.name.orEmpty(), "seleccion_monto")
                // Passes the field's text as shown, which is the currency-formatted string picked
                // from the menu, not a raw number.
                ScreenManager.getInstance().showFragmentAnimation(
                    PayHubFragment.newInstance(balanceData, viewModel.card, viewModel.biller, tagsData = edtSpinnerIncreaseLine.text.toString()), "PayHubFragment")
            }
        }
    }

    private fun loadValues() {
        binding.run {
            // A null logo or a failed load shows the error drawable: the Pase asset for billers
            // whose name contains "Pase" in any case, otherwise the generic placeholder.
            Glide.with(ivTagsHeaderLogo.context)
                .load(viewModel.biller.logo?.let { Uri.parse(it) })
                .error(
                    if (viewModel.biller.name?.contains("Pase", true) == true) R.drawable.asset_pase
                    else R.drawable.no_image_available
                ).into(ivTagsHeaderLogo)

            tvTagsHeaderTagNumber.text = "No. ${balanceData.serviceNumber}"
            tvTagsHeaderTagBalance.text = balanceData.amount
            var arrayValues: String = getLabelValueByKey("PAYMENTS_HUB_PASE_RECHARGE_LIST")
            if (arrayValues.isEmpty())
                arrayValues = CreditUtilities.securelyGetString(R.string.default_tags_recharge_list)
            // Label may arrive wrapped in braces; turn it into a JSON array
            if(arrayValues.startsWith("{") && arrayValues.endsWith("}")){
                // For example "{100,200}" becomes "[100,200]", which Gson reads as a string array.
                arrayValues = arrayValues.substring(1, arrayValues.length - 1)
                arrayValues = "[${arrayValues}]"
            }
            val tagsRechargeList = Gson().fromJson<Array<String>>(arrayValues, Array<String>::class.java)
                .map { Toolbox.formatToCurrency(it.toDouble()) }

            // Builds a new PopupMenu on each click from the list computed once at view creation.
            edtSpinnerIncreaseLine.setOnClickListener {
                PopupMenu(requireContext(), edtSpinnerIncreaseLine).apply {
                    tagsRechargeList.forEach {
                        this.menu.add(it)
                    }
                    setOnMenuItemClickListener { menu ->
                        edtSpinnerIncreaseLine.setText(tagsRechargeList.find { it == menu.title })
                        // The button becomes enabled only after an amount is picked, so the next
                        // step always has a value.
                        btnTagsAmountSelectedNext.isEnabled = true
                        btnTagsAmountSelectedNext.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
                        // Returning false reports the click as not consumed by this listener.
                        false
                    }
                }.show()
            }
            // Uses the label when present, otherwise the resource hint when the label is missing
            // or empty.
            tvTitleSelectHubTags.text = getLabelValueByKey("PAYMENTS_HUB_BALANCE_MODAL_TELEVIA_BILLER")
                .ifEmpty {  getString(R.string.text_tag_amount_selection_header_hint) }
        }
    }

    /**
     * Returns the value of the first label with this key, or an empty string when none matches or
     * its value is null.
     */
    private fun getLabelValueByKey(key:String):String =
        localLabelList.find { it.key == key }?.value.orEmpty()

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {}

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {}

    /**
     * Returns the current view so the tab stack can keep it when saving this fragment.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? = view

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {}

    override fun onResume() {
        super.onResume()
        // Sets the shared header to show the biller's name each time the screen resumes.
        interactionListener.initCustomHeader(true, false, false,
            false, false, viewModel.biller.name, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactionListener = null
    }

    override fun onDestroyView() {
        // Drops this view's paymentHub observers and clears the view model's live data before the
        // view is torn down.
        viewModel.paymentHub.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(balanceData: BillerInvoiceBalanceDataDTO) = TagsSelectAmountFragment(balanceData)
    }
}
