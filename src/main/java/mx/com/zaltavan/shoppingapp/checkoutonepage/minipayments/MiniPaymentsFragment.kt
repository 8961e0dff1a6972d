/*
 * Displays the card chosen for a payment together with CVV and expiration-date inputs, sends the
 * typed text to MiniPaymentsViewModel, and renders the validation states it emits. onViewCreated
 * first gives the summary DTO to the view model. Then, while the view is at least STARTED, it runs
 * one coroutine per flow, and each collects into the binding. observeUiState combines five state
 * flows to colour the card border and to report a boolean to the host through
 * buttonEnabledListener. The host builds the fragment through newInstance so the DTO and callbacks
 * exist before the view, and may later call arePaymentDetailsValid or read the two text
 * properties.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageSummaryDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.AddCardListener
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentDetailsResult
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentMiniDownPaymentsBinding
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities
import mx.com.zaltavan.shoppingapp.utils.onExpirationTextChangeEvents
import mx.com.zaltavan.shoppingapp.utils.onTextChangeEvents

class MiniPaymentsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * every collector must run under the view lifecycle.
     */
    private var _binding: FragmentMiniDownPaymentsBinding? = null
    private val binding get() = _binding!!
    /**
     * Only newInstance assigns this; it lives in memory only, with no Bundle backing it.
     */
    private var listener: AddCardListener? = null
    /**
     * Sent to the view model on each view creation; later changes go through updatePaymentDto
     * instead.
     */
    private var onePageSummaryDto: OnePageSummaryDto? = null
    private val viewModel by viewModels<MiniPaymentsViewModel>()
    private var buttonEnabledListener: (Boolean) -> Unit = { }
    /**
     * Public so the host can replace it; handlePaymentDetails invokes it once a card has been
     * rendered.
     */
    var hideProgress: () -> Unit = { }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the Fragment attaches the returned root itself.
        _binding = FragmentMiniDownPaymentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view re-sends the stored DTO.
        viewModel.setPaymentDto(onePageSummaryDto)
        viewLifecycleOwner.lifecycleScope.launch {
            // All child launches are cancelled when the view drops below STARTED and started again
            // on return, so the text-change collectors subscribe afresh each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    observeCvvInput()
                }
                launch {
                    observeExpirationDateValidation()
                }
                launch {
                    observePaymentDetails()
                }
                launch {
                    observeCvvError()
                }
                launch {
                    observeDateExpirationError()
                }
                launch {
                    observeIsExpirationRequired()
                }
                launch {
                    observeCvvInputFilter()
                }
                launch {
                    observeShowPaymentCardDetails()
                }
                launch {
                    observeIsFormCleared()
                }
                launch {
                    observeUiState()
                }
                launch {
                    observeEnganche()
                }
            }
        }
        // Both the add-card button and the change-card link send the user to the same listener
        // callback.
        binding.addCard.setOnClickListener {
            listener?.onAddCard()
        }
        binding.cardSeleted.changeCardEnganche.setOnClickListener {
            listener?.onAddCard()
        }
    }

    suspend fun observeEnganche() {
        viewModel.enganche.collectLatest {
            binding.downpaymentAmount.text = it
        }
    }

    suspend fun observeUiState() {
        // combine emits only after each of the five flows has produced at least one value; the
        // Quintuple exists just to destructure them in the collector.
        combine(
            viewModel.cvvValidationResult,
            viewModel.expirationDateValidationResult,
            viewModel.isExpirationRequired,
            viewModel.isCardSelected,
            viewModel.isCardVirtualOrTrusted
        ) { cvvState, expirationDateState, expirationRequiredState, isCardSelected, cardVirtualOrTrusted ->
            Quintuple(
                cvvState,
                expirationDateState,
                expirationRequiredState,
                isCardSelected,
                cardVirtualOrTrusted
            )
        }.collectLatest { (cvvState, expirationDateState, expirationRequiredState, isCardSelected, cardVirtualOrTrusted) ->
            if (isCardSelected) {
                // The border is painted only while a card is selected, so an unselected state
                // keeps whatever colour was last applied.
                applyBorderColor(
                    cvvState,
                    expirationDateState,
                    expirationRequiredState,
                    cardVirtualOrTrusted
                )
            }

            // Example: trusted Valid gives true whatever else holds; cvv Valid with
            // expirationRequired Invalid (no date field) gives true; cvv Valid, required Valid,
            // date Empty gives false. Initial cvv always gives false here even though the border
            // may be white.
            buttonEnabledListener(
                cardVirtualOrTrusted == ValidationState.Valid ||
                        (cvvState == ValidationState.Valid &&
                                (expirationRequiredState == ValidationState.Invalid ||
                                        expirationDateState == ValidationState.Valid))
            )
        }
    }


    /**
     * White when isSuccesCard holds, red otherwise; the stroke width is set again on every call.
     */
    val applyBorderColor:
                (ValidationState, ValidationState, ValidationState, ValidationState) -> Unit =
        { cvvState, expirationDateState, expirationRequiredState, cardVirtualOrTrusted ->
            binding.cardEnganche.strokeColor = ContextCompat.getColor(
                AppContext.getInstance().context, if (isSuccesCard(
                        cvvState,
                        expirationDateState,
                        expirationRequiredState,
                        cardVirtualOrTrusted
                    )
                ) R.color.white
                else R.color.red)
            binding.cardEnganche.setStrokeWidth(2)
        }

    /**
     * More lenient than the button rule, because untouched (Initial) fields count as acceptable.
     * Example: cvv Initial, date Initial, required Valid passes through areAllStatesInitial, so
     * the border is white while the button stays off.
     */
    private fun isSuccesCard(
        cvvState: ValidationState,
        expirationDateState: ValidationState,
        expirationRequiredState: ValidationState,
        cardVirtualOrTrusted: ValidationState
    ): Boolean {
        // Red results only when cvv is Empty or Invalid, or when a required date is not Valid
        // without both fields still Initial, and in either case only if the card is not virtual or
        // trusted.
        return isCVVValid(cvvState, expirationDateState, expirationRequiredState) ||
                areAllStatesInitial(cvvState, expirationDateState, expirationRequiredState) ||
                isCVVInitialAndExpirationDateValid(
                    cvvState,
                    expirationDateState,
                    expirationRequiredState
                ) ||
                cardVirtualOrTrusted == ValidationState.Valid
    }

    private fun isCVVValid(
        cvvState: ValidationState,
        expirationDateState: ValidationState,
        expirationRequiredState: ValidationState
    ): Boolean {
        return (cvvState == ValidationState.Valid || cvvState == ValidationState.Initial) &&
                isExpirationDateValid(expirationDateState, expirationRequiredState)
    }

    private fun isExpirationDateValid(
        expirationDateState: ValidationState,
        expirationRequiredState: ValidationState
    ): Boolean {
        // expirationRequired Valid is the state that shows the date field, so only then must the
        // date itself be Valid.
        return if (expirationRequiredState == ValidationState.Valid) {
            expirationDateState == ValidationState.Valid
        } else {
            true
        }
    }

    private fun areAllStatesInitial(
        cvvState: ValidationState,
        expirationDateState: ValidationState,
        expirationRequiredState: ValidationState
    ): Boolean {
        // Covers the case that isCVVValid rejects: a date is required but neither field has been
        // touched yet.
        return cvvState == ValidationState.Initial &&
                expirationDateState == ValidationState.Initial &&
                expirationRequiredState != ValidationState.Invalid
    }

    private fun isCVVInitialAndExpirationDateValid(
        cvvState: ValidationState,
        expirationDateState: ValidationState,
        expirationRequiredState: ValidationState
    ): Boolean {
        // For every input this accepts exactly the same combinations as isCVVValid.
        return (cvvState == ValidationState.Valid || cvvState == ValidationState.Initial) &&
                (expirationDateState == ValidationState.Valid ||
                        expirationRequiredState != ValidationState.Valid)
    }


    suspend fun observeIsFormCleared() {
        viewModel.isFormCleared.collectLatest {
            // Clearing writes through the same EditTexts the input collectors watch; resetting to
            // Initial lets a later Valid be seen as a new change.
            if (it == ValidationState.Valid) {
                cleanForms()
                viewModel.clearFormFields(ValidationState.Initial)
            }
        }
    }

    private suspend fun observeShowPaymentCardDetails() {
        viewModel.showPaymentCardDetails.collectLatest {
            // The CVV and date inputs are shown only when the view model reports Valid.
            binding.cardSeleted.contentPaymentLayout.visibility =
                if (it == ValidationState.Valid) View.VISIBLE else View.GONE
        }
    }

    private suspend fun observeCvvInputFilter() {
        viewModel.cvvInputFilter.collectLatest {
            // Assigning a new array replaces every filter on the field, including any length limit
            // set in the layout.
            binding.cardSeleted.contentPayment.includedLayoutCvv.formCvv.editText?.filters =
                arrayOf(it)
        }
    }

    suspend fun observeIsExpirationRequired() {
        // Uses collect, so every state change is applied in order and none is skipped.
        viewModel.isExpirationRequired.collect { state ->
            binding.cardSeleted.contentPayment.containerExpirationDate.visibility =
                if (state == ValidationState.Valid) View.VISIBLE else View.GONE

            if (state == ValidationState.Invalid) {
                // No expiration date field: the CVV field spans between the guidelines
                val constraintSet = ConstraintSet()
                // Cloning copies the current constraints, so only the CVV container's two
                // horizontal anchors change.
                constraintSet.clone(binding.cardSeleted.contentPayment.contentPayment)

                constraintSet.connect(
                    binding.cardSeleted.contentPayment.containerCvv.id,
                    ConstraintSet.START,
                    binding.cardSeleted.contentPayment.guidelineStart.id,
                    ConstraintSet.START
                )

                constraintSet.connect(
                    binding.cardSeleted.contentPayment.containerCvv.id,
                    ConstraintSet.END,
                    binding.cardSeleted.contentPayment.guidelineEnd.id,
                    ConstraintSet.END
                )

                constraintSet.applyTo(binding.cardSeleted.contentPayment.contentPayment)
            } else {
                // Covers Valid as well as any other non-Invalid state; in those other states the
                // date container is GONE, yet the CVV still anchors to it.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.cardSeleted.contentPayment.contentPayment)

                constraintSet.connect(
                    binding.cardSeleted.contentPayment.containerCvv.id,
                    ConstraintSet.START,
                    binding.cardSeleted.contentPayment.containerExpirationDate.id,
                    ConstraintSet.END
                )
                constraintSet.connect(
                    binding.cardSeleted.contentPayment.containerCvv.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                // The weight only takes effect if the containers form a horizontal chain.
                constraintSet.setHorizontalWeight(
                    binding.cardSeleted.contentPayment.containerCvv.id,
                    1f
                )
                constraintSet.applyTo(binding.cardSeleted.contentPayment.contentPayment)
            }
        }
    }

    suspend fun observeDateExpirationError() {
        viewModel.expirationDateValidationResult.collectLatest {
            // A null error removes any message shown earlier.
            binding.cardSeleted.contentPayment.includedLayoutExpirationDate.formFechaVencimiento.error =
                when (it) {
                    ValidationState.Invalid -> {
                        Utilities.getString(R.string.text_error_expiration_date)
                    }

                    ValidationState.Empty -> {
                        Utilities.getString(R.string.text_error_expiration_date_empty)
                    }

                    else -> null
                }

        }
    }

    suspend fun observeCvvError() {
        viewModel.cvvValidationResult.collectLatest {
            // Empty and Invalid get separate messages; Valid and Initial clear the error.
            binding.cardSeleted.contentPayment.includedLayoutCvv.formCvv.error =
                when (it) {
                    ValidationState.Empty -> {
                        Utilities.getString(R.string.text_error_cvv_empty)
                    }

                    ValidationState.Invalid -> {
                        Utilities.getString(R.string.text_error_cvv)
                    }

                    else -> null
                }
        }
    }

    suspend fun observeExpirationDateValidation() {
        // Each edit is validated in turn; collect keeps every event rather than only the latest.
        binding.cardSeleted.contentPayment.includedLayoutExpirationDate.fechaVencimiento.onExpirationTextChangeEvents
            .collect { text ->
                viewModel.validateExpirationDate(text)
            }
    }

    suspend fun observeCvvInput() {
        // The text is converted to a String before validation.
        binding.cardSeleted.contentPayment.includedLayoutCvv.cvv.onTextChangeEvents
            .collect { text ->
                viewModel.validateCvv(text.toString())
            }
    }

    suspend fun observePaymentDetails() {
        viewModel.paymentDetailsResult.collectLatest {
            when (it) {
                is PaymentDetailsResult.Success -> {
                    handlePaymentDetails(it.paymentDetails)
                    viewModel.updateCardSelection(true)
                }

                else -> {
                    hidePaymentDetails()
                    viewModel.updateCardSelection(false)
                }
            }
        }
    }

    private fun cleanForms() {
        binding.cardSeleted.contentPayment.includedLayoutCvv.cvv.setText("")
        binding.cardSeleted.contentPayment.includedLayoutExpirationDate.fechaVencimiento.setText("")
    }

    /**
     * Runs the empty checks first so blank fields get their error messages. It then reads the
     * current flow values with the same rule as the button. The result reflects those checks only
     * if they update the values before returning.
     */
    fun arePaymentDetailsValid(): Boolean {
        val cvv = binding.cardSeleted.contentPayment.includedLayoutCvv.cvv.text.toString()
        val fechaVencimiento =
            binding.cardSeleted.contentPayment.includedLayoutExpirationDate.fechaVencimiento.text.toString()
        viewModel.validateCVVEmpty(cvv)
        viewModel.validateExpirationDateEmpty(fechaVencimiento)
        return viewModel.isCardVirtualOrTrusted.value == ValidationState.Valid
                || (viewModel.cvvValidationResult.value == ValidationState.Valid
                && (viewModel.isExpirationRequired.value == ValidationState.Invalid
                || viewModel.expirationDateValidationResult.value == ValidationState.Valid))
    }

    private fun handlePaymentDetails(paymentDetails: PaymentDetails) {
        showPaymentDetails()
        binding.cardSeleted.apply {
            // The image resource is chosen from the card type id.
            imagePayment.setImageResource(
                CheckoutUtilities.getTypeCardImage(paymentDetails.creditCardTypeId)
            )
            tvPaymentSubtitle.text = paymentDetails.creditCardNickName
            tagVirtual.visibility = if (paymentDetails.virtual) View.VISIBLE else View.GONE

            // The number is masked to an asterisk plus the digits returned by getLastCardNumber; a
            // null number leaves the text null.
            cardNumber.text = paymentDetails.creditCardNumber?.let {
                "*" + LiverpoolFormUtils.getLastCardNumber(it)
            }
            // The progress is hidden only on this success path; hidePaymentDetails does not call
            // it.
            hideProgress()
        }
    }

    /**
     * The card container and the add-card button are toggled as a pair, so exactly one of them is
     * visible.
     */
    private fun hidePaymentDetails() {
        binding.contentCardEnganche.visibility = View.GONE
        binding.addCard.visibility = View.VISIBLE

    }

    private fun showPaymentDetails() {
        binding.contentCardEnganche.visibility = View.VISIBLE
        binding.addCard.visibility = View.GONE
    }


    /**
     * Raw text for the host; reading it after onDestroyView throws because binding is null.
     */
    val cvvMiniPayments: String
        get() = binding.cardSeleted.contentPayment.includedLayoutCvv.cvv.text.toString()

    val expirationDateMiniPayments: String
        get() = binding.cardSeleted.contentPayment.includedLayoutExpirationDate.fechaVencimiento.text.toString()


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    companion object {
        /**
         * The values are assigned straight onto the instance rather than passed as arguments, so
         * they exist only for this object.
         */
        fun newInstance(
            onePageSummaryDto: OnePageSummaryDto?,
            listener: AddCardListener?,
            buttonEnabledListener: (Boolean) -> Unit
        ): MiniPaymentsFragment {
            return MiniPaymentsFragment().also {
                it.onePageSummaryDto = onePageSummaryDto
                it.listener = listener
                it.buttonEnabledListener = buttonEnabledListener
            }
        }
    }

    /**
     * The view model is created lazily on first access, which needs the fragment to be attached.
     */
    fun updatePaymentDto(onePageSummaryDto: OnePageSummaryDto) {
        viewModel.setPaymentDto(onePageSummaryDto)
    }
}
