/*
 * Bundles five form validation values into one Quintuple.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

class UiStateCombiner {
    /**
     * Output positions follow parameter order, and no value is checked or changed, so readers must
     * index by that order.
     */
    suspend operator fun invoke(
        cardError: ValidationState,
        phoneError: ValidationState,
        expirationDateError: ValidationState,
        isExpirationRequired: Boolean,
        cvvError: ValidationState,
    ) : Quintuple<ValidationState, ValidationState, ValidationState, Boolean, ValidationState> =
        Quintuple(cardError, phoneError, expirationDateError, isExpirationRequired, cvvError)
}
