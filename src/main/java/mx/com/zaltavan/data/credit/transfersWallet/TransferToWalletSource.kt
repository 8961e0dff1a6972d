/*
 * Request body that wraps any payload object under the JSON key source.
 */
package mx.com.zaltavan.data.credit.transfersWallet

import com.google.gson.annotations.SerializedName

data class TransferToWalletSource(
    @SerializedName("source")
    private val source: Any
)
