package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep

/**
 * Describes the outcome of phone number input.
 *
 * @param resultCode outcome of the phone number input interaction
 * @param exception error that occurred during the interaction, if any
 * @param phone phone number entered by the user, or `null` if none was provided
 *
 * @see BaseResult
 */
@Keep
class PhoneNumberResult @JvmOverloads constructor(
    resultCode: ResultCode,
    exception: Throwable? = null,
    val phone: String? = null
) : BaseResult(resultCode, exception) {
    /**
     * Only phone and resultCode are printed; the exception is left out. A null phone prints as
     * phone='null', just like the text "null".
     */
    override fun toString(): String {
        return "PhoneNumberResult{" +
                "phone='" + phone + '\'' +
                ", resultCode=" + resultCode +
                '}'
    }
}
