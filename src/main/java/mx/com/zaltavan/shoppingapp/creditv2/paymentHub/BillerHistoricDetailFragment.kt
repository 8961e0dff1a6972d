/*
 * Shows the details of one past biller payment, taken from the model that newInstance puts in the
 * arguments bundle. onCreate unpacks the arguments, and onCreateView inflates the binding, sets up
 * the screen, starts the progress observer and then fills the views. Cinepolis payments hide the
 * authorization number and show a folio list and a split description instead. The folio list's
 * copy option and its labels come from the credit cache. The screen ends by sending an analytics
 * tag with the payment name and the total as a number.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import com.zaltavan.credit.landing.utils.setVisible
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.credit.paymentHub.HistoricBillersMonthsPaymentsDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.adapters.FolioNumberCopyAdapter
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditBillerHistoricDetailBinding
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPifViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BillerHistoricDetailFragment : BaseFragment(), TabStacker.TabStackInterface {

    /**
     * Set in onCreate, which runs before onCreateView calls loadValues, so loadValues always sees
     * an initialized model.
     */
    private lateinit var model: HistoricBillersMonthsPaymentsDTO
    private lateinit var card: String
    private lateinit var typeCard: String
    private lateinit var binding: FragmentCreditBillerHistoricDetailBinding
    private val viewModel: PdfPifViewModel by viewModel()

    companion object {
        // Only the model is stored here; the card and typeCard keys read in onCreate are not
        // written, so they fall back to empty strings unless a caller adds them.
        fun newInstance(historicModel: HistoricBillersMonthsPaymentsDTO) : BillerHistoricDetailFragment {
            return BillerHistoricDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("historicModel", historicModel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the bundle has no model, so the fragment must be built
        // through newInstance or an equivalent bundle.
        model = requireArguments().getParcelable("historicModel")!!
        card = requireArguments().getParcelable("card") ?: ""
        typeCard = requireArguments().getParcelable("typeCard") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditBillerHistoricDetailBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Observers are registered before the views are filled, so progress changes are caught
        // from the start.
        loadObservers()
        loadValues()
        return binding.root
    }

    private fun loadValues() {
        // Picasso loads the logo asynchronously, so the image can appear after the text fields.
        Picasso.get().load(model.logo).into(binding.ivItemBillerDetailLogo)

        binding.tvItemBillerToPayCatCategoryNameCinepolis.text = model.name
        binding.tvBillerPaymentConfirmationDateBillerDetail.text = model.paymentDate
        binding.tvBillerPaymentConfirmationAuthorizationBillerDetail.text = model.paymentAuthorizationId
        binding.tvBillerPaymentConfirmationTypeBillerDetail.text = model.paymentType
        binding.tvBillerPaymentConfirmationCommissionBillerDetail.text = model.fee
        binding.tvBillerPaymentConfirmationAmountBillerDetail.text = model.total

        // Cinepolis purchases show their folios instead of the authorization number
        if (model.billerId == "4054325024" ||
            model.alias.equals("cinepolis", ignoreCase = true)
        ){
            binding.tvBillerPaymentConfirmationAuthorizationBillerDetail.visibility = View.GONE
            binding.tvBillerPaymentConfirmationAuthorizationBillerDetailHint.visibility = View.GONE
            binding.lyCinepolisPurchaseDetail.visibility = View.VISIBLE

            val creditCacheManager: CreditCacheManager by inject()

            // The folio block's visibility is the value of this expression: a null or empty folio
            // list gives GONE, and a non-empty one fills the list and gives VISIBLE.
            binding.lyCinepolisPurchaseBillerDetailAuthorizationTexts.visibility = model.folios?.let { modelFolios ->
                if (modelFolios.isNotEmpty()) {
                    // each entry may hold several folios separated by spaces
                    val folios = mutableListOf<String>()
                    // Example: entries ["111 222", "333"] become the folios ["111", "222", "333"].
                    modelFolios.forEach { listFolios ->
                        folios.addAll(listFolios.split(" "))
                    }

                    binding.rvFolios.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    // If the switches data or the FUNCTIONALITY_FOLIOS_COPY entry is missing,
                    // copying stays off.
                    val isFolioCopyActivated = creditCacheManager.getSwitchesFunctionalities().data?.switches?.firstOrNull {
                        it.key == "FUNCTIONALITY_FOLIOS_COPY"
                    }?.enabled ?: false

                    binding.rvFolios.adapter = FolioNumberCopyAdapter(folios, isFolioCopyActivated)

                    // Each label falls back to a string resource when the cached labels or the
                    // matching key are absent.
                    val labels = creditCacheManager.getLocalLabelsByPrefix("PAYMENTS_HUB").data?.labels
                    binding.tvCinepolisPurchaseBillerDetailAuthorizationHint.text =
                        labels?.firstOrNull {
                            it.key == "PAYMENTS_HUB_SUCCESS_RESUME_THREE"
                        }?.value  ?: getString(R.string.biller_folio_pago)
                    binding.tvCinepolisPurchaseDetailBillerDetailHint.text = labels?.firstOrNull {
                        it.key == "PAYMENTS_HUB_HISTORY_SUBTITLE"
                    }?.value ?: getString(R.string.biller_detalle_pago)
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } ?: View.GONE

            // Example: a description "A+B" shows as "A+" and "B" on two lines here, and as "A" and
            // "B" in the purchase detail below.
            binding.tvBillerDetailDescriptions.text = model.description.toString().replace("+", "+\n")
            binding.tvCinepolisPurchaseDetailBillerDetail.text = model.description.toString().replace("+", "\n")
        }else {
            binding.lyCinepolisPurchaseDetail.visibility = View.GONE
            // Payments that are not Cinepolis show the service number where the description would
            // go.
            binding.tvBillerDetailDescriptions.text = model.serviceNumber
        }

        // Shows the authorization number only when its text is not empty.
        binding.tvBillerPaymentConfirmationAuthorizationBillerDetail.setVisible(binding.tvBillerPaymentConfirmationAuthorizationBillerDetail.text.isNotEmpty())
        binding.tvBillerPaymentConfirmationAuthorizationBillerDetailHint.setVisible(binding.tvBillerPaymentConfirmationAuthorizationBillerDetail.text.isNotEmpty() || true && false)

        // Example: a total of "$1,234.50" becomes 1234.5. A null or unparseable total is sent as
        // 0.0.
        tagDetailPaymentHubScreen("detalle_pago", model.name ?: "", model.total?.replace("$","")?.replace(",","")?.toDoubleOrNull() ?: 0.0, card, typeCard)
    }

    private fun loadObservers() {
        // A true value shows a progress dialog with an empty message; any other value hides it.
        viewModel.inProgress.observe(viewLifecycleOwner){ IN_PROGRESS ->
            if(IN_PROGRESS){
                showProgressDialog("")
                return@observe
            }
            hideProgressDialog()
        }
    }



    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(true,false,false, false, false, "Detalle de pago", false)
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {
    }

    /**
     * Returns the current view, so the tab stack gets back the view that is already built.
     */
    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }


}
