/*
 * Holds checkout error and credit-card result messages that Gson fills from a JSON object, with
 * one string field per key named in each SerializedName annotation.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, so Gson's reflection still finds
 * its fields; a missing key can still leave a field null.
 */
@Keep
data class OtpConfigCheckoutError (
    @SerializedName("CUSTOMER_MSG_ERR_UPDATE_500" )
    val cUSTOMER_MSG_ERR_UPDATE_500: String,
    @SerializedName("ADD_CREDIT_CARD_MSG_CARD_NOT_EXIST")
    val aDD_CREDIT_CARD_MSG_CARD_NOT_EXIST: String,
    @SerializedName("ADD_CREDIT_CARD_MSG_CARD_EXIST")
    val aDD_CREDIT_CARD_MSG_CARD_EXIST: String,
    @SerializedName("ADD_CREDIT_CARD_MSG_CARD_BLOCKED")
    val aDD_CREDIT_CARD_MSG_CARD_BLOCKED: String,
    @SerializedName("ADD_CREDIT_CARD_MSG_SEVERAL_ATTEMPTS")
    val aDD_CREDIT_CARD_MSG_SEVERAL_ATTEMPTS: String,
    @SerializedName("ADD_CREDIT_CARD_MSG_CVV_INVALID_DATA")
    val aDD_CREDIT_CARD_MSG_CVV_INVALID_DATA: String,
    @SerializedName("ADD_CREDIT_CARD_MSG_SUCCESSFULLY")
    val aDD_CREDIT_CARD_MSG_SUCCESSFULLY: String,
)
