/*
 * Shows the screen where the user types a toll-tag number for the Pase or Televia biller of a
 * card's payment hub, then asks for that tag's invoice balance. The card and biller arrive as
 * fragment arguments and are copied into an activity-scoped PaymentHubViewModel, which is also
 * asked for remote labels. The view is first filled from string resources and filled again once
 * labels arrive. Typing exactly the biller's maximum length enables Next, which sends
 * GetInvoiceBalance; the observed result either pushes TagsSelectAmountFragment or shows a generic
 * error. onCreate and onCreateView must run before loadValues, because loadValues reads the
 * binding and the biller.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.tag

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.paymentHub.BillerInvoiceBalanceDataDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetTagsFragment
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubContract
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubViewModel
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.tagActionSelectedBillerPaymentHubScreen
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditTagsBillerBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TagsFragment: BaseFragment(), TabStacker.TabStackInterface {

    /**
     * Scoped to the activity, so it outlives this fragment's view and is shared with any fragment
     * of the same activity that asks for it.
     */
    private val viewModel by activityViewModel<PaymentHubViewModel>()
    private lateinit var binding: FragmentCreditTagsBillerBinding
    /**
     * Set in onCreate from the same objects written into the ViewModel; reading card or biller
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var card: DataCardDetailsDTO
    private lateinit var biller: PaymentHubBillersDTO
    /**
     * Starts empty, so the first loadValues call from onViewCreated fills every text from string
     * resources; replaced when OnGetLabels succeeds.
     */
    private var localLabels: List<LabelCredit2DTO> = mutableListOf()
    /**
     * Exact character count the tag number must reach before Next turns on; stays 0 until
     * loadValues runs.
     */
    private var tagMaxEms = 0

    companion object {
        /**
         * Both objects travel as Parcelables under the keys card and biller, which onCreate reads
         * back with !!, so creating the fragment without these arguments makes onCreate throw.
         */
        fun newInstance(card: DataCardDetailsDTO, biller: PaymentHubBillersDTO): TagsFragment {
            return TagsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("card", card)
                    putParcelable("biller", biller)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Written into the ViewModel because loadValues, the click handler and the footer read
        // viewModel.card and viewModel.biller, while the local fields supply the name for
        // analytics and productsModalities.
        viewModel.card = requireArguments().getParcelable("card")!!
        viewModel.biller = requireArguments().getParcelable("biller")!!
        card = viewModel.card
        biller = viewModel.biller
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditTagsBillerBinding.inflate(inflater, container, false)
        showBottomNavigation(false)

        // Pan mode shifts the window instead of resizing the layout when the keyboard opens,
        // keeping the focused tag field visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The answer comes back as OnGetLabels through the observer that onViewCreated registers.
        viewModel.executeAction(PaymentHubContract.PaymentHubActions.GetLabels("PAYMENTS_HUB"))
        return binding.root
    }

    /**
     * Maps each paymentHub state to UI work; a failed label load changes nothing, so the resource
     * fallbacks stay on screen, and any unlisted state is ignored.
     */
    fun loadObservers() {
        viewModel.paymentHub.observe(viewLifecycleOwner){ paymentHub ->
            when(paymentHub) {
                is PaymentHubContract.PaymentHubStates.Loading -> showProgressDialog("")
                // Loader is matched by equality, whereas Loading is matched by type with is.
                PaymentHubContract.PaymentHubStates.Loader -> showProgressDialog("")
                is PaymentHubContract.PaymentHubStates.OnGetLabels -> {
                    if (paymentHub.result is Result.Success) {
                        // A null at any level of the label chain becomes an empty list; loadValues
                        // then runs again so titles, texts and images switch to the remote values.
                        localLabels = paymentHub.result.data.labels?.data?.labels ?: mutableListOf()
                        loadValues()
                    }
                }
                is PaymentHubContract.PaymentHubStates.OnGetInvoiceBalance -> {
                    hideProgressDialog()
                    // A Success without invoice data also takes the error branch; there the safe
                    // cast yields null, so only the log loses the detail, the user still sees the
                    // generic message.
                    if (paymentHub.result is Result.Success && paymentHub.result.data.invoiceData.data != null) {
                        showBillerBalanceData(paymentHub.result.data.invoiceData.data!!)
                    } else {
                        showErrorScreen((paymentHub.result as? Result.Error)?.httpError?.status?.errorDescription)
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onViewCreated(viewVar: View, savedInstanceState: Bundle?) {
        super.onViewCreated(viewVar, savedInstanceState)
        // withStarted defers the work until the view lifecycle reaches STARTED, so observers
        // attach and the fallback texts are drawn only on a started view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                loadValues()
            }
        }
    }

    /**
     * Re-enables Next, which the click handler disabled, so coming back to this screen allows
     * another query; then pushes the amount screen with the invoice.
     */
    private fun showBillerBalanceData(
        invoice: BillerInvoiceBalanceDataDTO
    ) {
        binding.btnTeleviaNext.isEnabled = true
        ScreenManager.getInstance().showFragmentAnimation(
            TagsSelectAmountFragment.newInstance(invoice),
            "TagsSelectAmountFragment"
        )
    }

    /**
     * Returning the live view lets TabStacker keep this screen when another tab is shown; the
     * restore, dismiss and present callbacks below do no work.
     */
    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {

    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {

    }

    /**
     * The service's own message goes only to the log; the user always sees error_service_response,
     * and Next is enabled again so the query can be retried.
     */
    private fun showErrorScreen(message: String?) {
        binding.btnTeleviaNext.isEnabled = true
        Log.e("TagsFragment", "showErrorScreen: ${message}")
        hideProgressDialog()
        showErrorAlertNotification(getString(R.string.error_service_response))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener that loadValues uses for initCustomHeader, so the fragment keeps no
        // reference to it after destruction.
        interactionListener = null
    }

    override fun onDestroyView() {
        // Observers are removed by owner before super.onDestroyView, while viewLifecycleOwner can
        // still be read; the shared ViewModel outlives this view, so its LiveData is reset too.
        viewModel.paymentHub.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * Returns the value of the first label whose key matches, so a duplicated key keeps its first
     * entry; a missing key gives an empty string, which callers replace through ifEmpty, except
     * the image keys.
     */
    private fun getLabelValueByKey(key: String): String {
        return localLabels.firstOrNull { it.key == key }?.value ?: ""
    }

    /**
     * Called from onViewCreated with no labels and again after OnGetLabels succeeds, so every text
     * must cope with an empty label list. When the header image cannot be loaded,
     * offline_pattern_background_credit_v2 is shown instead.
     */
    fun loadValues() {
        with(binding) {
            //Load header image and Pase/Televia logo
            Glide.with(ivCreditHeaderTagsBiller.context)
                .load(
                    Uri.parse(
                    PropertiesManager.getInstance().readProperty(
                        PropertiesManager.StoredProperty.Credit2DetailHeaderImage
                    ) ?: ""))
                .error(R.drawable.offline_pattern_background_credit_v2)
                .into(ivCreditHeaderTagsBiller)

            // The logo needs the name to equal Pase ignoring case, whereas the branch below only
            // needs it to contain Pase; a null name gives false here and gets the Televia logo,
            // and a failed load shows film_bill_settings.
            Glide.with(ivTagsLogo.context)
                .load(
                    Uri.parse(
                    if(viewModel.biller.name.equals("Pase", ignoreCase = true))
                        getLabelValueByKey("PAYMENTS_HUB_PASE_IMAGE")
                    else
                        getLabelValueByKey("PAYMENTS_HUB_TELEVIA_IMAGE")
                    ))
                .error(R.drawable.film_bill_settings)
                .into(ivTagsLogo)

            // toString turns a null name into the text null, which does not contain Pase, so a
            // null name takes the Televia branch; a name such as PASE takes this one.
            if (viewModel.biller.name.toString().contains("Pase", ignoreCase = true)) {
                val labelTitle = getLabelValueByKey("PAYMENTS_HUB_PASE_TITLE")
                // The only text argument is the screen title: the remote Pase title label or, when
                // it is empty, the text_biller_pase resource.
                interactionListener.initCustomHeader(
                    true,
                    false,
                    false,
                    false,
                    false,
                    labelTitle.ifEmpty {CreditUtilities.securelyGetString(R.string.text_biller_pase)},
                    false
                )

                tvTagsSubtitle.text = getLabelValueByKey("PAYMENTS_HUB_PASE_SUBTITLE").ifEmpty { getString(
                    R.string.text_pase_subtitle
                ) }

                // The hint reuses the modal-title label, the same key the footer sheet shows as
                // its title.
                tilTagsNumber.hint = getLabelValueByKey("PAYMENTS_HUB_PASE_MODAL_TITLE").ifEmpty { getString(R.string.text_tags_number_hint) }
                edtTagsNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.pase_icon_tf,
                    0
                )

                // firstOrNull() returns null when productsModalities is an empty list, so a null
                // or empty list falls back to 0. The value is the exact length the text watcher
                // requires before enabling Next.
                tagMaxEms = biller.productsModalities?.firstOrNull()?.maxLength ?: 0
                // LengthFilter stops typing past tagMaxEms, so the watcher's exact-length check is
                // what turns Next on; with maxLength 10, an eleventh character is rejected.
                binding.edtTagsNumber.filters = arrayOf(InputFilter.LengthFilter(tagMaxEms))

                tvTagsFooter.text = getLabelValueByKey("PAYMENTS_HUB_PASE_FOOTER").ifEmpty {
                    getString(R.string.text_pase_footer)
                }

            } else {
                val labelTitle = getLabelValueByKey("PAYMENTS_HUB_TELEVIA_TITLE")
                interactionListener.initCustomHeader(
                    true,
                    false,
                    false,
                    false,
                    false,
                    labelTitle.ifEmpty {CreditUtilities.securelyGetString(R.string.text_biller_televia)},
                    false
                )

                tvTagsSubtitle.text = getLabelValueByKey("PAYMENTS_HUB_TELEVIA_SUBTITLE").ifEmpty {
                    CreditUtilities.securelyGetString(R.string.text_televia_subtitle)
                }

                tilTagsNumber.hint = getLabelValueByKey("PAYMENTS_HUB_TELEVIA_MODAL_TITLE").ifEmpty { getString(R.string.text_tags_number_hint) }
                edtTagsNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.televia_icon_tf,
                    0
                )

                tvTagsFooter.text = getLabelValueByKey("PAYMENTS_HUB_TELEVIA_FOOTER").ifEmpty {
                    getString(R.string.text_televia_footer)
                }

                // Same rule as the Pase branch: the first modality's maxLength, or 0 when there is
                // none.
                tagMaxEms = biller.productsModalities?.firstOrNull()?.maxLength ?: 0
                binding.edtTagsNumber.filters = arrayOf(InputFilter.LengthFilter(tagMaxEms))
            }
            // Runs on every loadValues call, so each call resets Next to the disabled color.
            setListeners()
        }
    }

    /**
     * Wires Next, the footer and the tag field; the button gets the disabled color here and only
     * the watcher switches it to colorPrimary.
     */
    private fun setListeners() {
        with(binding) {
            btnTeleviaNext.setBackgroundColor(
                resources.getColor(
                    R.color.btn_disabled_new, null
                )
            )
            btnTeleviaNext.setOnClickListener() {
                // Kept disabled until the balance answer arrives, blocking repeat requests;
                // showBillerBalanceData and showErrorScreen enable it again.
                btnTeleviaNext.isEnabled = false
                // Analytics event with the biller name, or an empty string when the name is null.
                tagActionSelectedBillerPaymentHubScreen(
                    "pagar",
                    biller.name ?: "",
                    "siguiente_ingreso_referencia"
                )
                // The typed text is sent as the service number and the amount as an empty string;
                // the answer returns as OnGetInvoiceBalance.
                viewModel.executeAction(
                    PaymentHubContract.PaymentHubActions.GetInvoiceBalance(
                        cardId = viewModel.card.id.toString(),
                        billerId = viewModel.biller.billerId.toString(),
                        serviceNumber = edtTagsNumber.text.toString(),
                        amount = ""
                    )
                )
            }

            // Opens an instructions sheet split by the same contains Pase check as loadValues;
            // text fields fall back to resources, while both image labels are passed as found,
            // possibly empty, and the sheet is shown on the current activity's fragment manager
            // from AppContext.
            tvTagsFooter.setOnClickListener() {
                if (viewModel.biller.name.toString().contains("Pase", ignoreCase = true)) {
                    BottomSheetTagsFragment.newInstance(
                        title = getLabelValueByKey("PAYMENTS_HUB_PASE_MODAL_TITLE").ifEmpty { CreditUtilities.securelyGetString(R.string.tags_hub_biller_tag_hint) },
                        description = getLabelValueByKey("PAYMENTS_HUB_PASE_MODAL_DESCRIPTION").ifEmpty { CreditUtilities.securelyGetString(R.string.dialog_modal_description_pase) },
                        imageV1 = getLabelValueByKey("PAYMENTS_HUB_PASE_MODAL_V1_IMAGE"),
                        imageV2 = getLabelValueByKey("PAYMENTS_HUB_PASE_MODAL_V2_IMAGE"),
                        exampleV1 = getLabelValueByKey("PAYMENTS_HUB_PASE_MODAL_V1_EXAMPLE").ifEmpty { CreditUtilities.securelyGetString(R.string.dialog_modal_example1_pase) },
                        instructionsV1 = getLabelValueByKey("PAYMENTS_HUB_PASE_MODAL_V1_INSTRUCTIONS").ifEmpty { CreditUtilities.securelyGetString(R.string.dialog_modal_instruction1_pase) },
                        exampleV2 = getLabelValueByKey("PAYMENTS_HUB_PASE_MODAL_V2_EXAMPLE").ifEmpty { CreditUtilities.securelyGetString(R.string.dialog_modal_example2_pase) },
                        instructionsV2 = getLabelValueByKey("PAYMENTS_HUB_PASE_MODAL_V2_INSTRUCTIONS").ifEmpty { CreditUtilities.securelyGetString(R.string.dialog_modal_instruction2_pase) }
                    ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetTagsFragment")
                } else {
                    BottomSheetTagsFragment.newInstance(
                        title = getLabelValueByKey("PAYMENTS_HUB_TELEVIA_MODAL_TITLE").ifEmpty { CreditUtilities.securelyGetString(R.string.tags_hub_biller_tag_hint) },
                        description = getLabelValueByKey("PAYMENTS_HUB_TELEVIA_MODAL_DESCRIPTION").ifEmpty { CreditUtilities.securelyGetString(R.string.dialog_modal_description_televia) },
                        imageV1 = getLabelValueByKey("PAYMENTS_HUB_TELEVIA_MODAL_V1_IMAGE"),
                        imageV2 = getLabelValueByKey("PAYMENTS_HUB_TELEVIA_MODAL_V2_IMAGE"),
                        exampleV1 = getLabelValueByKey("PAYMENTS_HUB_TELEVIA_MODAL_V1_EXAMPLE").ifEmpty { CreditUtilities.securelyGetString(R.string.dialog_modal_example1_televia) },
                        instructionsV1 = getLabelValueByKey("PAYMENTS_HUB_TELEVIA_MODAL_V1_INSTRUCTIONS").ifEmpty { CreditUtilities.securelyGetString(R.string.dialog_modal_instruction1_televia) },
                        exampleV2 = getLabelValueByKey("PAYMENTS_HUB_TELEVIA_MODAL_V2_EXAMPLE").ifEmpty { CreditUtilities.securelyGetString(R.string.dialog_modal_example2_televia) },
                        instructionsV2 = getLabelValueByKey("PAYMENTS_HUB_TELEVIA_MODAL_V2_INSTRUCTIONS").ifEmpty { CreditUtilities.securelyGetString(R.string.dialog_modal_instruction2_televia) }
                    ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetTagsFragment")
                }
            }

            edtTagsNumber.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only an exact length enables Next: with tagMaxEms 10, nine characters keep
                    // it disabled, the tenth hides the keyboard, clears focus and colors the
                    // button, and deleting one disables it again.
                    if(s.toString().length == tagMaxEms) {
                        hideKeyboard()
                        edtTagsNumber.clearFocus()
                        btnTeleviaNext.isEnabled = true
                        btnTeleviaNext.setBackgroundColor(
                            resources.getColor(
                                R.color.colorPrimary, null
                            )
                        )
                    } else {
                        btnTeleviaNext.isEnabled = false
                        btnTeleviaNext.setBackgroundColor(
                            resources.getColor(
                                R.color.btn_disabled_new, null
                            )
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
    }
}
