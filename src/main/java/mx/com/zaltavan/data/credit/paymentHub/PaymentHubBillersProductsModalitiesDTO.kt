/*
 * Describes one payment modality as Gson reads it; only modalityType and the length bounds are
 * public, so other code can read just those.
 */
package mx.com.zaltavan.data.credit.paymentHub

import com.google.gson.annotations.SerializedName

/**
 * The length bounds are nullable Ints that default to 0, so readers must handle null as well as a
 * zero bound.
 */
data class PaymentHubBillersProductsModalitiesDTO(
    @SerializedName("modality_id")
    private val modalityId: String? = "",
    @SerializedName("modality_type")
    val modalityType: String? = "",
    @SerializedName("modality_title")
    private val modalityTitle: String? = "",
    @SerializedName("identifier_name")
    private val identifierName: String? = "",
    @SerializedName("min_length")
    val minLength: Int? = 0,
    @SerializedName("max_length")
    val maxLength: Int? = 0

)
