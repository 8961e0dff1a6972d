/*
 * Holds a masking flag and a card value, both private and read-only.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

class GetOptionsOtpRequest(
    private val isMasked: Boolean,
    private val card: String,
)
