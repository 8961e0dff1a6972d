/*
 * Transfer payload that describes a physical card by number, serial and CVV, serialized by Gson
 * under the annotated keys, with cardType left at its default unless given.
 */
package mx.com.zaltavan.data.credit.transfersWallet

import com.google.gson.annotations.SerializedName

data class TransferToWalletPhysicalData(
    @SerializedName("cardNumber")
    private val cardNumber: String,
    @SerializedName("serialNumber")
    private val serialNumber: String,
    @SerializedName("cvv")
    private val cvv: String,
    @SerializedName("cardType")
    private val cardType: String = "me"
)
