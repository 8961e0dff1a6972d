/*
 * Gson request body for the v1 card enrollment call, doEnrollment in DetailCardService.
 */
package mx.com.zaltavan.data.credit.detail

import com.google.gson.annotations.SerializedName

/**
 * Only cardId must be supplied, while the rest default to CARD, EWALLET, false or null. With
 * default Gson settings, null fields are left out of the JSON.
 */
data class DetailCardEnrollmentBodyModel(
    @SerializedName("cardId")
    private val cardId: String,

    @SerializedName("cardType")
    private val cardType: String? = "CARD",

    @SerializedName("seedType")
    private val seedType: String? = "EWALLET",

    @SerializedName("location")
    private val location: String? = null,

    @SerializedName("isFirstTouch")
    private val isFirstTouch: Boolean = false,

    @SerializedName("encrypted")
    private val encrypted: Boolean? = null,

    @SerializedName("selCard")
    private val selCard: Boolean? = null
    )
