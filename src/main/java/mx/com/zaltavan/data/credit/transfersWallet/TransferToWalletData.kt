/*
 * Transfer payload that names a card by id and type, with Gson reading its private fields by
 * reflection.
 */
package mx.com.zaltavan.data.credit.transfersWallet

import com.google.gson.annotations.SerializedName

data class TransferToWalletData(
    @SerializedName("cardId")
    private val cardId: String,
    @SerializedName("cardType")
    private val cardType: String
)
