/*
 * Lets the user schedule a biller payment or change the alias of an existing scheduled payment.
 * Two factories put either a new biller with its service number and balance data, or an existing
 * scheduled payment, into the arguments under an "edit" flag. onCreate reads those arguments back,
 * and loadValues fills the views and wires the alias field and the button for the chosen mode.
 * Both modes send UpdateScheduleBiller to the activity-scoped view model. loadObservers, started
 * once the view reaches STARTED, answers with a progress dialog, a success notice followed by
 * popping the screen, or an error alert that re-enables the button.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import fr.arnaudguyon.tabstacker.TabStacker

import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.paymentHub.BillerInvoiceBalanceDataDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersDTO
import mx.com.zaltavan.data.credit.paymentHub.ScheduledBillersPaymentsDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubContract.PaymentHubActions
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubContract.PaymentHubStates
import mx.com.zaltavan.shoppingapp.creditv2.seo.SeoWebViewV2Fragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditBillerSchedulePaymentBinding

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Also implements TabStacker.TabStackInterface. Every presented and dismissed callback is empty,
 * and saving a tab instance only hands back the current view.
 */
class ScheduleBillerFragment : BaseFragment(), TabStacker.TabStackInterface {
    /**
     * The view model is shared at activity level, so its paymentHub LiveData outlives this view;
     * onDestroyView removes this screen's observers and calls setLiveDataNull.
     */
    private val viewModel: PaymentHubViewModel by activityViewModel()

    /**
     * These lateinit fields are set in onCreate. In edit mode only card and scheduledBiller are
     * assigned; otherwise it is card, biller, serviceNumber and balanceData. Reading a field the
     * current mode never set throws UninitializedPropertyAccessException.
     */
    private lateinit var card: DataCardDetailsDTO
    private lateinit var biller: PaymentHubBillersDTO
    private lateinit var serviceNumber: String
    private lateinit var balanceData: BillerInvoiceBalanceDataDTO
    private lateinit var scheduledBiller: ScheduledBillersPaymentsDTO
    /**
     * Null only before onCreate runs; onCreate then sets it to true when the "edit" argument is 1
     * and to false for any other value.
     */
    private var edit: Boolean? = null

    private lateinit var binding: FragmentCreditBillerSchedulePaymentBinding

    private val cacheManager: CreditCacheManager by inject()
    /**
     * Read from the cache only on first access, which happens in getLabelValueByKey when the error
     * status is "1008" or "1010".
     */
    private val localLabelsList: List<LabelCredit2DTO> by lazy {
        cacheManager.getLocalLabelByPrefix(
            "PAYMENTS_HUB"
        )
    }

    companion object {
        /**
         * Builds the create-mode screen: "edit" is 0, and the biller, its balance data and the
         * service number travel as arguments next to the card.
         */
        fun newInstance(
            card: DataCardDetailsDTO,
            biller: PaymentHubBillersDTO,
            serviceNumber: String,
            balanceData: BillerInvoiceBalanceDataDTO
        ): ScheduleBillerFragment {
            return ScheduleBillerFragment().apply {
                arguments = Bundle().apply {
                    putInt("edit", 0)
                    putParcelable("card", card)
                    putParcelable("biller", biller)
                    putParcelable("balanceData", balanceData)
                    putString("serviceNumber", serviceNumber)
                }
            }
        }

        /**
         * Builds the edit-mode screen: "edit" is 1 and only the card and the scheduled payment are
         * passed, so the fields tied to create mode stay unset.
         */
        fun newInstanceEdit(
            card: DataCardDetailsDTO,
            biller: ScheduledBillersPaymentsDTO
        ): ScheduleBillerFragment {
            return ScheduleBillerFragment().apply {
                arguments = Bundle().apply {
                    putInt("edit", 1)
                    putParcelable("card", card)
                    putParcelable("scheduledBiller", biller)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before loadValues runs, because loadValues writes to it directly.
        // The fields it reads were already filled in onCreate, which runs before onCreateView.
        binding = FragmentCreditBillerSchedulePaymentBinding.inflate(inflater, container, false)
        showBottomNavigation(false)

        // With ADJUST_PAN the window pans when the keyboard opens instead of resizing, so the
        // alias field stays visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        loadValues()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // withStarted runs loadObservers once, when the view lifecycle reaches at least STARTED.
        // The observer is tied to viewLifecycleOwner.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted { loadObservers() }
        }
    }

    private fun loadValues() {
        val binding = binding
        // The button always starts disabled. Only the alias text watcher installed below can turn
        // it back on.
        binding.btnDoScheduleBiller.isEnabled = false
        binding.btnDoScheduleBiller.setBackgroundColor(
            resources.getColor(
                R.color.btn_disabled_new,
                null
            )
        )

        if (edit == true) {
            Glide.with(binding.ivItemBillerToSchedule.context)
                .load(Uri.parse(scheduledBiller.logo.toString()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivItemBillerToSchedule)
            binding.tvItemBillerToScheduleCategory.text = scheduledBiller.category
            binding.tvItemBillerToScheduleServiceNumber.text = scheduledBiller.serviceNumber
            binding.tvBillerToSchedulePeriodicity.text = scheduledBiller.periodicity
            // The current alias is set before the watcher is attached, so this initial text does
            // not trigger it and the button stays disabled until the user edits.
            binding.edtBillerToScheduleAlias.setText(scheduledBiller.alias)
            // Only allow saving when the alias differs from the current one
            binding.edtBillerToScheduleAlias.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Enables the button only for a non-empty alias that differs from the saved
                    // one. Example: with the saved alias "Luz", typing "Luz casa" enables the
                    // button, while erasing back to "Luz" or to an empty field disables it again.
                    if (s.toString().isNotEmpty() && s.toString() != scheduledBiller.alias) {
                        binding.btnDoScheduleBiller.isEnabled = true
                        binding.btnDoScheduleBiller.setBackgroundColor(
                            resources.getColor(
                                R.color.colorPrimary,
                                null
                            )
                        )
                    } else {
                        binding.btnDoScheduleBiller.isEnabled = false
                        binding.btnDoScheduleBiller.setBackgroundColor(
                            resources.getColor(
                                R.color.btn_disabled_new,
                                null
                            )
                        )
                    }
                }
            })
            binding.btnDoScheduleBiller.setOnClickListener {

                // Disabled right away so repeated taps cannot send duplicate requests;
                // showErrorScheduledBillersScreen re-enables it on failure.
                binding.btnDoScheduleBiller.isEnabled = false
                if (edit != true) {
                    balanceData.total?.let { total ->
                        val total = total.replace("$", "").replace(",", "")
                        tagDetailPaymentHubScreen(
                            option = "click_finalizar",
                            step = "programar_pagos",
                            biller = biller.name ?: "",
                            amount = total.toDoubleOrNull() ?: 0.0,
                            card = card.shortCardNumber.toString(),
                            typeCard = card.productType.toString(),
                            state = "exito"
                        )
                    }
                }
                // Edit mode sends the identifiers and service number of the stored scheduled
                // payment with the new alias. Its own enabled flag, turned into text, goes as the
                // last argument.
                viewModel.executeAction(
                    PaymentHubActions.UpdateScheduleBiller(
                        card.id.toString(),
                        scheduledBiller.billerId.toString(),
                        scheduledBiller.serviceNumber.toString(),
                        binding.edtBillerToScheduleAlias.text.toString(),
                        scheduledBiller.enabled.toString()
                    )
                )
            }
        } else {
            // Create mode fills the same views from the biller, the given service number and the
            // periodicity found in the balance data.
            Glide.with(binding.ivItemBillerToSchedule.context)
                .load(Uri.parse(biller.logo.toString()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivItemBillerToSchedule)
            binding.tvItemBillerToScheduleCategory.text = biller.category
            binding.tvItemBillerToScheduleServiceNumber.text = serviceNumber
            binding.tvBillerToSchedulePeriodicity.text = balanceData.periodicity
            binding.edtBillerToScheduleAlias.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // In create mode there is no previous alias to compare with, so any non-empty
                    // text enables the button.
                    if (s.toString().isNotEmpty()) {
                        binding.btnDoScheduleBiller.isEnabled = true
                        binding.btnDoScheduleBiller.setBackgroundColor(
                            resources.getColor(
                                R.color.colorPrimary,
                                null
                            )
                        )
                    } else {
                        binding.btnDoScheduleBiller.isEnabled = false
                        binding.btnDoScheduleBiller.setBackgroundColor(
                            resources.getColor(
                                R.color.btn_disabled_new,
                                null
                            )
                        )
                    }
                }
            })
            binding.btnDoScheduleBiller.setOnClickListener {
                binding.btnDoScheduleBiller.isEnabled = false
                if (edit != true) {
                    // Strips "$" and "," before parsing the total for the analytics tag. Example:
                    // "$1,234.50" becomes "1234.50", which is 1234.5. Text that cannot be parsed
                    // is sent as 0.0, and a null total sends no tag at all.
                    balanceData.total?.let { total ->
                        val total = total.replace("$", "").replace(",", "")
                        tagDetailPaymentHubScreen(
                            option = "click_finalizar",
                            step = "programar_pagos",
                            biller = biller.name ?: "",
                            amount = total.toDoubleOrNull() ?: 0.0,
                            card = card.shortCardNumber.toString(),
                            typeCard = card.productType.toString(),
                            state = "exito"
                        )
                    }
                }

                // Sends the biller id, the service number passed to the factory and the typed
                // alias, with the literal "true" in the last position where edit mode passes the
                // stored enabled flag.
                viewModel.executeAction(
                    PaymentHubActions.UpdateScheduleBiller(
                        card.id.toString(),
                        biller.billerId.toString(),
                        serviceNumber,
                        binding.edtBillerToScheduleAlias.text.toString(),
                        "true"
                    )
                )
            }
        }
        // Opens the terms and privacy web view, identified by its label key, through ScreenManager
        // in both modes.
        binding.lyPayBillerFooter.tvPayBillerTermsConditions.setOnClickListener {
            ScreenManager.getInstance().showFragmentAnimation(
                SeoWebViewV2Fragment.newInstance(
                    "Términos, condiciones y Aviso de Privacidad",
                    "PAYMENTS_HUB_TEXT_SINGLE_PAY_MODAL_TERMS_CONDITIONS"
                ), "SeoWebViewV2Fragment"
            )
        }
    }

    private fun loadObservers() {
        viewModel.paymentHub.observe(viewLifecycleOwner) {
            when (it) {
                is PaymentHubStates.Loader -> {
                    // Uses an empty message, so only the dialog itself shows while the request is
                    // in progress.
                    showProgressDialog("")
                }

                is PaymentHubStates.OnUpdateBiller -> {
                    hideProgressDialog()
                    val result = it.result
                    // Any other state type reaches the empty else branch and is ignored.
                    if (result is mx.com.zaltavan.data.Result.Success) {
                        successScheduledPayment()
                    } else {
                        val error = result as mx.com.zaltavan.data.Result.Error
                        // When the error has no HTTP status, "404" is used, which maps to the
                        // generic message below.
                        val status = error.httpError?.status?.status ?: "404"
                        showErrorScheduledBillersScreen(status)
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Maps a status code to the alert text. "404" gets a fixed message, while "1008" and "1010"
     * prefer a cached label and fall back to string resources. Any other code is shown as its own
     * text; a null status gives a null message and an empty tag alert.
     */
    private fun showErrorScheduledBillersScreen(status: kotlin.String?) {
        hideProgressDialog()
        // Known error codes get a friendly message; any other status is shown as is
        val message = status?.let {
            when (it) {
                "404" -> "No fue posible obtener tus pagos programados, inténtalo más tarde."
                "1008" -> {
                    val fromLabel =
                        getLabelValueByKey("PAYMENTS_HUB_SCHEDULED_CREATE_FAILED_ONE")
                    // An empty value means the label was not found, in which case the bundled
                    // string resource is used.
                    if (fromLabel.isNotEmpty()) {
                        fromLabel
                    } else {
                        getString(R.string.text_payment_hub_1008_scheduled_billers_limit)
                    }
                }

                "1010" -> {
                    val fromLabel =
                        getLabelValueByKey("PAYMENTS_HUB_SCHEDULED_CREATE_FAILED_TWO")
                    if (fromLabel.isNotEmpty()) {
                        fromLabel
                    } else {
                        getString(R.string.text_payment_hub_1010_updates_limit)
                    }
                }

                else -> it
            }
        }
        // The same resolved message is tagged and shown, with an empty string standing in for a
        // null message in the tag.
        tagShowAlertSchedulePaymentHubScreen(
            title = "programados",
            section = "pago_programado",
            alert = message ?: "",
            status = "error"
        )
        showErrorAlertNotification(message)
        // Turns the button back on so the user can try again after the click listener disabled it.
        binding.btnDoScheduleBiller.isEnabled = true
    }

    private fun getLabelValueByKey(key: String): String {
        // Returns the first cached label whose key matches, or an empty string when none does.
        // Callers treat that empty string as "not found".
        return localLabelsList.firstOrNull { it.key == key }?.value ?: ""
    }

    private fun successScheduledPayment() {
        val message =
            getString(R.string.text_payment_hub_scheduled_biller_success)
        // The tag always carries the creation success text, even in edit mode, where the
        // notification shown below uses the update text.
        tagShowAlertSchedulePaymentHubScreen(
            title = "programados",
            section = "pago_programado",
            alert = message,
            status = "exito"
        )
        // A false flag shows the creation message. Any other value, including true, shows the
        // update message.
        if (edit == false) {
            showDoneAlertNotification(
                getString(R.string.text_payment_hub_scheduled_biller_success),
                0
            )
        } else {
            showDoneAlertNotification(
                getString(R.string.text_payment_hub_scheduled_biller_update_success),
                0
            )
        }

        // Leaves this screen once the result is reported. Failures do not pop it, so the user
        // stays on the form.
        ScreenManager.getInstance().popFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "!!" checks throw when the arguments did not come from one of the factories, because
        // the matching keys would be missing.
        card = requireArguments().getParcelable("card")!!
        edit = requireArguments().getInt("edit") == 1
        if (edit == true) {
            scheduledBiller = requireArguments().getParcelable("scheduledBiller")!!
        } else {
            biller = requireArguments().getParcelable("biller")!!
            balanceData = requireArguments().getParcelable("balanceData")!!
            serviceNumber = requireArguments().getString("serviceNumber")!!
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared here, and onResume calls it without a null check. The header
        // setup there therefore relies on onResume running before this point.
        interactionListener = null
    }

    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        // Hands TabStacker the current view, or null once the view is gone. No extra state is
        // written to outState.
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        // Passes the program_new_hub string as the header title, with the first flag true and the
        // other flags false.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.program_new_hub),
            false
        )
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
    }

    override fun onDestroyView() {
        // LiveData delivers its latest value to any new observer, and this screen pops itself on
        // OnUpdateBiller. So observers are removed and setLiveDataNull is called before super, and
        // what it leaves in paymentHub decides what the next observer first receives.
        viewModel.paymentHub.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }
}
