/*
 * Handles the tap that submits the entered OTP code. It first logs an analytics event built from
 * the fragment's product type, last four digits and previous action, then sends a validation
 * action to the fragment's view model. When the FUNCTIONALITY_RUC_V2 switch is on, it sends
 * ValidateNewRucOTP with a key and path chosen by whether the previous action mentions the add
 * text; otherwise it sends ValidateOTP with the stored identifier. The code is read from the pin
 * entry field when the tap happens.
 */
package mx.com.zaltavan.shoppingapp.creditv2.otp

import android.view.View
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchAnalytics

internal class OtpValidationFragmentOtpGenerateClickListener(
    private val fragment: OtpValidationFragment,
    private val identifier: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        // True when the previous action contains the localized text_add string, ignoring case. It
        // decides both the functionality key and the flow path, and is evaluated once for each.
        fun isIntentAdd(): Boolean {
            return fragment.previousAction.contains(
                AppContext.getInstance().getContext().getString(R.string.text_add),
                ignoreCase = true
            )
        }

        val firstTouchAnalytics = FirstTouchAnalytics()
        firstTouchAnalytics.logRucUpdatePersonalData(
            productName = when (fragment.productType.contains("k", ignoreCase = true)) {
                true -> {
                    AppContext.getInstance().getContext().getString(R.string.text_app_zaltavan)
                }

                else -> AppContext.getInstance().getContext()
                    .getString(R.string.text_app_liverpool)
            },
            holderType = AppContext.getInstance().getContext()
                .getString(R.string.text_holder_type_titular),
            lastFourDigits = fragment.lastFourDigits,
            step = AppContext.getInstance().getContext()
                .getString(R.string.text_step_ruc_update_personal_data),
            option = fragment.previousAction
        )

        // The switch picks which request is sent. The new RUC request also carries the encrypted
        // card and location; the other request carries only the identifier and the code.
        if (fragment.switchesOn("FUNCTIONALITY_RUC_V2")) {
            fragment.viewModel.executeAction(
                OtpValidationContract.OtpValidationActions.ValidateNewRucOTP(
                    functionalityKey = when (isIntentAdd()) {
                        true -> {
                            AppContext.getInstance().getContext().getString(R.string.otp_key_ac)
                        }

                        else -> AppContext.getInstance().getContext()
                            .getString(R.string.otp_key_def)
                    },
                    flow = when (isIntentAdd()) {
                        true -> {
                            AppContext.getInstance().getContext()
                                .getString(R.string.path_otp_ruc_add)
                        }

                        else -> AppContext.getInstance().getContext()
                            .getString(R.string.path_otp_ruc_ruc)
                    },
                    encryptedCard = fragment.encryptedCardNumber,
                    code = fragment.binding.pinEntryEditTextOtpCredit2.text.toString(),
                    location = fragment.location
                )
            )
        } else {
            fragment.viewModel.executeAction(
                OtpValidationContract.OtpValidationActions.ValidateOTP(
                    identifier,
                    fragment.binding.pinEntryEditTextOtpCredit2.text.toString()
                )
            )
        }
    }
}
