package mx.com.zaltavan.atgadapterclient.dto.credit2.nip

import com.google.gson.annotations.SerializedName

/**
 * NIP check payload.
 */
class NipCheckCardDataDTO {
    @SerializedName("cardIsBlocked")
    var cardIsBlocked: Boolean? = false
}
