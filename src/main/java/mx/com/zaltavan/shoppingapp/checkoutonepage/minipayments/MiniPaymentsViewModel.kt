/*
 * Holds the UI state of a card payment form as StateFlows, filled from a checkout summary and from
 * the text the user types. setPaymentDto passes the summary's payment details to private helpers,
 * which set whether the card needs an expiration date, whether it is virtual or auto-enrolled, its
 * CVV length and whether card details are shown; it also formats the down payment. When the card
 * number changes between calls, the form's validation flows are reset first. The validate methods
 * read isAmericanExpress and isExpirationRequired, so their results match the card only after
 * setPaymentDto has run. ValidationState often stands in for a three-way flag here.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

import android.text.InputFilter

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PaymentDetails
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageSummaryDto
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentDetailsResult
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.Utilities

class MiniPaymentsViewModel : ViewModel() {

    /**
     * Stays Loading until a summary with paymentDetailEnganche arrives; nothing in this class sets
     * it back to Loading.
     */
    private val _paymentDetailsResult = MutableStateFlow<PaymentDetailsResult>(PaymentDetailsResult.Loading)
    val paymentDetailsResult: StateFlow<PaymentDetailsResult> = _paymentDetailsResult.asStateFlow()

    /**
     * Holds text already formatted by Toolbox.formatToCurrency; "0.0" shows only until the first
     * down payment amount arrives.
     */
    private val _enganche = MutableStateFlow<String>("0.0")
    val enganche: StateFlow<String> = _enganche.asStateFlow()

    private val _cvvValidationResult = MutableStateFlow<ValidationState>(ValidationState.Initial)
    val cvvValidationResult: StateFlow<ValidationState> = _cvvValidationResult.asStateFlow()

    private val _expirationDateValidationResult = MutableStateFlow<ValidationState>(ValidationState.Initial)
    val expirationDateValidationResult: StateFlow<ValidationState> = _expirationDateValidationResult.asStateFlow()

    /**
     * Valid means the card type needs an expiration date and Invalid means it is in
     * cardTypesNoDetails; validateExpirationDateEmpty reads it.
     */
    private val _isExpirationRequired = MutableStateFlow<ValidationState>(ValidationState.Initial)
    val isExpirationRequired: StateFlow<ValidationState> = _isExpirationRequired.asStateFlow()

    /**
     * Starts false, so before any card arrives the CVV check expects 3 digits, matching the length
     * filter below.
     */
    private val _isAmericanExpress = MutableStateFlow<Boolean>(false)
    private val isAmericanExpress: StateFlow<Boolean> = _isAmericanExpress.asStateFlow()

    /**
     * updateIsAmericanExpress replaces it with a 4 or 3 length filter, keeping the input limit
     * equal to the length validateCvv accepts.
     */
    private val _cvvInputFilter = MutableStateFlow<InputFilter>(InputFilter.LengthFilter(3))
    val cvvInputFilter: StateFlow<InputFilter> = _cvvInputFilter.asStateFlow()

    /**
     * Invalid hides the card details for virtual or auto-enrolled cards; Valid shows them.
     */
    private val _showPaymentCardDetails = MutableStateFlow<ValidationState>(ValidationState.Initial)
    val showPaymentCardDetails: StateFlow<ValidationState> = _showPaymentCardDetails.asStateFlow()

    private val _isCardSelected = MutableStateFlow<Boolean>(false)
    val isCardSelected: StateFlow<Boolean> = _isCardSelected.asStateFlow()

    /**
     * clearFormFields sets it to whatever state the caller passes; setPaymentDto passes Valid when
     * the card changes.
     */
    private val _isFormCleared = MutableStateFlow<ValidationState>(ValidationState.Initial)
    val isFormCleared: StateFlow<ValidationState> = _isFormCleared.asStateFlow()

    private val _isCardVirtualOrTrusted = MutableStateFlow<ValidationState>(ValidationState.Initial)
    val isCardVirtualOrTrusted: StateFlow<ValidationState> = _isCardVirtualOrTrusted.asStateFlow()

    /**
     * Compared by exact, case-sensitive string match against cardType; these types need no
     * expiration date.
     */
    private val cardTypesNoDetails = listOf(
        "fabricasDeFrancia", "liverpool", "sb_deptal", "Minipagos"
    )

    private fun updateIsAmericanExpress(isAmericanExpress: Boolean) {
        _isAmericanExpress.value = isAmericanExpress
        _cvvInputFilter.value = InputFilter.LengthFilter(if (isAmericanExpress) 4 else 3)
    }

    private fun showPaymentDetails(paymentDetails: PaymentDetails) {
        val vplCardData = paymentDetails.vplCardData
        // True when vplCardData reports isAutoEnroll as true; a null vplCardData counts as false.
        val isAutoEnroll = (cardTypesNoDetails.contains(paymentDetails.cardType) &&
                vplCardData?.isAutoEnroll == true) || vplCardData?.isAutoEnroll == true

        _showPaymentCardDetails.value = if (paymentDetails.virtual || isAutoEnroll) {
            ValidationState.Invalid
        } else {
            ValidationState.Valid
        }
    }

    /**
     * Last card number seen by setPaymentDto; it is null before the first call, so that call never
     * clears the form.
     */
    private var previousCardId: String? = null

    fun setPaymentDto(paymentDto: OnePageSummaryDto?) {
        paymentDto?.paymentDetailEnganche?.let { currentPaymentDetails ->
            val previousCard = previousCardId
            previousCardId = currentPaymentDetails.creditCardNumber

            // Example: card A and then card B clears the form, while A followed by A again keeps
            // what was entered. The clear runs before the updates below, so isCardVirtualOrTrusted
            // is reset to Initial and then set again.
            if (previousCard != null && previousCard != currentPaymentDetails.creditCardNumber) {
                clearFormFields(ValidationState.Valid)
            }

            _paymentDetailsResult.value = PaymentDetailsResult.Success(currentPaymentDetails)
            setupCardData(currentPaymentDetails)
            updateIsCardVirtualOrTrusted(currentPaymentDetails)
            // Sets the CVV length that later validateCvv calls use; until this runs, three digits
            // are expected.
            updateIsAmericanExpress(currentPaymentDetails.cardType == "americanExpress")
            showPaymentDetails(currentPaymentDetails)
        }
        // Runs even when paymentDetailEnganche is null, so the down payment can update by itself.
        paymentDto?.totalSummary?.downpaymentAmount?.let { downpaymentAmount ->
            setEnganche(downpaymentAmount.toDouble())
        }
    }

    /**
     * Virtual cards are Valid. Other cards are Valid only when vplCardData reports auto-enroll,
     * and a null vplCardData gives Invalid.
     */
    private fun updateIsCardVirtualOrTrusted(paymentDetails: PaymentDetails) {
        _isCardVirtualOrTrusted.value = if (paymentDetails.virtual) {
            ValidationState.Valid
        } else {
            val vplCardData = paymentDetails.vplCardData
            val vplCardDataIsAutoEnroll = vplCardData?.isAutoEnroll == true
            val cardTypeNoDetail = cardTypesNoDetails.contains(paymentDetails.cardType)
            val isAutoEnroll = if (cardTypeNoDetail && vplCardDataIsAutoEnroll) {
                true
            } else {
                vplCardDataIsAutoEnroll
            }
            if (isAutoEnroll) {
                ValidationState.Valid
            } else {
                ValidationState.Invalid
            }
        }
    }

    /**
     * Resets only the validation flows; card selection, the American Express flag, the CVV filter
     * and the details visibility keep their values.
     */
    fun clearFormFields(validationState: ValidationState) {
        _isFormCleared.value = validationState
        _cvvValidationResult.value = ValidationState.Initial
        _expirationDateValidationResult.value = ValidationState.Initial
        _isExpirationRequired.value = ValidationState.Initial
        _isCardVirtualOrTrusted.value = ValidationState.Initial
    }

    fun updateCardSelection(selected: Boolean) {
        _isCardSelected.value = selected
    }

    private fun setEnganche(amount: Double?) {
        amount?.let {
            _enganche.value = Toolbox.formatToCurrency(it)
        }
    }

    private fun setupCardData(paymentDetails: PaymentDetails) {
        val type = paymentDetails.cardType
        _isExpirationRequired.value = if (cardTypesNoDetails.contains(type)) {
            ValidationState.Invalid
        } else {
            ValidationState.Valid
        }
    }

    /**
     * Example: under three trimmed characters gives Initial while typing. For American Express,
     * "123" gives Invalid and "1234" gives Valid; for other cards, "1234" gives Invalid.
     * Characters are not checked to be digits.
     */
    fun validateCvv(cvv: String) {
        val maxLength = if (isAmericanExpress.value) 4 else 3
        _cvvValidationResult.value = when {
            cvv.trim().length >= 3 -> {
                if (cvv.trim().length == maxLength) {
                    ValidationState.Valid
                } else {
                    ValidationState.Invalid
                }
            }
            else -> ValidationState.Initial
        }
    }

    /**
     * The length test comes first, so only input longer than 4 characters is checked against the
     * current date. For example, "12/2" is Valid without a date check, while blank input gives
     * Initial.
     */
    fun validateExpirationDate(expirationDate: String) {
        _expirationDateValidationResult.value = when {
            expirationDate.length > 4 && !Utilities.isAfterCurrentDate(expirationDate) -> ValidationState.Invalid
            expirationDate.isBlank() -> ValidationState.Initial
            else -> ValidationState.Valid
        }
    }

    /**
     * Blank or whitespace-only input gives Empty; anything else gives Valid whatever its length,
     * overwriting the validateCvv result.
     */
    fun validateCVVEmpty(cvv: String) {
        _cvvValidationResult.value = when {
            cvv.isBlank() -> ValidationState.Empty
            else -> ValidationState.Valid
        }
    }

    /**
     * Card types with no expiration date always give Valid. Before setPaymentDto, the flag is
     * Initial, so blank input also gives Valid.
     */
    fun validateExpirationDateEmpty(expirationDate: String) {
        _expirationDateValidationResult.value = when {
            expirationDate.isBlank() && isExpirationRequired.value == ValidationState.Valid -> ValidationState.Empty
            else -> ValidationState.Valid
        }
    }
}
